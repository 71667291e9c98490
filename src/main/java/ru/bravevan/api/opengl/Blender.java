package ru.bravevan.api.opengl;

import org.lwjgl.opengl.GL11;

/**
 * Blender - компиляция аргументов для GL11.glBlendFunc. Используется как утилита для блендинга
 */
public class Blender {
    private static int[] blend_args = new int[]{GL11.GL_ZERO,GL11.GL_ONE,GL11.GL_SRC_COLOR,GL11.GL_ONE_MINUS_SRC_COLOR,GL11.GL_DST_COLOR,GL11.GL_ONE_MINUS_DST_COLOR,GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA,GL11.GL_DST_ALPHA,GL11.GL_ONE_MINUS_DST_ALPHA,GL11.GL_SRC_ALPHA_SATURATE};

    /**
     * 0 GL_ZERO, 1 GL_ONE, 2 GL_SRC_COLOR, 3 GL_ONE_MINUS_SRC_COLOR, 4 GL_DST_COLOR, 5 GL_ONE_MINUS_DST_COLOR,
     * 6 GL_SRC_ALPHA, 7 GL_ONE_MINUS_SRC_ALPHA, 8 GL_DST_ALPHA, 9 GL_ONE_MINUS_DST_ALPHA, 10 GL_SRC_ALPHA_SATURATE
     * @param src id from list
     * @param dst id from list
     */
    public static void glBlenderFunc(int src, int dst) {
        // Out-of-range ids wrap, so 11 means 0, but a negative id stays negative and fails the
        // array index.
        src %= blend_args.length;
        dst %= blend_args.length;
        GL11.glBlendFunc(blend_args[src], blend_args[dst]);
    }
}
