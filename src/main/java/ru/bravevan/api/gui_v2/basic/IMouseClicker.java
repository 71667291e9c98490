/*
 * Single-method mouse listener: onClick is routed to click with only the button, dropping the
 * element and the coordinates.
 */
package ru.bravevan.api.gui_v2.basic;

@FunctionalInterface
public interface IMouseClicker<T extends GuiElement2D> extends IMouseListener<T> {
	@Override
	public default void onClick(T element, int mouseX, int mouseY, int mouseTypeClick) {
		this.click(mouseTypeClick);
	}
	
	void click(int mouseTypeClick);
}
