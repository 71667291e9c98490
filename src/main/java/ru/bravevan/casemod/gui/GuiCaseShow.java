/*
 * Builds a case preview screen: a chest image with the case name above it, then either an open
 * button or a red warning depending on whether the required key item is held, then a grid of
 * possible drops tinted by rarity. Pressing open draws ten items into preLoaded and sends an
 * open_case request carrying the case position, or the player's own position when none is known.
 * Case data sits in static fields that each new instance overwrites, so the layout and the button
 * callback read whatever was constructed last.
 */
package ru.bravevan.casemod.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.WeightedRandom;

import ru.bravevan.api.utils.ByteBufferUtil;
import ru.teldevia.casemod.api.world.Pos;
import ru.bravevan.api.gui_v2.basic.GuiElementContainer;
import ru.bravevan.api.gui_v2.basic.Rectangle;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementButton;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementLabel;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementPanel;
import ru.bravevan.api.gui_v2.basic.elements.slot.GuiElementSlot;
import ru.bravevan.api.localization.Loc;
import ru.bravevan.api.utils.StringUtil;
import ru.bravevan.casemod.Core;
import ru.bravevan.casemod.data.CaseItem;
import ru.bravevan.casemod.data.CaseRarity;
import ru.bravevan.network.Network;

public class GuiCaseShow extends GuiElementContainer {
    static Pos casePos;
    public static List<CaseItem> items;

    private String caseName;
    public static HashMap<Integer, CaseRarity> rarityHashMap;
    static Item key;
    private String chestTexture;

    /**
     * items is sorted in place by descending rarity, so the caller's list is reordered too:
     * rarities 1, 3, 2 become 3, 2, 1. A null list skips the sort, and no grid is drawn.
     */
    public GuiCaseShow(String caseName, List<CaseItem> items, HashMap<Integer, CaseRarity> rarityHashMap, Pos pos, Item key, String chestTexture) {
        if(items != null) {
            items.sort(Comparator.comparingInt(i -> -i.getRarity()));
        }

        this.caseName = caseName;
        this.rarityHashMap = rarityHashMap;
        this.chestTexture = chestTexture;
        this.key = key;
        casePos = pos;
        this.items = items;
    }

    /**
     * Holds the ten items drawn when open is pressed; generatePreLoadForOpening fills it and
     * clearPreLoad empties it.
     */
    static List<CaseItem> preLoaded = new ArrayList<>();
    static float preLoadedOffset = 0;

    static void clearPreLoad() {
        preLoaded.clear();
    }

