/*
 * Finds a texture object for a ResourceLocation in three steps: this class's own cache, then the
 * TextureManager's private map read through reflection, then a new SimpleTexture loaded from the
 * resource manager. Only textures created and loaded here enter the cache, so ones found in the
 * TextureManager map are read again on each call.
 */
package ru.bravevan.api.opengl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureUtil {
    private static Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
    private static Field mapTextureObjectsField;

    public static void bindTexture(ITextureObject texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.func_110552_b());
    }

    public static ITextureObject getTexture(ResourceLocation textureResourceLocation) {
        if (textures.containsKey(textureResourceLocation)) {
            return textures.get(textureResourceLocation);
        } else {
            ITextureObject object = null;
            try {
                //mapTextureObjects <field_110585_a>
                Map<ResourceLocation, ITextureObject> mapTextureObjects = (Map<ResourceLocation, ITextureObject>) mapTextureObjectsField.get(Minecraft.func_71410_x().func_110434_K());
                object = mapTextureObjects.get(textureResourceLocation);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (object == null) {
                object = new SimpleTexture(textureResourceLocation);
                try {
                    // On IOException the unloaded texture is still returned but not cached, so the
                    // next call tries to load it again.
                    object.func_110551_a(Minecraft.func_71410_x().func_110442_L());
                    textures.put(textureResourceLocation, object);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return object;
        }
    }

    static {
        try {
            // Tries field_110585_a first and then mapTextureObjects; if neither exists, the
            // RuntimeException fails class initialization, so no method of TextureUtil can run.
            mapTextureObjectsField = TextureManager.class.getDeclaredField("field_110585_a");
            mapTextureObjectsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            try {
                mapTextureObjectsField = TextureManager.class.getDeclaredField("mapTextureObjects");
                mapTextureObjectsField.setAccessible(true);
            } catch (NoSuchFieldException e1) {
                throw new RuntimeException(e1);
            }
        }
    }
}
