// Stand-in for FML's ByteBufUtils: strings and item stacks in a packet.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {

    /**
     * FML prefixes the string with a variable-length int, but this stub writes a four-byte int.
     */
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        byte[] bytes = new byte[from.readInt()];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The item's registry name, size, damage and tag; a null stack or item is written as absent.
     */
    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        // FML writes a numeric item ID, a byte count and a short damage, but this stub writes the
        // registry name and four-byte ints.
        to.writeBoolean(stack != null && stack.func_77973_b() != null);
        if (stack == null || stack.func_77973_b() == null) {
            return;
        }
        writeUTF8String(to, Item.field_150901_e.func_148750_c(stack.func_77973_b()));
        to.writeInt(stack.field_77994_a);
        to.writeInt(stack.func_77960_j());
        to.writeBoolean(stack.func_77942_o());
        if (stack.func_77942_o()) {
            ByteArrayOutputStream tag = new ByteArrayOutputStream();
            try {
                CompressedStreamTools.func_74799_a(stack.func_77978_p(), tag);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            to.writeInt(tag.size());
            to.writeBytes(tag.toByteArray());
        }
    }

    public static ItemStack readItemStack(ByteBuf from) {
        if (!from.readBoolean()) {
            return null;
        }
        Item item = (Item) Item.field_150901_e.func_82594_a(readUTF8String(from));
        ItemStack stack = new ItemStack(item, from.readInt(), from.readInt());
        if (from.readBoolean()) {
            byte[] tag = new byte[from.readInt()];
            from.readBytes(tag);
            try {
                stack.func_77982_d(CompressedStreamTools.func_74796_a(new ByteArrayInputStream(tag)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return stack;
    }
}
