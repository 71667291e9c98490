// Stand-in for Minecraft's PacketBuffer: a ByteBuf over another.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

public class PacketBuffer extends DuplicatedByteBuf {

    public PacketBuffer(ByteBuf wrapped) {
        super(wrapped);
    }
}
