package ru.bravevan.api.opengl;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Обрезка отрисовки по прямоугольнику в координатах GUI.
 */
public class ScissorHelper {
    public static void enableScissor() {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
    }

    public static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Takes GUI coordinates of the shown screen, origin top-left, and clips to the matching window
     * pixels, whose origin is bottom-left.
     */
    public static void setScissorPos(float x, float y, float w, float h) {
        // A screen must be shown, as field_71462_r is read at once.
        Minecraft mc = Minecraft.func_71410_x();
        float scale = mc.field_71443_c / (float) mc.field_71462_r.field_146294_l;
        // With a scale of 4, y 10, h 20 and field_71440_d 960, the box starts at 960 - 120 = 840.
        // The casts truncate. The box only applies while enableScissor is on.
        GL11.glScissor((int) (x * scale), (int) (mc.field_71440_d - (y + h) * scale), (int) (w * scale), (int) (h * scale));
    }
}
