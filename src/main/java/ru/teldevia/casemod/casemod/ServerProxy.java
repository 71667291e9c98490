/*
 * Server half of the case mod, built around two static maps: cases read from the config files in
 * the "cases" directory, keyed by block name, and prizes waiting to be handed out, keyed by player
 * name. preInit opens the network channel, subscribes this object to the event buses and loads the
 * configs. Incoming custom packets are unwrapped here and passed to ToServerReader. ToServerReader
 * stores an opened prize through savePrize, and addPrizeToPlayer later gives it out on a claim or
 * at logout. sendBlocks sends the list of case names to a player at login and to every player
 * after the reloadCases command.
 */
package ru.teldevia.casemod.casemod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.MinecraftForge;

import ru.Annot;
import ru.teldevia.casemod.api.PlayerSearcher;
import ru.teldevia.casemod.api.command.DefCommand;
import ru.teldevia.casemod.api.config.Conf;
import ru.teldevia.casemod.casemod.data.CaseContainer;
import ru.teldevia.casemod.network.Network;
import ru.teldevia.casemod.network.ToServerReader;

@Annot(Annot.Side.SERVER)
public class ServerProxy implements IProxy {

    /**
     * Key is each config's blockName, and a later file with the same blockName replaces an earlier
     * one. ToServerReader also looks up held items here by their item registry name.
     */
    private static HashMap<String, CaseContainer> caseMap = new HashMap<>();
    /**
     * Holds one entry per player name, so a second savePrize overwrites a prize that has not been
     * claimed.
     */
    private static HashMap<String, List<ItemStack>> casePrizes = new HashMap<>();

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        System.out.println("[CaseMod] Initializing ServerProxy...");
        // Registering this object on the channel is what routes client packets to onServerReceive.
        Network.init(this);
        // The login and logout events handled below arrive through the FML bus.
        FMLCommonHandler.instance().bus().register(this);
        MinecraftForge.EVENT_BUS.register(this);
        // Configs load during pre-initialization, so the cases exist before any player connects.
        reloadConfig();
    }

    @SubscribeEvent
    public void onServerReceive(FMLNetworkEvent.ServerCustomPacketEvent e) {
        try {
            // Only play-state handlers are accepted, because the player is read from the handler.
            if (!(e.handler instanceof NetHandlerPlayServer)) return;
            NetHandlerPlayServer handler = (NetHandlerPlayServer) e.handler;
            PacketBuffer payload = new PacketBuffer(e.packet.payload());
            // The id string comes first, matching the layout Network.packet writes, and the rest
            // of the buffer is left for ToServerReader.
            String packetId = ByteBufUtils.readUTF8String(payload);
            ToServerReader.receive(packetId, payload, handler.field_147369_b, handler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void serverStartingEvent(FMLServerStartingEvent event) {
        // reloadCases reloads the configs and then resends the case list to each player found, so
        // clients learn about added or removed cases.
        BiConsumer<ICommandSender, String[]> consumer = (sender, args) -> {
            reloadConfig();
            PlayerSearcher.findAll().forEach(ServerProxy::sendBlocks);
        };
        event.registerServerCommand(new DefCommand("reloadCases", consumer));
    }

    /**
     * Rebuilds caseMap from the cases directory and leaves casePrizes untouched, so prizes that
     * have not been claimed survive a reload.
     */
    private static void reloadConfig() {
        // The map is cleared first so that cases whose files were deleted disappear.
        caseMap.clear();
        
        Conf.handleConf(dir -> {
            System.out.println("[CaseMod] 'cases' directory not found, creating it at: " + dir.getAbsolutePath());
        }, config -> {
            System.out.println("[CaseMod] Found config file: " + config.getName());
            try {
                CaseContainer container = Conf.deserObj(config, CaseContainer.class);
                // A file without a blockName is skipped because that name is the map key.
                if (container != null && container.getBlockName() != null) {
                    caseMap.put(container.getBlockName(), container);
                    System.out.println("[CaseMod] Successfully loaded and registered case: " + container.getBlockName());
                } else {
                    System.err.println("[CaseMod] Failed to load case from " + config.getName() + ". File might be malformed.");
                }
            } catch (Exception e) {
                System.err.println("[CaseMod] CRITICAL ERROR parsing " + config.getName() + ":");
                e.printStackTrace();
            }
        }, "cases");
        
        System.out.println("[CaseMod] Finished reloading configs. Total cases loaded: " + caseMap.size());
        
        try {
            // Lazy stacks are initialized only after every file has loaded, and one failure stops
            // the rest from initializing while caseMap stays filled.
            caseMap.values().forEach(v -> v.getDrop().forEach(d -> d.getItem().initialize()));
            System.out.println("[CaseMod] Initialized lazy item stacks.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives out the saved prize and then removes it, which happens on claim_prize and at logout,
     * so each prize is given out at most once. A player with no entry is left unchanged.
     */
    public static void addPrizeToPlayer(EntityPlayer player) {
        String playerName = player.func_70005_c_();
        if (casePrizes.containsKey(playerName)) {
            List<ItemStack> stacks = casePrizes.get(playerName);
            if (stacks != null) {
                for (ItemStack stack : stacks) {
                    // Adding leaves what did not fit in the stack, so a partial fit drops the rest.
                    if (!player.field_71071_by.func_70441_a(stack) || stack.field_77994_a > 0) {
                        player.func_71019_a(stack, false);
                    }
                }
                player.field_71069_bz.func_75142_b();
            }
            // The entry is removed even when its list was null, so it never lingers.
            clearPrize(player);
        }
    }

    public static void clearPrize(EntityPlayer player) {
        casePrizes.remove(player.func_70005_c_());
    }

    /**
     * Stores copies made with func_77946_l, so later changes to the caller's stacks don't alter
     * the saved prize.
     */
    public static void savePrize(EntityPlayer player, List<ItemStack> prizes) {
        ArrayList<ItemStack> safePrizes = new ArrayList<>();
        for (ItemStack s : prizes) safePrizes.add(s.func_77946_l());
        casePrizes.put(player.func_70005_c_(), safePrizes);
    }

    @SubscribeEvent
    public void loggedEvent(PlayerEvent.PlayerLoggedInEvent event) {
        sendBlocks(event.player);
    }

    /**
     * Sends the case count and then each block name as a UTF-8 string, so a reader knows how many
     * names follow.
     */
    public static void sendBlocks(EntityPlayer player) {
        Network.sendToClient("send_cases", buf -> {
            buf.writeInt(caseMap.size());
            for (String key : caseMap.keySet()) {
                ByteBufUtils.writeUTF8String(buf, key);
            }
        }, player);
    }

    @SubscribeEvent
    public void leaveEvent(PlayerEvent.PlayerLoggedOutEvent event) {
        addPrizeToPlayer(event.player);
    }

    /**
     * Looks the block up by its registry name, which is the same key as blockName in the config.
     */
    public static CaseContainer getCase(Block block) {
        String name = Block.field_149771_c.func_148750_c(block);
        return caseMap.get(name);
    }

    public static CaseContainer getCase(String name) {
        return caseMap.get(name);
    }

    /**
     * Counts a block as a case when its registry name matches a loaded config's blockName.
     */
    public static boolean isCaseBlock(Block block) {
        String name = Block.field_149771_c.func_148750_c(block);
        return caseMap.containsKey(name);
    }
}
