package ru.bravevan.api.gui_v2.basic;

@FunctionalInterface
public interface Layout
{
    /**
     * Returns bounds for element, given the local bounds it asks for and the parent it is placed
     * in.
     */
    Rectangle getBoundsNextElement(Rectangle localBounds, GuiElement2D element, GuiElement2D parent);
}
