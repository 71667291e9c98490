// Stand-in for Minecraft's chat box at the game's default settings.
package net.minecraft.client.gui;

public class GuiNewChat {

    /**
     * This is fixed here, while the game derives it from the chat width setting.
     */
    public int func_146228_f() {
        return 320;
    }

    public float func_146244_h() {
        return 1.0F;
    }
}
