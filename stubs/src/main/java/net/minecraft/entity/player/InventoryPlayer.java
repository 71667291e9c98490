// Stand-in for Minecraft's InventoryPlayer: 36 slots, the first nine the hotbar with one held.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {

    public ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    public boolean func_146028_b(Item item) {
        for (ItemStack stack : field_70462_a) {
            if (stack != null && stack.func_77973_b() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills like stacks up to 64, then empty slots; what does not fit stays in the given stack.
     * False when nothing fits.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0 || stack.func_77973_b() == null) {
            return false;
        }
        int before = stack.field_77994_a;
        for (ItemStack slot : field_70462_a) {
            if (slot != null && slot.func_77973_b() == stack.func_77973_b() && slot.func_77960_j() == stack.func_77960_j()
                    && ItemStack.func_77970_a(slot, stack)) {
                // Every stack caps at 64 in this stub, while the game caps at the item's own
                // maximum, so tools stack to one.
                int moved = Math.min(stack.field_77994_a, func_70297_j_() - slot.field_77994_a);
                if (moved > 0) {
                    slot.field_77994_a += moved;
                    stack.field_77994_a -= moved;
                }
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77979_a(Math.min(stack.field_77994_a, func_70297_j_()));
            }
        }
        return stack.field_77994_a < before;
    }

    @Override
    public int func_70302_i_() {
        // The count is 36 in this stub, while the game's adds the four armour slots, for 40.
        return field_70462_a.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return field_70462_a[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = field_70462_a[slot];
        if (stack == null) {
            return null;
        }
        if (stack.field_77994_a <= amount) {
            field_70462_a[slot] = null;
            return stack;
        }
        return stack.func_77979_a(amount);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = field_70462_a[slot];
        field_70462_a[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        field_70462_a[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Always true in this stub, while the game refuses when the owner is dead or the player is
        // more than eight blocks away.
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
