// Stand-in for Minecraft's ChatComponentText: plain chat text.
package net.minecraft.util;

public class ChatComponentText extends ChatComponentStyle {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }
}
