// Stand-in for Minecraft's RenderItem: drawing items is not rebuilt, so items draw nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {

    private static final RenderItem INSTANCE = new RenderItem();

    public float field_77023_b;

    public static RenderItem getInstance() {
        return INSTANCE;
    }

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
    }

    /**
     * Draws no count or damage bar.
     */
    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
    }
}
