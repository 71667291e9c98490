/*
 * Sends and receives custom packets on the single FML event channel named by CHANNEL. Each packet
 * starts with a UTF-8 id string, followed by whatever the caller's consumer writes. On the client,
 * onClientReceive reads that id back and passes the rest of the buffer to ToClientReader.receive.
 * init must run before sendToServer, because chan is assigned only there.
 */
package ru.bravevan.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.MinecraftForge;

public final class Network {
    private static class DelayedPacket {
        private String id;
        private EntityPlayer player;
        private Consumer<PacketBuffer> packet;

        public DelayedPacket(String id, EntityPlayer player, Consumer<PacketBuffer> packet) {
            this.id = id;
            this.player = player;
            this.packet = packet;
        }

        public String getId() {
            return id;
        }
        public EntityPlayer getPlayer() {
            return player;
        }
        public Consumer<PacketBuffer> getPacket() {
            return packet;
        }
    }

    private static String CHANNEL = "main_network";
    private static FMLEventChannel chan;

    private Network() {}

    public static void init() {
        chan = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL);
        Network network = new Network();
        // The same instance is registered with the channel and with both event buses; registering
        // with the channel is what delivers ClientCustomPacketEvent to onClientReceive.
        chan.register(network);
        MinecraftForge.EVENT_BUS.register(network);
        FMLCommonHandler.instance().bus().register(network);
    }

    @SubscribeEvent
    public void onClientReceive(FMLNetworkEvent.ClientCustomPacketEvent e) {
        PacketBuffer payload = new PacketBuffer(e.packet.payload());

        // Any exception while decoding, such as an out-of-range color component, is printed and
        // not rethrown, so a bad packet stops only its own handling.
        try {
            ToClientReader.receive(ByteBufUtils.readUTF8String(payload), payload);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static FMLProxyPacket packet(String id, Consumer<PacketBuffer> data) {
        PacketBuffer payload = new PacketBuffer(Unpooled.buffer());
        // The id goes first because the receiver reads it before the payload; the buffer from
        // Unpooled.buffer grows as the consumer writes.
        ByteBufUtils.writeUTF8String(payload, id);
        data.accept(payload);
        return new FMLProxyPacket(payload, CHANNEL);
    }

    public static void sendToServer(String id, Consumer<PacketBuffer> data) {
        chan.sendToServer(packet(id, data));
    }
}
