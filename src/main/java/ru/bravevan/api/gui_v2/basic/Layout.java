package ru.bravevan.api.gui_v2.basic;

@FunctionalInterface
public interface Layout
{
    /**
     * Returns bounds for nextElement, given the local bounds and the element placed just before
     * it.
     */
    Rectangle getBoundsNextElement(Rectangle localBounds, GuiElement2D elementAdded, GuiElement2D nextElement);
}
