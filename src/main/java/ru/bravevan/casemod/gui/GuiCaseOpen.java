/*
 * Roulette screen for an opening case. The constructor builds a strip in a fixed order:
 * GuiCaseShow.preLoaded first, then 190 fillers, the result, and 10 trailing entries.
 * func_73866_w_ turns each entry into a slot in a horizontal scroll panel and picks out the result
 * slot by that same index. Each tick, after a 40-tick wait, the scroll eases over 200 ticks toward
 * the result slot, shifted by a random fraction of a slot. From tick 260 the strip is pinned to
 * its target, the prize buttons show and the screen may close; SKIP jumps the counter to 241.
 */
package ru.bravevan.casemod.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.WeightedRandom;

import ru.bravevan.api.utils.ByteBufferUtil;
import ru.teldevia.casemod.api.world.Pos;
import ru.bravevan.api.gui_v2.basic.GuiElementContainer;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementButton;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementHScrollPanel;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementPanel;
import ru.bravevan.api.gui_v2.basic.elements.slot.GuiElementSlot;
import ru.bravevan.api.localization.Loc;
import ru.bravevan.api.physics.Vec2f;
import ru.bravevan.casemod.Core;
import ru.bravevan.casemod.data.CaseItem;
import ru.bravevan.casemod.data.CaseRarity;
import ru.bravevan.network.Network;

public class GuiCaseOpen extends GuiElementContainer {
    /**
     * The animation tick counter. It stops advancing at 260, so canClose stays true from then on.
     */
    int curTime = 0;
    private String caseName;
    private List<CaseItem> items = new ArrayList<>();
    private String effect;
    private HashMap<Integer, CaseRarity> rarityHashMap;
    private GuiElementHScrollPanel itemScroll;
    private GuiElementSlot slotResult;
    private CaseItem caseItem;
    /**
     * Uniform in [0, 1). It moves the stopping point by (randomOffset - 0.5) slot widths, so the
     * pointer lands anywhere inside the result slot, not always at its centre.
     */
    private float randomOffset;
    GuiElementButton buttonGetPrize;
    GuiElementButton buttonOpenAgain;
    GuiElementButton buttonSkip;
    private String chestTexture;
    /**
     * The ease runs for DURATION ticks starting at DELAY_START, so it ends at tick 240, the same
     * bound buttonSkip checks.
     */
    private final int DURATION = 200;
    private final int DELAY_START = 40;

    public GuiCaseOpen(String caseName, String effect, List<CaseItem> items, CaseItem item, HashMap<Integer, CaseRarity> rarityHashMap, String chestTexture) {
        this.caseName = caseName;
        this.effect = effect;
        this.rarityHashMap = rarityHashMap;
        this.caseItem = item;
        this.chestTexture = chestTexture;


        List<CaseItem.CaseWeightedItem> weightedItems = new ArrayList<>();
        for (CaseItem drop : items) {
            // Weights are chance times 10 truncated, so a chance of 2.5 gives weight 25 and
            // anything below 0.1 gives 1.
            weightedItems.add(new CaseItem.CaseWeightedItem(Math.max(1, (int) (drop.getChange() * 10)), drop));
        }

        Random random = new Random();

        // The preloaded entries come first, so every later index, including the result's, is
        // shifted by GuiCaseShow.preLoaded.size().
        this.items.addAll(GuiCaseShow.preLoaded);
        // Filler items before the result; a rarity with a visual cycle is forced in every N-th position
        for (int i = 0; i < 190; i++) {
            CaseItem itemToAdd = null;
            // Rarities are scanned in HashMap order, and the first one whose cycle divides i + 1
            // and that has items wins. With a cycle of 10, fillers i = 9, 19, 29 (the 10th, 20th,
            // 30th) are forced. If a rarity is due but has no items, the weighted draw below is
            // used instead.
            for (Map.Entry<Integer, CaseRarity> entry : rarityHashMap.entrySet()) {
                CaseRarity r = entry.getValue();
                if (r.getVisualCycle() > 0 && (i + 1) % r.getVisualCycle() == 0) {
                    int rarityId = entry.getKey();
                    List<CaseItem> rarityItems = items.stream()
                            .filter(it -> it.getRarity() == rarityId)
                            .collect(Collectors.toList());
                    if (!rarityItems.isEmpty()) {
                        // Inside a forced rarity every item is equally likely; the change-based
                        // weights are not used.
                        itemToAdd = rarityItems.get(random.nextInt(rarityItems.size()));
                        break;
                    }
                }
            }

            if (itemToAdd == null) {
                // Every filler that no rarity forced is drawn by weight from all case items.
                itemToAdd = ((CaseItem.CaseWeightedItem) WeightedRandom.func_76271_a(random, weightedItems)).getItem();
            }

            this.items.add(createVisualCopy(itemToAdd));
        }

        // The result sits at index preLoaded.size() + 190. func_73866_w_ finds slotResult with
        // that same expression, so both must change together.
        this.items.add(createVisualCopy(item));

        // Ten more entries follow the result, so the strip still has slots to the right of it once
        // it is centred under the pointer.
        for (int i = 0; i < 10; i++) {
            CaseItem randomItem = ((CaseItem.CaseWeightedItem) WeightedRandom.func_76271_a(random, weightedItems)).getItem();
            this.items.add(createVisualCopy(randomItem));
        }

        randomOffset = random.nextFloat();

    }

