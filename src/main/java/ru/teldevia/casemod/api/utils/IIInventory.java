/*
 * Gives a class backed by an ItemStack array IInventory behaviour through default methods, leaving
 * getInventoryArray and func_70296_d abstract. Every default reads and writes the returned array
 * in place, so it must return the same live array each time, with null meaning an empty slot. The
 * static findAndDelete and delete remove a requested amount of matching items from any IInventory
 * through that inventory's own slot methods.
 */
package ru.teldevia.casemod.api.utils;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import ru.Annot;
import ru.bravevan.api.utils.StringUtil;

@Annot(Annot.Side.SERVER)
public interface IIInventory extends IInventory, Iterable<ItemStack> {

  ItemStack[] getInventoryArray();

  /**
   * Null slots are skipped, so list indices need not match slot ids.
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

  @Override
  default int func_70302_i_() {
    return getInventoryArray().length;
  }

  @Override
  default ItemStack func_70301_a(int id) {
    return getInventoryArray()[id];
  }

  @Override
  default ItemStack func_70298_a(int id, int count) {
    // Takes up to count items from slot id. A slot of 6 asked for 10 returns that same 6-item
    // stack object and leaves the slot null, while a larger slot has count taken off through
    // func_77979_a.
    if (getInventoryArray()[id] != null) {
      ItemStack itemstack;
      if (getInventoryArray()[id].field_77994_a <= count) {
        itemstack = getInventoryArray()[id];
        getInventoryArray()[id] = null;
        this.func_70296_d();
        return itemstack;
      } else {
        itemstack = getInventoryArray()[id].func_77979_a(count);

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

  @Override
  default ItemStack func_70304_b(int id) {
    // The slot is emptied without calling func_70296_d, unlike func_70298_a and func_70299_a.
    if (getInventoryArray()[id] != null) {
      ItemStack itemstack = getInventoryArray()[id];
      getInventoryArray()[id] = null;
      return itemstack;
    } else {
      return null;
    }
  }

  @Override
  default void func_70299_a(int id, ItemStack stack) {
    getInventoryArray()[id] = stack;
    // The stack is stored first and then clamped in place, so the caller's own object shrinks:
    // setting a 70-item stack with the default limit of 64 leaves 64 in the slot and in the
    // caller's stack.
    if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
      stack.field_77994_a = this.func_70297_j_();
    }
    func_70296_d();
  }

  @Override
  default String func_145825_b() {
    if (this instanceof TileEntity) {
      TileEntity tile = (TileEntity) this;
      // Built from the block's func_149739_a string with its first character upper-cased, prefixed
      // by Tile.
      return "Tile" + StringUtil.firstCharUpCase(tile.func_145838_q().func_149739_a());
    } else {
      return "IIInventory basic";
    }
  }

  @Override
  default boolean func_145818_k_() {
    return false;
  }

  @Override
  default int func_70297_j_() {
    return 64;
  }

  @Override
  void func_70296_d();

  @Override
  default boolean func_70300_a(EntityPlayer player) {
    // For tile entities the world must still hold this same object at its coordinates, and
    // func_70092_e to the block centre, at each coordinate plus 0.5, must be at most 64. Any other
    // implementer always passes.
    if (this instanceof TileEntity) {
      TileEntity tile = (TileEntity) this;
      TileEntity validTile = tile.func_145831_w()
          .func_147438_o(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
      return validTile == this &&
          player.func_70092_e(tile.field_145851_c + 0.5D, tile.field_145848_d + 0.5D,
              tile.field_145849_e + 0.5D) <= 64.0D;
    }
    return true;
  }

  @Override
  default void func_70295_k_() {
  }

  @Override
  default void func_70305_f() {
  }

  @Override
  default boolean func_94041_b(int id, ItemStack stack) {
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
    // Nulls every slot without calling func_70296_d.
    for (int i = 0; i < func_70302_i_(); i++) {
      this.getInventoryArray()[i] = null;
    }
  }

  static int findAndDelete(IInventory inventory, ItemStack itemStack) {
    // Returns how much of itemStack's count could not be removed, draining matching slots in
    // order. Asking for 10 with slots of 4 and 8 empties the first, leaving 6, then takes 6 from
    // the second and returns 0.
    int leftItems = itemStack.field_77994_a;
    for (int i = 0; i < inventory.func_70302_i_(); i++) {
      ItemStack stack = inventory.func_70301_a(i);
      if (!ItemStack
          .func_77970_a(stack, itemStack)
          || itemStack.func_77973_b() != stack.func_77973_b()
          || itemStack.func_77960_j() != stack.func_77960_j()) {
        continue;
      }
      leftItems -= stack.field_77994_a;
      if (leftItems <= 0) {
        // leftItems is zero or negative here, so the stack's count plus leftItems is exactly what
        // was still needed from this slot.
        inventory.func_70298_a(i, stack.field_77994_a + leftItems);
        leftItems = 0;
        return leftItems;
      } else {
        inventory.func_70298_a(i, stack.field_77994_a);
      }

    }
    return leftItems;
  }

  static boolean delete(IInventory inventory, ItemStack itemStack) {
    // True only when the whole count was removed; a partial removal still keeps the items it took
    // out.
    return findAndDelete(inventory, itemStack) == 0;
  }

  @Nonnull
  @Override
  default Iterator<ItemStack> iterator() {
    // Walks the raw array with null slots included, unlike toList.
    return Iterators.forArray(getInventoryArray());
  }

  default void validate() {
    for (int i = 0; i < this.func_70302_i_(); i++) {
      ItemStack stack = this.func_70301_a(i);
      // Slots with zero or negative counts are cleared through func_70299_a, which also calls
      // func_70296_d for each cleared slot.
      if (stack != null && stack.field_77994_a <= 0) {
        this.func_70299_a(i, null);
      }
    }
  }
}
