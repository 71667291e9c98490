// Stand-in for Minecraft's RenderHelper: the lighting for drawn items, which are not rebuilt.
package net.minecraft.client.renderer;

/**
 * These change no lighting here, while the game's turn GL lighting on or off.
 */
public class RenderHelper {

    public static void func_74518_a() {
    }

    public static void func_74520_c() {
    }

    public static void func_74519_b() {
    }
}
