// Stand-in for FML's FMLEventChannel: hands packets between the server and the one client of this process.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

public class FMLEventChannel {

    private final EventBus handlers = new EventBus();

    public void register(Object handler) {
        handlers.register(handler);
    }

    /**
     * The client's player sends it; the server's handlers get their own readable copy.
     */
    public void sendToServer(FMLProxyPacket packet) {
        EntityPlayerMP sender = (EntityPlayerMP) Minecraft.func_71410_x().field_71439_g;
        // Handled at once on this thread; FML sends it over the network.
        handlers.post(new FMLNetworkEvent.ServerCustomPacketEvent(copy(packet), new NetHandlerPlayServer(sender)));
    }

    /**
     * Only the player this process's client plays as is connected to a client.
     */
    public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
        if (player != null && player == Minecraft.func_71410_x().field_71439_g) {
            handlers.post(new FMLNetworkEvent.ClientCustomPacketEvent(copy(packet)));
        }
    }

    public void sendToAll(FMLProxyPacket packet) {
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            sendTo(packet, player);
        }
    }

    public void sendToAllAround(FMLProxyPacket packet, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            // The point's dimension is ignored here; FML also requires the player's dimension to
            // match.
            if (player.func_70092_e(point.x, point.y, point.z) < point.range * point.range) {
                sendTo(packet, player);
            }
        }
    }

    private static FMLProxyPacket copy(FMLProxyPacket packet) {
        return new FMLProxyPacket(packet.payload().copy(), packet.channel());
    }
}
