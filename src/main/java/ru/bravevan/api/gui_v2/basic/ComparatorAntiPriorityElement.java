package ru.bravevan.api.gui_v2.basic;

import java.util.Comparator;

/**
 * Sorts in increasing order elements. The first to be rendered,
 * when iteration - the main ones.
 */
public class ComparatorAntiPriorityElement implements Comparator<Renderable> {
    @Override
    public int compare(Renderable o1, Renderable o2) {
        byte o1p = o1.getPriorityRender(), o2p = o2.getPriorityRender();
        // Lower priority first, so the highest priority is drawn last and ends on top.
        return Byte.compare(o1p, o2p);
    }
}
