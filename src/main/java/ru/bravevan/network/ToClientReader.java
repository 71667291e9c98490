/*
 * Decodes packets the client receives and acts on them by id: it replaces the names in
 * Core.blockCase, opens GuiCaseOpen for a won item, or opens GuiCaseShow with a case's drops and
 * rarities. Reads must follow the sender's field order exactly, because the buffer carries no
 * field markers. Any id not listed is ignored.
 */
package ru.bravevan.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

import ru.bravevan.api.utils.ByteBufferUtil;
import ru.teldevia.casemod.api.world.Pos;
import ru.bravevan.casemod.Core;
import ru.bravevan.casemod.data.CaseItem;
import ru.bravevan.casemod.data.CaseRarity;
import ru.bravevan.casemod.gui.GuiCaseOpen;
import ru.bravevan.casemod.gui.GuiCaseShow;

class ToClientReader {
    /**
     * Drops and rarities from the latest show_case, reused by show_opened_case, which carries only
     * the won item; before any show_case they are empty. GuiCaseShow's constructor sorts the same
     * list object stored here.
     */
    private static List<CaseItem> lastDrops = new ArrayList<>();
    private static HashMap<Integer, CaseRarity> lastRarities = new HashMap<>();

    static void receive(String id, PacketBuffer buffer) {
        switch (id) {
            case "send_cases": {
                int count = buffer.readInt();
                // The list is emptied before it is refilled, so a count of zero leaves it empty.
                Core.blockCase.clear();
                for (int i = 0; i < count; i++) {
                    String blockName = ByteBufUtils.readUTF8String(buffer);
                    Core.blockCase.add(blockName);
                }

                break;
            }

            case "show_opened_case": {
                ItemStack stack = ByteBufUtils.readItemStack(buffer);
                String effect = ByteBufUtils.readUTF8String(buffer);
                String name = ByteBufUtils.readUTF8String(buffer);
                String chestTexture = ByteBufUtils.readUTF8String(buffer);
                int rarity = buffer.readInt();

                Minecraft.func_71410_x().func_147108_a(
                        new GuiCaseOpen(name, effect, lastDrops, new CaseItem(stack, rarity), lastRarities, chestTexture)
                );
                break;
            }

            case "show_case": {
                String caseName = ByteBufUtils.readUTF8String(buffer);
                String chestTexture = ByteBufUtils.readUTF8String(buffer);
                // Both counts come before the key name in the buffer, even though the drop and
                // rarity entries follow it.
                int sizeDrops = buffer.readInt();
                int sizeRarities = buffer.readInt();
                String keyName = ByteBufUtils.readUTF8String(buffer);
                // If this lookup yields null, GuiCaseShow treats the case as needing no key.
                Item key = (Item) Item.field_150901_e.func_82594_a(keyName);
                List<CaseItem> drops = new ArrayList<>(sizeDrops);
                HashMap<Integer, CaseRarity> rarityHashMap = new HashMap<>();
                for (int i = 0; i < sizeDrops; i++) {
                    int rarity = buffer.readInt();
                    float change = buffer.readFloat();
                    ItemStack stack = ByteBufUtils.readItemStack(buffer);
                    CaseItem item = new CaseItem(stack, rarity);
                    item.setChange(change);
                    drops.add(item);
                }

                for (int i = 0; i < sizeRarities; i++) {
                    String rarityName = ByteBufUtils.readUTF8String(buffer);
                    int rarityId = buffer.readInt();
                    // The four ints are red, green, blue and alpha; any value outside 0 to 255
                    // throws IllegalArgumentException, which Network.onClientReceive catches.
                    Color color = new Color(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
                    int visualCycle = buffer.readInt();
                    // A repeated rarity id replaces the earlier entry.
                    rarityHashMap.put(rarityId, new CaseRarity(rarityName, color, visualCycle));
                }

                lastDrops = drops;
                lastRarities = rarityHashMap;

                // The position is read last, after every drop and rarity entry.
                Pos pos = ByteBufferUtil.readPos(buffer);

                Minecraft.func_71410_x().func_147108_a(new GuiCaseShow(caseName, drops, rarityHashMap, pos, key, chestTexture));
                break;
            }
        }
    }
}
