/*
 * One possible drop of a case: an item stack that is built lazily, its relative weight and the id
 * of the rarity it is shown with.
 */
package ru.teldevia.casemod.casemod.data;

import com.google.gson.annotations.SerializedName;

import ru.Annot;
import ru.teldevia.casemod.api.item.LazyItemStack;

@Annot(Annot.Side.SERVER)
public class CaseItem {

    @SerializedName("item")
    private LazyItemStack item;
    /**
     * Relative weight, where only its share of the case's total matters in generateDrop.
     */
    @SerializedName("change")
    private float change;
    /**
     * Matched against CaseRarity.getId when a case is opened, and with no match the first rarity
     * is used.
     */
    @SerializedName("rarity")
    private int rarity;

    public CaseItem(LazyItemStack item, float change, int rarity) {
        this.item = item;
        this.change = change;
        this.rarity = rarity;
    }

    public LazyItemStack getItem() {
        return item;
    }

    public float getChange() {
        return change;
    }

    public int getRarity() {
        return rarity;
    }
}
