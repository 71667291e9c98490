// Stand-in for Minecraft's FontRenderer: widths of the game's font; drawing text is not rebuilt.
package net.minecraft.client.gui;

public class FontRenderer {

    private float field_78285_g, field_78292_h, field_78293_i, field_78291_k;
    private boolean field_78296_o;
    private float field_78294_l;

    /**
     * Six pixels a character, four a space; a section sign and its code are zero wide.
     */
    public int func_78256_a(String text) {
        // Null text throws here, while the game's font gives 0.
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text, i);
        }
        return width;
    }

    /**
     * The longest start of text (its end when reverse) that fits in width.
     */
    public String func_78262_a(String text, int width, boolean reverse) {
        int used = 0;
        int kept = 0;
        while (kept < text.length()) {
            int index = reverse ? text.length() - 1 - kept : kept;
            used += charWidth(text, index);
            if (used > width) {
                break;
            }
            kept++;
        }
        return reverse ? text.substring(text.length() - kept) : text.substring(0, kept);
    }

    private static int charWidth(String text, int index) {
        char c = text.charAt(index);
        if (c == '\u00a7' || index > 0 && text.charAt(index - 1) == '\u00a7') {
            return 0;
        }
        return c == ' ' ? 4 : 6;
    }

    /**
     * The bidi flag is never set here, so the text keeps its order.
     */
    private String func_78278_a(String text) {
        return text;
    }

    /**
     * This font keeps no styles between strings.
     */
    private void func_78280_i() {
    }
}