    /**
     * Every strip entry gets its own stack from func_77946_l, with the size field set from the
     * original. Rarity is kept, but change is left at 0.
     */
    private CaseItem createVisualCopy(CaseItem original) {
        ItemStack copyStack = original.getItem().func_77946_l();
        copyStack.field_77994_a = original.getItem().field_77994_a;
        return new CaseItem(copyStack, original.getRarity());
    }

    @Override
    protected boolean canClose() {
        // Closing is refused until the animation counter has reached 260.
        return curTime >= 260;
    }

    @Override
    public void func_73866_w_() {

        GuiElementPanel panel = new GuiElementPanel();

        float panelW = field_146294_l;
        float panelH = field_146295_m;

        panel.setCenteredBounds(field_146294_l / 2f, field_146295_m / 2f, panelW, panelH);
        panel.setMouseListener(GuiElementPanel.CHILD_LISTENER);

        // The chest is 1.3 times the screen height, capped at 520: a height of 300 gives 390, and
        // a height of 480 gives 624, which is capped to 520.
        float chestSize = field_146295_m * 1.3f;

        chestSize = Math.min(chestSize, 520f);
        GuiElementPanel chestPanel = new GuiElementPanel();

        String texPath =
                chestTexture != null && !chestTexture.isEmpty()
                        ? "textures/gui/" + chestTexture + ".png"
                        : "textures/gui/chest.png";

        chestPanel.setTexture(
                new ResourceLocation(Core.MODID, texPath)
        );


        chestPanel.setCenteredBounds(panel.getSize().getX() / 2f, panel.getSize().getY() / 2f,
                chestSize, chestSize);

        panel.add(chestPanel);


        // Strip sizes follow the chest. With chestSize 390, the strip is 54.6 high, slots are
        // about 49.1 with a spacing of about 51.6, and the window is about 232 wide, showing 4.5
        // slots at once.
        float scrollHeight = chestSize * 0.14f;
        float slotSize = scrollHeight * 0.9f;
        float slotSpacing = slotSize * 1.05f;

        float scrollWidth = slotSpacing * 4.5f;

        itemScroll = new GuiElementHScrollPanel();
        itemScroll.getScroll().setStep(1f);
        itemScroll.setBounded(true);
        itemScroll.setCenteredBounds(panel.getSize().getX() / 2, chestPanel.getPosition().getY() + chestSize * 0.75f,
                scrollWidth,scrollHeight);
        itemScroll.setAutoResizable(true);
        itemScroll.setMouseListener(GuiElementHScrollPanel.SCROLL_LISTENER);
        // The strip starts at GuiCaseShow.preLoadedOffset, not at 0.
        itemScroll.getScroll().setCurrentFutureLastValue(GuiCaseShow.preLoadedOffset);

        panel.add(itemScroll);

        for (int i = 0; i < items.size(); i++) {
            CaseItem item = items.get(i);
            GuiElementSlot slot = new GuiElementSlot(item.getItem()) {
                @Override
                public boolean isVisible() {
                    // A slot is drawn only while its horizontal span overlaps the visible range
                    // from scroll to scroll plus the window width.
                    float scroll = itemScroll.getScroll().getInterpolatedValue().floatValue();
                    Vec2f pos = getPosition();
                    Vec2f sSize = itemScroll.getSize();

                    return pos.getX() + getSize().getX() > scroll &&
                            pos.getX() < scroll + sSize.getX();
                }
            };
            // Slot i sits at i times slotSpacing, centred vertically in the strip.
            slot.setBounds(i * slotSpacing, (scrollHeight - slotSize) / 2, slotSize, slotSize);

            // Slots whose rarity is not in the map keep their default background.
            if (rarityHashMap.containsKey(item.getRarity())) {
                slot.setBackground(rarityHashMap.get(item.getRarity()).getColor());
            }

            itemScroll.add(slot);
            if (i == GuiCaseShow.preLoaded.size() + 190) {
                slotResult = slot;
            }
        }
        // Marks the strip's horizontal centre, which func_73876_c lines the result slot up with.
        GuiElementPanel pointer = new GuiElementPanel();

        pointer.setCenteredBounds(panel.getSize().getX() / 2f,
                itemScroll.getPosition().getY() + itemScroll.getSize().getY() / 2f,
                2f, itemScroll.getSize().getY() + 4f);
        pointer.setColor(new Color(0.9f, 0.1f, 0.1f, 0.8f));
        pointer.zLevel += 105;

        panel.add(pointer);

        buttonSkip = new GuiElementButton();
        buttonSkip.setName("SKIP");
        buttonSkip.setCenteredBounds(panel.getSize().getX()/2f,panel.getSize().getY() - 80f,80,16);
        buttonSkip.setMouseListener(listener -> {
            // The jump happens only before tick 240. Tick 241 is past the ease, so the next tick
            // already sets the scroll to maxScroll, and the buttons show once the counter reaches
            // 260, 19 ticks later.
            if (curTime < 240) {
                curTime = 241;
            }

        });
        panel.add(buttonSkip);

        buttonGetPrize = new GuiElementButton();
        buttonGetPrize.setName(Loc.str("info.get_prize"));
        buttonGetPrize.setCenteredBounds(panel.getSize().getX()/2f,panel.getSize().getY() - 55f,120,18);
        buttonGetPrize.setVisible(false);
        buttonGetPrize.setMouseListener(listener -> {
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();

            Network.sendToServer("claim_prize",(buf)->{});
        });
        panel.add(buttonGetPrize);

        buttonOpenAgain = new GuiElementButton();
        buttonOpenAgain.setName(Loc.str("info.open_again"));
        buttonOpenAgain.setCenteredBounds(panel.getSize().getX()/2f,panel.getSize().getY() - 30f,120,18);
        buttonOpenAgain.setVisible(false);
        // Claims the current prize first, then requests a new opening at the player's truncated
        // position; this listener does not close the screen.
        buttonOpenAgain.setMouseListener(listener -> {
            Network.sendToServer("claim_prize",(buf)->{});
            Network.sendToServer("open_case",(buf)->{
                ByteBufferUtil.writePos(
                        buf,
                        new Pos(
                                (int) field_146297_k.field_71439_g.field_70165_t,
                                (int) field_146297_k.field_71439_g.field_70163_u,
                                (int) field_146297_k.field_71439_g.field_70161_v
                        )
                );
            });
        });

        panel.add(buttonOpenAgain);

        addElement(panel);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Nothing advances, not even curTime, until func_73866_w_ has created the slots.
        if (slotResult == null) return;

        // Example: a result slot at x 9800, 49 wide, a window 232 wide and randomOffset 0.8 give
        // 9824.5 - 116 + 14.7 = 9723.2 as maxScroll.
        float targetX = slotResult.getPosition().getX() + slotResult.getSize().getX() / 2;
        float centerX = itemScroll.getSize().getX() / 2;
        float randomShift = slotResult.getSize().getX() * (randomOffset - 0.5f);

        float maxScroll = targetX - centerX + randomShift;

        // From tick 260 the counter no longer advances, the buttons swap and the scroll is set to
        // maxScroll again each tick.
        if(curTime >= 260){
            buttonGetPrize.setVisible(true);
            buttonSkip.setVisible(false);
            // Open-again shows when GuiCaseShow.key is null or the func_146028_b check on it
            // passes.
            if(GuiCaseShow.key == null || field_146297_k.field_71439_g.field_71071_by.func_146028_b(GuiCaseShow.key)){
                buttonOpenAgain.setVisible(true);
            }
            itemScroll.getScroll().setFutureValue(maxScroll);
            return;
        } else if(curTime >= DELAY_START){

            float add = smooth(curTime - DELAY_START,0f,maxScroll,DURATION);

            // Capping at maxScroll keeps the ease from going past the target.
            itemScroll.getScroll().setFutureValue(Math.min(maxScroll, add));
        }

        curTime++;
    }

    // Exponential ease-out from b to b + c over duration d
    private float smooth(float t, float b, float c, float d) {
        // Past d the full c is returned. At t = d/2 the curve gives about 0.969c, and at t = d
        // about 0.999c, so most of the movement happens early.
        if(t > d){
            return b+c;
        }

        return (float) (c * (-Math.pow(2f,-10f * t/d) + 1f) + b);
    }
}
