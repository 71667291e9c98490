// Stand-in for Minecraft's CompressedStreamTools: a compound written to and read from a gzipped stream.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {

    public static void func_74799_a(NBTTagCompound tag, OutputStream stream) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(stream))) {
            // This stub uses Java serialization, not the game's NBT binary format, so their files
            // do not mix.
            out.writeObject(tag);
        }
    }

    public static NBTTagCompound func_74796_a(InputStream stream) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(stream))) {
            return (NBTTagCompound) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
