/*
 * Implements the IInventory slot methods as defaults over the one ItemStack array that
 * getInventoryArray returns. An implementor supplies only that array and func_70296_d, which the
 * mutating defaults call after a change. Every default reads and writes the array in place, so
 * getInventoryArray must return the same live array on each call or writes are lost. The static
 * findAndDelete and the two delete overloads remove stacks from any IInventory through its slot
 * methods.
 */
package ru.bravevan.api.gui_v2.container;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import ru.bravevan.api.utils.StringUtil;

public interface IIInventory extends IInventory, Iterable<ItemStack> {
    ItemStack[] getInventoryArray();

    /**
     * Null slots are skipped, so the list length is the number of occupied slots rather than the
     * slot count.
     */
    default List<ItemStack> toList() {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack stack : getInventoryArray()) {
            if (stack != null) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    default int func_70302_i_() {
        return getInventoryArray().length;
    }

    default ItemStack func_70301_a(int id) {
        return getInventoryArray()[id];
    }

    /**
     * If the slot's field_77994_a is at most amount, the whole stack is returned and the slot
     * cleared, so asking 15 of a 10 stack empties the slot. Otherwise the part comes from
     * func_77979_a, and the slot is cleared only if its field_77994_a then reads 0. An empty slot
     * returns null.
     */
    default ItemStack func_70298_a(int id, int amount) {
        if (getInventoryArray()[id] != null) {
            ItemStack itemstack;
            if (getInventoryArray()[id].field_77994_a <= amount) {
                itemstack = getInventoryArray()[id];
                getInventoryArray()[id] = null;
                this.func_70296_d();
                return itemstack;
            } else {
                itemstack = getInventoryArray()[id].func_77979_a(amount);

                if (getInventoryArray()[id].field_77994_a == 0) {
                    getInventoryArray()[id] = null;
                }

                this.func_70296_d();
                return itemstack;
            }
        } else {
            return null;
        }
    }

    default ItemStack func_70304_b(int id) {
        if (getInventoryArray()[id] != null) {
            ItemStack itemstack = getInventoryArray()[id];
            getInventoryArray()[id] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    /**
     * The stored stack object itself is capped at func_70297_j_ (64 by default): a stack with
     * field_77994_a of 100 is changed to 64 in place, and the other 36 are kept nowhere.
     */
    default void func_70299_a(int id, ItemStack itemstack) {
        getInventoryArray()[id] = itemstack;

        if (itemstack != null && itemstack.field_77994_a > this.func_70297_j_()) {
            itemstack.field_77994_a = this.func_70297_j_();
        }

        this.func_70296_d();
    }

    default String func_145825_b() {
        if (this instanceof TileEntity) {
            TileEntity tile = (TileEntity) this;
            return "Tile" + StringUtil.firstCharUpCase(tile.func_145838_q().func_149739_a());
        }
        return "IIInventory basic";
    }

    default boolean func_145818_k_() {
        return false;
    }

    default int func_70297_j_() {
        return 64;
    }

    void func_70296_d();

    default boolean func_70300_a(EntityPlayer player) {
        if (this instanceof TileEntity) {
            TileEntity tile = (TileEntity) this;
            // True only while the world still holds this very object at its coordinates and the
            // player's func_70092_e to the block centre is at most 64.0; anything that is not a
            // TileEntity always passes.
            TileEntity validTile = tile.func_145831_w().func_147438_o(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
            return validTile == this && player.func_70092_e(tile.field_145851_c + 0.5D, tile.field_145848_d + 0.5D, tile.field_145849_e + 0.5D) <= 64.0D;
        }
        return true;
    }

    default void func_70295_k_() {

    }

    default void func_70305_f() {

    }

    default boolean func_94041_b(int slot, ItemStack item) {
        return true;
    }

    default boolean isEmpty() {
        for (ItemStack stack : getInventoryArray()) {
            if (stack != null && stack.field_77994_a > 0) {
                return false;
            }
        }
        return true;
    }

    default void clear() {
        for (int i = 0; i < this.func_70302_i_(); ++i) {
            getInventoryArray()[i] = null;
        }
    }

    class InventoryImpl implements IIInventory {
        private ItemStack[] stacks;

        private InventoryImpl(IInventory inventory) {
            stacks = new ItemStack[inventory.func_70302_i_()];
            for (int i = 0; i < inventory.func_70302_i_(); i++) {
                ItemStack stack = inventory.func_70301_a(i);
                stacks[i] = stack == null ? null : stack.func_77946_l();
            }
        }

        @Override
        public ItemStack[] getInventoryArray() {
            return stacks;
        }

        @Override
        public void func_70296_d() {

        }


    }

    /**
     * Найти и удалить из `inventory` все вещи, которые есть в `stackDelete.stackSize`
     *
     * @param inventory   где ищем
     * @param stackDelete задаём на удаление
     * @return сколько не удалось удалить
     */
    static int findAndDelete(IInventory inventory, ItemStack stackDelete) {
        // Worked case: asking for 10 with matching slots of 4 and 8 leaves 6 after the first slot,
        // which is removed whole, then -2 at the second, which gives up 8 + (-2) = 6, and 0 is
        // returned.
        int leftItems = stackDelete.field_77994_a;

        for (int i = 0; i < inventory.func_70302_i_(); ++i) {

            ItemStack stack = inventory.func_70301_a(i);

            if (ItemStack.func_77970_a(stack, stackDelete) && stackDelete.func_77973_b() == stack.func_77973_b() && stackDelete.func_77960_j() == stack.func_77960_j()) {
                leftItems -= stack.field_77994_a;
                if (leftItems <= 0) {
                    // leftItems is zero or negative here, so only the part still owed is taken and
                    // the rest stays in the slot.
                    inventory.func_70298_a(i, stack.field_77994_a + leftItems);
                    leftItems = 0;
                    break;
                } else {
                    inventory.func_70298_a(i, stack.field_77994_a);
                }
            }
        }

        return leftItems;
    }

    static boolean delete(IInventory inventory, ItemStack stackDelete){
        return findAndDelete(inventory, stackDelete) == 0;
    }



    /**
     * Every non-null stack is attempted even after one fails, and removals already made are kept,
     * so a false result can still leave inventory changed.
     */
    static boolean delete(IInventory inventory, IInventory inventoryDelete){
        boolean delete = true;

        for(int i = 0; i < inventoryDelete.func_70302_i_(); i++){
            ItemStack stack = inventoryDelete.func_70301_a(i);
            if(stack != null && !delete(inventory, stack)){
                delete = false;
            }
        }
        return delete;
    }

    @Nonnull
    @Override
    default Iterator<ItemStack> iterator() {
        // Unlike toList, this walks the backing array directly, null slots included.
        return Iterators.forArray(getInventoryArray());
    }

    /**
     * Goes through func_70299_a so that func_70296_d is called for each slot nulled.
     */
    default void validate(){
        for(int i = 0; i < func_70302_i_(); i++){
            ItemStack stack = func_70301_a(i);
            if(stack != null && stack.field_77994_a <= 0){
                func_70299_a(i, null);
            }
        }
    }
}
