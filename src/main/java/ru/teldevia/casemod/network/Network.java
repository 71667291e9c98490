/*
 * Wraps a single FML event channel named main_network. Every outgoing packet starts with an id
 * string, followed by whatever the caller's consumer writes, and ServerProxy reads that id back
 * when a packet arrives. init must run before any send, because chan stays null until then.
 */
package ru.teldevia.casemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;

import ru.teldevia.casemod.api.world.Pos;

public final class Network {

    private Network() {
    }

    private static String CHANNEL = "main_network";
    private static FMLEventChannel chan;

    public static void init(Object handler) {
        chan = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL);
        chan.register(handler);
    }

    /**
     * The id is written before the consumer runs, so a reader always takes the id before the body.
     */
    private static FMLProxyPacket packet(String id, Consumer<PacketBuffer> data) {
        PacketBuffer payload = new PacketBuffer(Unpooled.buffer());
        ByteBufUtils.writeUTF8String(payload, id);
        data.accept(payload);
        return new FMLProxyPacket(payload, CHANNEL);
    }

    public static void sendToAll(String id, Consumer<PacketBuffer> data) {
        chan.sendToAll(packet(id, data));
    }

    /**
     * Targets the players within radius of from in dimension dim.
     */
    public static void sendToAllAround(String id, Consumer<PacketBuffer> data, Pos from, float radius, int dim) {
        chan.sendToAllAround(packet(id, data), new NetworkRegistry.TargetPoint(dim, from.x(), from.y(), from.z(), radius));
    }

    /**
     * The cast means the player must be a server-side EntityPlayerMP.
     */
    public static void sendToClient(String id, Consumer<PacketBuffer> data, EntityPlayer player) {
        chan.sendTo(packet(id, data), (EntityPlayerMP) player);
    }
}
