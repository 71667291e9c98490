package ru.bravevan.api.gui_v2.basic;

import java.util.Comparator;

/**
 * Sorts elements in descending order. The first to be rendered
 * - of major
 */
public class ComparatorPriorityElement implements Comparator<Renderable> {
    @Override
    public int compare(Renderable o1, Renderable o2) {
        byte o1p = o1.getPriorityRender(), o2p = o2.getPriorityRender();
        // Reversed order: highest priority comes first.
        return Byte.compare(o2p, o1p);
    }
}
