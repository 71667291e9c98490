// Stand-in for Minecraft's EnumChatFormatting: the colour and style codes that follow a section sign.
package net.minecraft.util;

public enum EnumChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), OBFUSCATED('k', true), BOLD('l', true), STRIKETHROUGH('m', true), UNDERLINE('n', true),
    ITALIC('o', true), RESET('r');

    private final char formattingCode;
    private final boolean fancyStyling;

    EnumChatFormatting(char code) {
        this(code, false);
    }

    EnumChatFormatting(char code, boolean fancy) {
        formattingCode = code;
        fancyStyling = fancy;
    }

    public char func_96298_a() {
        return formattingCode;
    }

    public boolean func_96301_b() {
        return fancyStyling;
    }

    public boolean func_96302_c() {
        return !fancyStyling && this != RESET;
    }

    @Override
    public String toString() {
        return "\u00a7" + formattingCode;
    }
}
