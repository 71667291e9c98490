// Stand-in for Minecraft's OpenGlHelper: the colour blend factors passed straight to GL11.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class OpenGlHelper {

    /**
     * The alpha factors are ignored here, while the game uses them where GL supports it.
     */
    public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
        GL11.glBlendFunc(srcColor, dstColor);
    }
}
