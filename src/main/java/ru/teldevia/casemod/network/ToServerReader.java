/*
 * Server-side dispatcher for client packets, switching on the id that ServerProxy reads first.
 * click_case and click_case_item answer with a full description of the case. open_case rolls a
 * drop, takes the key and one held case item, saves the prize through ServerProxy and shows the
 * result. claim_prize gives out the saved prize. Cases are found through ServerProxy by the block
 * at the sent position, or failing that by the held item.
 */
package ru.teldevia.casemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;

import ru.Annot;
import ru.bravevan.api.utils.ByteBufferUtil;
import ru.teldevia.casemod.api.utils.IIInventory;
import ru.teldevia.casemod.api.world.Pos;
import ru.teldevia.casemod.casemod.ServerProxy;
import ru.teldevia.casemod.casemod.data.CaseContainer;
import ru.teldevia.casemod.casemod.data.CaseItem;
import ru.teldevia.casemod.casemod.data.CaseRarity;

@Annot(Annot.Side.SERVER)
public class ToServerReader {

    /**
     * Uses the block at pos when it is a case block, and otherwise falls back to the held item's
     * registry name so that a case can be used from the hand. Returns null when neither matches.
     */
    private static CaseContainer getContainerFromBlockOrItem(EntityPlayer player, Pos pos) {
        Block block = player.field_70170_p.func_147439_a(pos.x(), pos.y(), pos.z());
        if (ServerProxy.isCaseBlock(block)) {
            return ServerProxy.getCase(block);
        } else {
            ItemStack held = player.func_70694_bm();
            if (held != null) {
                String registryName = Item.field_150901_e.func_148750_c(held.func_77973_b());
                return ServerProxy.getCase(registryName);
            }
        }
        return null;
    }

    public static void receive(String id, PacketBuffer buffer, EntityPlayer player, NetHandlerPlayServer handler) {
        switch (id) {
            case "click_case":
            case "click_case_item": {
                Pos pos = ByteBufferUtil.readPos(buffer);
                // Requests for positions more than 6 blocks from the player are dropped without a
                // reply.
                if (pos.distanceTo(player) > 6)
                    return;
                final CaseContainer caseContainer = getContainerFromBlockOrItem(player, pos);
                if (caseContainer != null) {
                    // Sends name, texture and key name, with an empty string when texture or key
                    // is unset. It also sends the drop and rarity counts, each drop's rarity,
                    // weight and stack, and each rarity's name, id, RGBA and visual cycle, with
                    // pos last. The counts tell a reader how long the loops are.
                    Network.sendToClient("show_case", buf -> {
                        ByteBufUtils.writeUTF8String(buf, caseContainer.getCaseName());
                        ByteBufUtils.writeUTF8String(buf, caseContainer.getChestTexture() != null ? caseContainer.getChestTexture() : "");
                        buf.writeInt(caseContainer.getDrop().size());
                        buf.writeInt(caseContainer.getRarities().size());

                        String keyName = caseContainer.getKeyName();
                        ByteBufUtils.writeUTF8String(buf, keyName != null ? keyName : "");

                        for (CaseItem item : caseContainer.getDrop()) {
                            buf.writeInt(item.getRarity());
                            buf.writeFloat(item.getChange());
                            ByteBufUtils.writeItemStack(buf, item.getItem().toItemStack());
                        }
                        for (CaseRarity rarity : caseContainer.getRarities()) {
                            ByteBufUtils.writeUTF8String(buf, rarity.getName());
                            buf.writeInt(rarity.getId());
                            buf.writeInt(rarity.getColor().getRed());
                            buf.writeInt(rarity.getColor().getGreen());
                            buf.writeInt(rarity.getColor().getBlue());
                            buf.writeInt(rarity.getColor().getAlpha());
                            buf.writeInt(rarity.getVisualCycle());
                        }
                        ByteBufferUtil.writePos(buf, pos);
                    }, player);
                }
                break;
            }
            case "open_case": {
                Pos pos = ByteBufferUtil.readPos(buffer);
                if (pos.distanceTo(player) > 6)
                    return;
                CaseContainer caseContainer = getContainerFromBlockOrItem(player, pos);
                if (caseContainer == null)
                    return;
                // Drawn before the key and the case are taken, so a case that gives nothing costs
                // nothing.
                final CaseItem drop = caseContainer.generateDrop();
                if (drop == null) return;

                String keyName = caseContainer.getKeyName();
                // No key is needed when keyName is null, empty or "none" in any letter case, such
                // as "NONE".
                boolean requiresKey = keyName != null && !keyName.isEmpty() && !keyName.equalsIgnoreCase("none");

                if (requiresKey) {
                    Item item = (Item) Item.field_150901_e.func_82594_a(keyName);
                    // An unknown key name or a false result from delete ends the request before
                    // any case item is used up.
                    if (item == null || !IIInventory.delete(player.field_71071_by, new ItemStack(item))) {
                        return;
                    }
                }

                // A held item is used up only when its registry name maps to this same container,
                // whether the case was found through the block or through the item.
                ItemStack held = player.func_70694_bm();
                if (held != null) {
                    String registryName = Item.field_150901_e.func_148750_c(held.func_77973_b());
                    CaseContainer heldCase = ServerProxy.getCase(registryName);
                    if (heldCase != null && heldCase == caseContainer) {
                        if (held.field_77994_a > 1) {
                            held.field_77994_a--;
                        } else {
                            player.func_70062_b(0, null);
                        }
                    }
                }

                // Picks the rarity whose id equals the drop's, falling back to the first one, so
                // the case needs at least one rarity.
                CaseRarity dropRarity = caseContainer.getRarities().stream().filter(r -> r.getId() == drop.getRarity()).findFirst().orElse(caseContainer.getRarities().get(0));
                // The lazy stack is built here, before its items are saved and sent.
                drop.getItem().initialize();

                // The prize is only stored at this point, and the player receives it later through
                // addPrizeToPlayer on claim_prize or at logout.
                ServerProxy.savePrize(player, drop.getItem().getAllItems());
                // Sends the shown stack, the rarity effect, the case name, the texture (empty when
                // unset) and the drop's rarity id.
                Network.sendToClient("show_opened_case", data -> {
                    ByteBufUtils.writeItemStack(data, drop.getItem().toItemStack());
                    ByteBufUtils.writeUTF8String(data, dropRarity.getEffect());
                    ByteBufUtils.writeUTF8String(data, caseContainer.getCaseName());
                    ByteBufUtils.writeUTF8String(data, caseContainer.getChestTexture() != null ? caseContainer.getChestTexture() : "");
                    data.writeInt(drop.getRarity());
                }, player);
                break;
            }
            case "claim_prize": {
                // Does nothing if the player has no saved prize.
                ServerProxy.addPrizeToPlayer(player);
                break;
            }
            // Unknown ids are ignored.
            default:
                break;
        }
    }
}
