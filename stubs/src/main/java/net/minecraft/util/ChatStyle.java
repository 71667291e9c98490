// Stand-in for Minecraft's ChatStyle: a colour, inherited from the parent style when unset.
package net.minecraft.util;

public class ChatStyle {

    private ChatStyle parentStyle;
    private EnumChatFormatting color;

    public ChatStyle func_150238_a(EnumChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle func_150221_a(ChatStyle parent) {
        parentStyle = parent;
        return this;
    }

    /**
     * The section-sign codes that give this style.
     */
    public String func_150218_j() {
        // Only the colour is kept; Minecraft also adds bold, italic and the other codes.
        if (color == null) {
            return parentStyle == null ? "" : parentStyle.func_150218_j();
        }
        return color.toString();
    }

    public ChatStyle func_150232_l() {
        ChatStyle copy = new ChatStyle();
        copy.parentStyle = parentStyle;
        copy.color = color;
        return copy;
    }
}
