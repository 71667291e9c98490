package ru.bravevan.api.font;

import java.awt.Font;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * Smooth fonts. Text is drawn at a quarter of the font's size, so FONT_32 gives the game's 8-unit
 * lines; section-sign colour codes in the text change the colour, and the reset code goes back to
 * the given one.
 */
public class RenderingHelper {
    /**
     * Measuring needs no GL, so labels can size themselves before a window exists.
     */
    public static final UnicodeFont FONT_32 = font(32);

    /**
     * The suppression covers adding to the effects list, which Slick types raw.
     */
    @SuppressWarnings("unchecked")
    private static UnicodeFont font(int size) {
        UnicodeFont font = new UnicodeFont(new Font(Font.SANS_SERIF, Font.PLAIN, size));
        // Slick draws nothing for a UnicodeFont without an effect; white lets drawString's colour
        // tint the glyphs unchanged.
        font.getEffects().add(new ColorEffect(java.awt.Color.WHITE));
        return font;
    }

    /**
     * Returns the width drawn, in the same units as x.
     */
    public static float renderStringWithColorAndFont(String text, float x, float y, Color color, UnicodeFont font) {
        // Slick remembers the texture it bound last; the game binds others behind its back.
        TextureImpl.bindNone();
        try {
            // New characters must be added before loadGlyphs, or they are not drawn.
            font.addGlyphs(text);
            font.loadGlyphs();
        } catch (SlickException e) {
            throw new RuntimeException(e);
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        // Quarter scale: a 32-point font draws as 8 units.
        GL11.glScalef(0.25f, 0.25f, 1f);
        float offset = 0;
        Color current = color;
        // "a", a section sign, then "cb" splits into "a" and "cb", and "b" is drawn in 255, 85,
        // 85. Two signs in a row give an empty part, which is drawn as nothing and keeps the
        // colour.
        String[] parts = text.split("\u00a7");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (i > 0 && !part.isEmpty()) {
                current = codeColor(part.charAt(0), current, color);
                part = part.substring(1);
            }
            font.drawString(offset, 0, part, current);
            offset += font.getWidth(part);
        }
        GL11.glPopMatrix();
        // Widths are measured at full size, so a part 40 wide returns 10.
        return offset * 0.25f;
    }

    /**
     * The game's sixteen colours for the codes 0-9 and a-f; r resets, style codes keep the colour.
     */
    private static Color codeColor(char code, Color current, Color reset) {
        int index = "0123456789abcdef".indexOf(Character.toLowerCase(code));
        if (index < 0) {
            return code == 'r' || code == 'R' ? reset : current;
        }
        // For 'c', index 12, bright is 85 and red is 170 + 85 = 255, with green and blue 85. '6'
        // gets the extra 85 red but no bright: 255, 170, 0.
        int bright = (index >> 3 & 1) * 85;
        int red = (index >> 2 & 1) * 170 + bright + (index == 6 ? 85 : 0);
        // Alpha follows the reset colour.
        return new Color(red, (index >> 1 & 1) * 170 + bright, (index & 1) * 170 + bright, (int) (reset.a * 255));
    }
}
