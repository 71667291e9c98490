// Stand-in for Minecraft's GuiButton, which the mod's screens do not use.
package net.minecraft.client.gui;

public class GuiButton {
}
