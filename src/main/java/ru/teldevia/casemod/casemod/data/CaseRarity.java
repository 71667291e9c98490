/*
 * A display tier for drops, made of a name, a color, an effect string, the id that CaseItem.rarity
 * refers to, and visualCycle. ToServerReader sends every field except effect in show_case and
 * sends the effect in show_opened_case.
 */
package ru.teldevia.casemod.casemod.data;

import com.google.gson.annotations.SerializedName;

import java.awt.Color;

import ru.Annot;

@Annot(Annot.Side.SERVER)
public class CaseRarity {

    @SerializedName("name")
    private String name;
    /**
     * Sent to the client as four ints in the order red, green, blue, alpha.
     */
    @SerializedName("color")
    private Color color;
    @SerializedName("effect")
    private String effect;
    /**
     * Lookups take the first rarity in list order whose id matches, so a duplicate id later in the
     * list is never chosen.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("visualCycle")
    private int visualCycle;

    public CaseRarity(String name, Color color, String effect, int id, int visualCycle) {
        this.name = name;
        this.color = color;
        this.effect = effect;
        this.id = id;
        this.visualCycle = visualCycle;
    }

    /**
     * visualCycle defaults to 0, and because Gson sets fields directly, a JSON entry without
     * visualCycle also reads as 0.
     */
    public CaseRarity(String name, Color color, String effect, int id) {
        this(name, color, effect, id, 0);
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public String getEffect() {
        return effect;
    }

    public int getId() {
        return id;
    }

    public int getVisualCycle() {
        return visualCycle;
    }
}