    @Override
    public void func_73866_w_() {
        // Layout is sized for a 450 by 350 reference and scaled evenly by the tighter axis: 900 by
        // 350 gives min(2, 1) = 1, so the panel is 380 by 300.
        float scale = Math.min(field_146294_l / 450f, field_146295_m / 350f);

        float panelWidth  = 380f * scale;
        float panelHeight = 300f * scale;

        GuiElementPanel panel = new GuiElementPanel();
        panel.setCenteredBounds(field_146294_l /2f, field_146295_m /2f, panelWidth, panelHeight);
        panel.setMouseListener(GuiElementPanel.CHILD_LISTENER);

        float chestSize = 180f * scale;
        GuiElementPanel chestPanel = new GuiElementPanel();
        // A null or empty chestTexture falls back to the default chest image; otherwise the name
        // becomes the prefix of its _closed_top texture.
        if(chestTexture == null || chestTexture.isEmpty()) {
            chestPanel.setTexture(new ResourceLocation(Core.MODID, "textures/gui/chest_closed_top.png"));
        } else {
            chestPanel.setTexture(new ResourceLocation(Core.MODID, "textures/gui/" + chestTexture + "_closed_top.png"));
        }
        chestPanel.setCenteredBounds(panel.getSize().getX() / 2f, 75f * scale, chestSize, chestSize);
        panel.add(chestPanel);

        GuiElementLabel label = new GuiElementLabel();
        label.setLabelText(StringUtil.colorize(caseName));
        label.setColorText(Color.WHITE);
        label.setTextScale(1.7f * scale);
        label.setCentered(true);
        label.setCenteredBounds(panel.getSize().getX() / 2f, chestPanel.getPosition().getY() - 28f * scale, 1f, 1f);
        panel.add(label);

        boolean needsKey = key != null;
        // When no key is required the inventory is never consulted; otherwise func_146028_b(key)
        // on the player's field_71071_by decides whether the button or the warning appears.
        boolean hasKey = !needsKey || field_146297_k.field_71439_g.field_71071_by.func_146028_b(key);

        if (hasKey) {
            GuiElementButton buttonOpen = new GuiElementButton();
            buttonOpen.setName(Loc.str("info.open_case"));
            buttonOpen.setCenteredBounds(panel.getSize().getX() / 2f, chestPanel.getPosition().getY() + chestSize + 15f * scale, 130f * scale, 18f * scale);

            // preLoaded is filled before the request is sent, so the ten drawn items already exist
            // when any reply arrives.
            buttonOpen.setMouseListener(listener -> {
                generatePreLoadForOpening();
                Network.sendToServer("open_case", buf -> {
                    // Without a known case position, the player's own position is sent
                    Pos posToWrite = (casePos != null) ? casePos :
                            new Pos((int) field_146297_k.field_71439_g.field_70165_t, (int) field_146297_k.field_71439_g.field_70163_u, (int) field_146297_k.field_71439_g.field_70161_v);
                    ByteBufferUtil.writePos(buf, posToWrite);
                });
            });

            panel.add(buttonOpen);
        } else {
            String text = Loc.str("info.cant_open");
            GuiElementLabel labelCantOpen = new GuiElementLabel();
            labelCantOpen.setLabelText(text);
            labelCantOpen.setColorText(new Color(0xFF5555));
            labelCantOpen.setCentered(true);
            labelCantOpen.setCenteredBounds(panel.getSize().getX() / 2f - GuiElementLabel.widthText(text) / 2f, chestPanel.getPosition().getY() + chestSize + 15f * scale, 1f, 1f);

            panel.add(labelCantOpen);
        }

        // Eleven slots per row share 320 scaled units, so each cell is about 29.1 wide at scale 1,
        // and each slot fills 90% of its cell to leave a gap.
        int maxCols = 11;
        float itemsAreaWidth = 320f * scale;
        float allItemsSlotSize = itemsAreaWidth / maxCols;
        float itemsAreaX = panel.getSize().getX() / 2f - itemsAreaWidth / 2f;

        if (items != null && !items.isEmpty()) {
            // Rows round up: 23 items give ceil(23 / 11) = 3 rows, 87.3 units tall at scale 1,
            // placed 10 units above the panel's bottom, so the grid starts at y 202.7.
            int rows = (int) Math.ceil(items.size() / (double) maxCols);
            float itemsAreaHeight = rows * allItemsSlotSize;
            float itemsAreaY = panel.getSize().getY() - itemsAreaHeight - 10f * scale;

            int x = 0, y = 0;
            for (CaseItem item : items) {
                GuiElementSlot slot = new GuiElementSlot(item.getItem());
                slot.setBounds(new Rectangle(
                        itemsAreaX + x * allItemsSlotSize,
                        itemsAreaY + y * allItemsSlotSize,
                        allItemsSlotSize * 0.9f,
                        allItemsSlotSize * 0.9f
                ));
                // Rarities missing from the map keep the slot's default background; rarityHashMap
                // must be non-null whenever items has entries.
                if (rarityHashMap.containsKey(item.getRarity())) {
                    slot.setBackground(rarityHashMap.get(item.getRarity()).getColor());
                }
                panel.add(slot);

                // After the eleventh slot in a row, the column resets and the row advances.
                if (++x >= maxCols) {
                    x = 0;
                    ++y;
                }
            }
        }

        addElement(panel);
    }

    private void generatePreLoadForOpening() {
        preLoaded.clear();

        // preLoaded is cleared first, so with no items it stays empty instead of keeping an
        // earlier draw.
        if(items == null || items.isEmpty()) return;
        List<CaseItem.CaseWeightedItem> weightedItems = new ArrayList<>();
        for (CaseItem item : items) {
            // Weights are the chance times 10, truncated to an int. A chance of 2.55 becomes 25,
            // and any chance below 0.1 becomes 1, so the draw always has weight.
            weightedItems.add(new CaseItem.CaseWeightedItem(Math.max(1, (int)(item.getChange() * 10)), item));
        }

        Random r = new Random();
        // Ten separate draws from the same unchanged list, so one item can appear more than once.
        for (int i = 0; i < 10; i++) {
            preLoaded.add(((CaseItem.CaseWeightedItem) WeightedRandom.func_76271_a(r, weightedItems)).getItem());
        }
    }
}
