// Stand-in for Minecraft's TextureManager: loaded textures by location, bound for drawing.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {

    private final Map<ResourceLocation, ITextureObject> field_110585_a = new HashMap<>();

    /**
     * A texture that fails to load binds as no texture.
     */
    public void func_110577_a(ResourceLocation location) {
        ITextureObject texture = field_110585_a.get(location);
        if (texture == null) {
            texture = new SimpleTexture(location);
            try {
                texture.func_110551_a(Minecraft.func_71410_x().func_110442_L());
            } catch (IOException e) {
                System.err.println("Failed to load texture " + location + ": " + e);
            }
            // The game stores its missing-texture pattern here instead.
            field_110585_a.put(location, texture);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.func_110552_b());
    }
}
