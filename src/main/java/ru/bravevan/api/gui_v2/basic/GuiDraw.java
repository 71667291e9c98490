package ru.bravevan.api.gui_v2.basic;

import java.awt.Color;

import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.font.RenderingHelper;

/**
 * Примитивы отрисовки для элементов. zLevel is the depth every primitive is drawn at.
 */
public class GuiDraw {

    /**
     * Starts at 0.
     */
    public float zLevel;

    /**
     * Draws the region u, v, uWidth, vHeight of the bound texture, whose full size is tileWidth by
     * tileHeight, onto the rectangle x, y, width, height.
     */
    public void drawScaledCustomSizeModalRect(float x, float y, float u, float v, float uWidth, float vHeight,
            float width, float height, float tileWidth, float tileHeight) {
        // Texture coordinates are normalised, so u 16 of a 64-wide tile gives 0.25.
        float fu = 1f / tileWidth;
        float fv = 1f / tileHeight;
        GL11.glBegin(GL11.GL_QUADS);
        // Corners go bottom-left, bottom-right, top-right, top-left in GUI coordinates, where y
        // points down.
        GL11.glTexCoord2f(u * fu, (v + vHeight) * fv);
        GL11.glVertex3f(x, y + height, zLevel);
        GL11.glTexCoord2f((u + uWidth) * fu, (v + vHeight) * fv);
        GL11.glVertex3f(x + width, y + height, zLevel);
        GL11.glTexCoord2f((u + uWidth) * fu, v * fv);
        GL11.glVertex3f(x + width, y, zLevel);
        GL11.glTexCoord2f(u * fu, v * fv);
        GL11.glVertex3f(x, y, zLevel);
        GL11.glEnd();
    }

    /**
     * A flat rectangle between two corners, the colour given as floats from 0 to 1.
     */
    public void drawRect(float x1, float y1, float x2, float y2, float r, float g, float b, float a) {
        // java.awt.Color rejects floats outside 0 to 1 with an IllegalArgumentException.
        int color = new Color(r, g, b, a).getRGB();
        drawGradientRect(x1, y1, x2, y2, color, color);
    }

    /**
     * A rectangle shading from colourTop to colourBottom, both packed ARGB.
     */
    public void drawGradientRect(float x1, float y1, float x2, float y2, int colorTop, int colorBottom) {
        // With texturing on, the colour would be multiplied by whatever texture is bound.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Smooth shading blends the top colour into the bottom one. Flat shading and texturing are
        // restored afterwards.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(colorTop);
        GL11.glVertex3f(x2, y1, zLevel);
        GL11.glVertex3f(x1, y1, zLevel);
        color(colorBottom);
        GL11.glVertex3f(x1, y2, zLevel);
        GL11.glVertex3f(x2, y2, zLevel);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static void color(int argb) {
        // The casts keep the low byte of each channel, and GL reads them unsigned. 0x80FF0000
        // gives alpha 128 and red 255.
        GL11.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
    }

    /**
     * Draws text centred on x with the smooth font, which is drawn at a quarter of FONT_32.
     */
    public void drawCenteredString(FontRenderer fontRenderer, String text, float x, float y, Color color) {
        // The drawn width is a quarter of FONT_32's, and half of that centres the text. A width of
        // 80 shifts it left by 10.
        SmoothFontRenderer.drawString(fontRenderer, text, x - RenderingHelper.FONT_32.getWidth(text) / 8f, y, color.getRGB(), false);
    }
}
