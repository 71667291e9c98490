/*
 * Client-side event hooks and setup for the case feature. preInit registers a new Core instance on
 * the Forge event bus, which lets the two @SubscribeEvent handlers run, and then calls
 * Network.init. The tooltip handler rebuilds item tooltips from a stored "info" string. While a
 * GuiCaseShow or GuiCaseOpen is showing, it also puts the rarity name of the matching
 * GuiCaseShow.items entry first. The click handler turns a right-click with a held item whose
 * registry name is in blockCase into a "click_case" packet, then cancels the interaction.
 */
package ru.bravevan.casemod;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import ru.bravevan.api.utils.ByteBufferUtil;
import ru.teldevia.casemod.api.world.Pos;
import ru.bravevan.casemod.gui.GuiCaseOpen;
import ru.bravevan.casemod.gui.GuiCaseShow;
import ru.bravevan.network.Network;

public class Core {
    public static final String MODID = "casemod";
    /**
     * Matched in clickEvent by exact, case-sensitive string against getRegistryName's result.
     */
    public static HashSet<String> blockCase = new HashSet<>();

    public static void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new Core());
        Network.init();
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {

        // The "info" string replaces the whole tooltip, one line per semicolon-separated part:
        // "Gold;Rare" gives two lines, and "A;B;" also gives two, because split drops trailing
        // empty parts.
        if (event.itemStack.func_77978_p() != null && event.itemStack.func_77978_p().func_74764_b("info")) {
            event.toolTip.clear();
            event.toolTip.addAll(Arrays.asList(event.itemStack.func_77978_p().func_74779_i("info").split(";")));
        }
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiCaseShow || Minecraft.func_71410_x().field_71462_r instanceof GuiCaseOpen) {
            if (GuiCaseShow.items != null) {
                if (!GuiCaseShow.items.isEmpty()) {

                    // Prefix the tooltip with the rarity name of the matching case item
                    GuiCaseShow.items.stream().filter(caseItem -> isSameItem(caseItem.getItem(),event.itemStack)).findFirst()
                            .ifPresent(item -> event.toolTip.add(0, GuiCaseShow.rarityHashMap.get(item.getRarity()).getName()));
                }
            }
        }
    }

    /**
     * Compares only func_77973_b and func_77960_j, so stacks that differ in size or in anything
     * else still match.
     */
    private boolean isSameItem(ItemStack stack1, ItemStack stack2) {
        return stack1.func_77973_b() == stack2.func_77973_b() &&
                stack1.func_77960_j() == stack2.func_77960_j();
    }

    @SubscribeEvent
    public void clickEvent(PlayerInteractEvent event) {
        // In single player the server posts this event too, for its own copy of the player.
        if (event.entityPlayer != Minecraft.func_71410_x().field_71439_g) return;
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR || event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) {

            ItemStack heldItem = event.entityPlayer.func_70694_bm();
            if (heldItem != null) {
                String name = getRegistryName(heldItem);
                // Only held items whose registry name is listed here send a case click; any other
                // right-click is left alone.
                if (blockCase.contains(name)) {


                    Network.sendToServer("click_case",(buf)->{
                        // Coordinates are cast to int, which truncates toward zero: x = 3.7 is
                        // sent as 3, and x = -3.7 as -3.
                        ByteBufferUtil.writePos(buf,new Pos(
                                (int) event.entityPlayer.field_70165_t,
                                (int) event.entityPlayer.field_70163_u,
                                (int) event.entityPlayer.field_70161_v ));
                    });

                    Minecraft.func_71410_x().field_71439_g.func_71038_i();
                    // Cancelling the event stops the normal right-click use of the held item once
                    // the packet is queued.
                    event.setCanceled(true);
                }
            }
        }
    }

    private String getRegistryName(ItemStack stack) {
        return Item.field_150901_e.func_148750_c(stack.func_77973_b());
    }
}
