// Stand-in for Minecraft's in-game overlay, which holds the chat box.
package net.minecraft.client.gui;

public class GuiIngame {

    private final GuiNewChat persistantChatGUI = new GuiNewChat();

    public GuiNewChat func_146158_b() {
        return persistantChatGUI;
    }
}
