// Stand-in for Minecraft's SimpleTexture: a PNG read on load, handed to GL the first time its id is asked for.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class SimpleTexture implements ITextureObject {

    private final ResourceLocation textureLocation;
    private BufferedImage image;
    private int glTextureId = -1;

    public SimpleTexture(ResourceLocation location) {
        textureLocation = location;
    }

    @Override
    public void func_110551_a(IResourceManager manager) throws IOException {
        try (InputStream in = manager.func_110536_a(textureLocation)) {
            image = ImageIO.read(in);
        }
    }

    @Override
    public int func_110552_b() {
        if (glTextureId == -1 && image != null) {
            int width = image.getWidth(), height = image.getHeight();
            ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
            for (int argb : image.getRGB(0, 0, width, height, null, 0, width)) {
                pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
            pixels.flip();
            glTextureId = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, glTextureId);
            // Filtering is always nearest in this stub, while the game reads blur and clamp from
            // the texture's metadata.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        }
        // With no image this stub gives 0, so no texture is bound, while the game generates an id
        // anyway.
        return Math.max(glTextureId, 0);
    }
}
