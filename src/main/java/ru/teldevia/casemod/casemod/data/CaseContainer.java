/*
 * One case as Gson reads it from JSON: its name, block and key names, chest texture, drop list and
 * rarities. generateDrop picks one drop at random, with each drop's chance proportional to its
 * change weight.
 */
package ru.teldevia.casemod.casemod.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

import ru.Annot;

@Annot(Annot.Side.SERVER)
public class CaseContainer {

    @SerializedName("caseName")
    private String caseName;
    @SerializedName("blockName")
    private String blockName;
    @SerializedName("keyName")
    private String keyName;
    @SerializedName("chestTexture")
    private String chestTexture;
    @SerializedName("drop")
    private List<CaseItem> drop;
    @SerializedName("rarities")
    private List<CaseRarity> rarities;
    private static Random RAND = new Random();

    public CaseContainer(String caseName, String blockName, String keyName, List<CaseItem> drop, List<CaseRarity> rarities) {
        this.blockName = blockName;
        this.keyName = keyName;
        this.drop = drop;
        this.rarities = rarities;
        this.caseName = caseName;
    }

    public String getChestTexture() {
        return chestTexture;
    }

    /**
     * The weights don't need to add up to 1. For example, with changes 1 and 3 the sum is 4, so
     * the bounds are 0.25 and 1.0, and a roll of 0.5 returns the second item.
     */
    public CaseItem generateDrop() {
        float sum = 0;
        float cumulative = 0;

        for (CaseItem item : drop) {
            sum += item.getChange();
        }

        float result = RAND.nextFloat();

        for (CaseItem item : drop) {
            cumulative += item.getChange() / sum;
            if (result < cumulative) {
                return item;
            }
        }

        // Reached when the list is empty, when every weight is zero (0/0 gives NaN, and no roll is
        // below NaN), or when float rounding leaves the last bound under the roll. Callers treat
        // null as no drop.
        return null;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getKeyName() {
        return keyName;
    }

    public List<CaseItem> getDrop() {
        return drop;
    }

    public List<CaseRarity> getRarities() {
        return rarities;
    }
}
