/*
 * Result screen for an opened case. It shows the chest, an effect texture chosen by the effect
 * string, the won item in a transparent slot, and the item's name in its rarity colour. Both the
 * claim button and func_146281_b send "claim_prize". The open-again button appears only if the
 * func_146028_b check on GuiCaseShow.key passes during layout. It sends the claim, then
 * "open_case" for GuiCaseShow.casePos, then clears the preloaded strip. A tick counter calls
 * close() once it reaches 20000.
 */
package ru.bravevan.casemod.gui;

import java.awt.Color;
import java.util.HashMap;

import net.minecraft.util.ResourceLocation;

import ru.bravevan.api.gui_v2.basic.GuiElementContainer;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementButton;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementLabel;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementPanel;
import ru.bravevan.api.gui_v2.basic.elements.slot.GuiElementSlot;
import ru.bravevan.api.localization.Loc;
import ru.bravevan.api.utils.ByteBufferUtil;
import ru.bravevan.casemod.Core;
import ru.bravevan.casemod.data.CaseItem;
import ru.bravevan.casemod.data.CaseRarity;
import ru.bravevan.network.Network;

public class GuiCaseOpened extends GuiElementContainer {
    private String caseName;
    private String effect;
    private HashMap<Integer,CaseRarity> rarityHashMap;

    private CaseItem resultItem;
    /**
     * Counts ticks from 0 and is compared with 20000 in func_73876_c.
     */
    private int time;

    public GuiCaseOpened(String caseName, String effect, CaseItem item, HashMap<Integer,CaseRarity> rarityHashMap) {
        this.caseName = caseName;
        this.effect = effect;
        this.rarityHashMap = rarityHashMap;
        resultItem = item;
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        Network.sendToServer("claim_prize",(buf)->{

        });
    }

    @Override
    public void func_73866_w_() {

        // The layout scales to fit a 380 × 300 design: a 760 × 450 screen gives min(2, 1.5) = 1.5,
        // so the panel is 547.5 × 375 and the chest 300.
        float scale = Math.min(
                field_146294_l / 380f,
                field_146295_m / 300f
        );

        float panelWidth  = 365 * scale;
        float panelHeight = 250 * scale;

        GuiElementPanel panel = new GuiElementPanel();
        panel.setCenteredBounds(field_146294_l / 2f, field_146295_m / 2f, panelWidth, panelHeight);
        panel.setMouseListener(GuiElementPanel.CHILD_LISTENER);

        float chestSize = panelHeight * 0.8f;

        GuiElementPanel chestPanel = new GuiElementPanel();
        chestPanel.setTexture(new ResourceLocation(Core.MODID, "textures/gui/chest.png"));
        chestPanel.setCenteredBounds(panel.getSize().getX() / 2f, panel.getSize().getY() / 2f - 20 * scale,
                chestSize, chestSize);
        panel.add(chestPanel);

        String text = Loc.str("info.get_prize");

        GuiElementLabel label = new GuiElementLabel();
        label.setLabelText(text);
        label.setTextScale(1.5f * scale);
        label.setCentered(true);

        label.setCenteredBounds(panel.getSize().getX() / 2f, chestPanel.getPosition().getY() + chestSize * 0.1f,
                1,1);
        panel.add(label);

        GuiElementPanel panelEffect = new GuiElementPanel();
        // The texture path is built from effect as given, so "glow" gives
        // textures/effect/glow.png.
        panelEffect.setTexture(new ResourceLocation(Core.MODID, "textures/effect/" + effect + ".png"));
        panelEffect.setCenteredBounds(panel.getSize().getX() / 2f, chestPanel.getPosition().getY() + chestSize / 2f,
                chestSize * 0.7f, chestSize * 0.7f);

        panel.add(panelEffect);

        GuiElementSlot slot = new GuiElementSlot(resultItem.getItem(),false);

        slot.setCenteredBounds(panel.getSize().getX() / 2f, chestPanel.getPosition().getY() + chestSize / 2f, chestSize * 0.3f, chestSize * 0.3f);
        // The slot's background is fully transparent, so only the item is drawn over the effect
        // texture.
        slot.setBackground(new Color(0f,0f,0f,0f));

        panel.add(slot);

        String itemName = resultItem.getItem().func_82833_r();

        GuiElementLabel itemLabel = new GuiElementLabel();
        itemLabel.setLabelText(itemName);
        // The result's rarity must be a key of rarityHashMap, because its colour is read without a
        // check.
        itemLabel.setColorText(rarityHashMap.get(resultItem.getRarity()).getColor());
        itemLabel.setTextScale(1.2f * scale);
        itemLabel.setCentered(true);

        itemLabel.setCenteredBounds(panel.getSize().getX() / 2f, slot.getPosition().getY() + slot.getSize().getY() + 10 * scale,
                1,1);
        panel.add(itemLabel);


        GuiElementButton claimAndCloseButton = new GuiElementButton();
        claimAndCloseButton.setName(Loc.str("info.get_prize"));
        // The two buttons sit 65 scaled units either side of centre. At scale 1.5 their centres
        // are 195 apart and each is 180 wide, leaving a 15-unit gap.
        claimAndCloseButton.setCenteredBounds(panel.getSize().getX()/2f - 65 * scale,panel.getSize().getY() - 40 * scale,120 * scale,20 * scale);
        claimAndCloseButton.setMouseListener(listener -> {
            Network.sendToServer("claim_prize",(buf)->{
            });


            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
        });
        panel.add(claimAndCloseButton);


        // Evaluated only when this layout method runs, so the button's presence depends on the
        // check at that moment.
        if (field_146297_k.field_71439_g.field_71071_by.func_146028_b(GuiCaseShow.key)) {
            GuiElementButton button = new GuiElementButton();
            button.setName(Loc.str("info.open_again"));
            button.setCenteredBounds(panel.getSize().getX()/2f + 65 * scale,panel.getSize().getY() - 40 * scale,120 * scale,20 * scale);
            button.setMouseListener(listener -> {
                // The claim is sent before the reopen request, and the request uses
                // GuiCaseShow.casePos rather than the player's position.
                Network.sendToServer("claim_prize",(buf)->{
                });
                Network.sendToServer("open_case",(data)->{
                    ByteBufferUtil.writePos(data, GuiCaseShow.casePos);
                });
                // Empties the preloaded strip, so the next roulette starts with its fillers.
                GuiCaseShow.clearPreLoad();
            });
            panel.add(button);
        }

        addElement(panel);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // Once time reaches 20000, close() is called; the counter still increments afterwards.
        if(time >= 20_000){
            close();
        }

        time++;
    }
}
