/*
 * Immutable display data for one rarity: a name, a colour and visualCycle. When visualCycle is
 * positive, GuiCaseOpen forces this rarity into every N-th filler slot.
 */
package ru.bravevan.casemod.data;

import java.awt.Color;

public class CaseRarity {
    private String name;
    private Color color;
    private int visualCycle;

    public CaseRarity(String name, Color color, int visualCycle) {
        this.name = name;
        this.color = color;
        this.visualCycle = visualCycle;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public int getVisualCycle() {
        return visualCycle;
    }
}
