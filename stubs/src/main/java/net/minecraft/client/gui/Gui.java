// Stand-in for Minecraft's Gui: a gradient rectangle passed straight to GL11; text drawing is not rebuilt.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {

    protected void func_73733_a(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(colorTop);
        GL11.glVertex2f(x2, y1);
        GL11.glVertex2f(x1, y1);
        color(colorBottom);
        GL11.glVertex2f(x1, y2);
        GL11.glVertex2f(x2, y2);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static void color(int argb) {
        GL11.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
    }

    /**
     * Draws nothing in this stub, unlike the game, which draws the text with a shadow.
     */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
    }
}
