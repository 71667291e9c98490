/*
 * Callbacks that children use to reach their container: closing a window, counting renders and
 * posting a tooltip.
 */
package ru.bravevan.api.gui_v2.basic;

import net.minecraft.item.ItemStack;

import ru.bravevan.api.gui_v2.basic.window.GuiElementWindow;

public interface IFrameHandler {
	void closeWindow(GuiElementWindow window, GuiElementWindow.GuiResult result);
	void childRenderIncrement();
	void setTooltip(ItemStack stack, float x, float y);
	
}
