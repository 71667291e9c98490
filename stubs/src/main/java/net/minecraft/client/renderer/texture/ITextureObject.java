// Stand-in for Minecraft's ITextureObject: a texture loaded from resources, known to GL by an id.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {

    void func_110551_a(IResourceManager manager) throws IOException;

    int func_110552_b();
}
