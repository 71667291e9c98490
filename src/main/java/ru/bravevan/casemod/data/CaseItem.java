/*
 * Pairs an item stack with a rarity id and a change value. It can also be wrapped as a
 * WeightedRandom.Item so entries can be drawn by weight.
 */
package ru.bravevan.casemod.data;

import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraft.util.WeightedRandom;

public class CaseItem {
    private ItemStack item;
    private int rarity;
    private float change;

    public CaseItem(ItemStack item, int rarity) {
        this.item = item;
        this.rarity = rarity;
    }

    public void setChange(float change) {
        this.change = change;
    }

    public float getChange() {
        return change;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getRarity() {
        return rarity;
    }

    /**
     * Equality uses rarity plus ItemStack.func_77989_b on the two stacks; change is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CaseItem caseItem = (CaseItem) o;
        return rarity == caseItem.rarity &&
                ItemStack.func_77989_b(item, caseItem.item);
    }

    @Override
    public int hashCode() {
        // Hashes the stack's func_77973_b, size field, func_77960_j and func_77978_p with rarity;
        // change stays out, as in equals.
        return Objects.hash(item.func_77973_b(), item.field_77994_a, item.func_77960_j(), item.func_77978_p(), rarity);
    }

    public static class CaseWeightedItem extends WeightedRandom.Item {
        private CaseItem item;

        /**
         * The weight is fixed when the wrapper is built, and the wrapped entry's change value is
         * not read here.
         */
        public CaseWeightedItem(int weight, CaseItem item) {
            super(weight);
            this.item = item;
        }

        public CaseItem getItem() {
            return item;
        }
    }
}
