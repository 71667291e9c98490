// Stand-in for Minecraft's WeightedRandom: a pick from items in proportion to their weights.
package net.minecraft.util;

import java.util.Collection;
import java.util.Random;

public class WeightedRandom {

    /**
     * A total weight of zero or less has nothing to pick and throws IllegalArgumentException.
     */
    public static Item func_76271_a(Random random, Collection<? extends Item> items) {
        int total = 0;
        for (Item item : items) {
            total += item.field_76292_a;
        }
        if (total <= 0) {
            throw new IllegalArgumentException("total weight " + total);
        }
        int pick = random.nextInt(total);
        for (Item item : items) {
            pick -= item.field_76292_a;
            if (pick < 0) {
                return item;
            }
        }
        return null;
    }

    public static class Item {
        protected int field_76292_a;

        public Item(int weight) {
            field_76292_a = weight;
        }
    }
}
