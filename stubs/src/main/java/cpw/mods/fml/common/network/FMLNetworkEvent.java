// Stand-in for FML's custom packet events, posted to a channel's handlers when a packet arrives.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent extends Event {

    public final FMLProxyPacket packet;

    private FMLNetworkEvent(FMLProxyPacket packet) {
        this.packet = packet;
    }

    /**
     * A packet from a client; the handler is the sending player's connection.
     */
    public static class ServerCustomPacketEvent extends FMLNetworkEvent {
        /**
         * Typed Object here; FML types it as the server play net handler.
         */
        public final Object handler;

        public ServerCustomPacketEvent(FMLProxyPacket packet, Object handler) {
            super(packet);
            this.handler = handler;
        }
    }

    public static class ClientCustomPacketEvent extends FMLNetworkEvent {
        public ClientCustomPacketEvent(FMLProxyPacket packet) {
            super(packet);
        }
    }
}
