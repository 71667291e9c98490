// Stand-in for Minecraft's ChatStyle: a colour and boldness, inherited from the parent style when unset.
package net.minecraft.util;

public class ChatStyle {

    private ChatStyle parentStyle;
    private EnumChatFormatting color;
    private Boolean bold;

    public ChatStyle func_150238_a(EnumChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle func_150227_a(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public ChatStyle func_150221_a(ChatStyle parent) {
        parentStyle = parent;
        return this;
    }

    private EnumChatFormatting color() {
        return color != null || parentStyle == null ? color : parentStyle.color();
    }

    private boolean bold() {
        return bold != null ? bold : parentStyle != null && parentStyle.bold();
    }

    /**
     * The section-sign codes that give this style, colour first.
     */
    public String func_150218_j() {
        return (color() == null ? "" : color().toString()) + (bold() ? EnumChatFormatting.BOLD : "");
    }

    public ChatStyle func_150232_l() {
        ChatStyle copy = new ChatStyle();
        copy.parentStyle = parentStyle;
        copy.color = color;
        copy.bold = bold;
        return copy;
    }
}
