/*
 * Holds an item spec in the form Gson reads from the id, count, meta, stacks, tooltip and name
 * keys, and builds real ItemStacks from it only on first use. initialize fills a cached list
 * either from the stacks entry strings or, when there are none, from the registry name.
 * toItemStack and getAllItems trigger initialize while the cache is null. toItemStack returns a
 * copy of the first cached stack, or a stack built from the name, with the tooltip stored under
 * the NBT key info and the colorized display name applied.
 */
package ru.teldevia.casemod.api.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.Annot;
import ru.bravevan.api.utils.StringUtil;

@Annot(Annot.Side.SERVER)
public class LazyItemStack {

  @SerializedName("id")
  private String name;
  @SerializedName("count")
  private int count = 1;
  @SerializedName("meta")
  private int meta = 0;

  @SerializedName("stacks")
  private List<String> stacks;

  @SerializedName("tooltip")
  private String tooltip;

  @SerializedName("name")
  private String stackName;

  /**
   * Cache filled by initialize, where null means not built yet; equals and hashCode ignore it.
   */
  private List<ItemStack> allItems;

  /**
   * Gson builds specs through this, so count and meta keep their defaults when a spec leaves them
   * out.
   */
  private LazyItemStack() {
  }

  public LazyItemStack(String name, int count, int meta) {
    this.name = name;
    this.count = count;
    this.meta = meta;
  }

  public LazyItemStack(ItemStack stack) {
    // The stored name is the string Item.field_150901_e gives for the stack's item, and
    // toItemStack and initialize look the item back up by that string through func_82594_a.
    name = Item.field_150901_e.func_148750_c(stack.func_77973_b());
    count = stack.field_77994_a;
    meta = stack.func_77960_j();
  }

  public LazyItemStack(Item item) {
    this(item, 1, 0);
  }

  public LazyItemStack(Item item, int count, int meta) {
    name = Item.field_150901_e.func_148750_c(item);
    this.count = count;
    this.meta = meta;
  }

  public LazyItemStack(Block itemBlock) {
    this(Item.func_150898_a(itemBlock));
  }

  public ItemStack toItemStack() {
    if (allItems == null) {
      initialize();
    }
    // Empty only when stacks is absent or empty and name is null or unknown, or every entry in
    // stacks was skipped; the stack is then built from name, and an unknown name gives null.
    if (allItems == null || allItems.isEmpty()) {
      Item item = (Item) Item.field_150901_e.func_82594_a(name);
      if (item == null) {
        return null;
      }
      // A new stack is built on each call on this path, so the tooltip and name writes below never
      // reach the cache.
      ItemStack stack = new ItemStack(item, count, meta);
      if (tooltip != null) {
        // An empty NBTTagCompound is attached first when the stack has none, so the tooltip can be
        // written under the key info.
        if (!stack.func_77942_o()) {
          stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74778_a("info", tooltip);
      }
      if (stackName != null) {
        stack.func_151001_c(StringUtil.colorize(stackName));
      }
      return stack;
    } else {
      // The cached stack is copied, so the tooltip and name set below never change it, and each
      // call returns a fresh stack.
      ItemStack firstItem = allItems.get(0).func_77946_l();
      if (tooltip != null) {
        if (!firstItem.func_77942_o()) {
          firstItem.func_77982_d(new NBTTagCompound());
        }
        firstItem.func_77978_p().func_74778_a("info", tooltip);
      }
      if (stackName != null) {
        firstItem.func_151001_c(StringUtil.colorize(stackName));
      }
      return firstItem;
    }
  }

  public void initialize() {
    // Any earlier cache is replaced, so each call rebuilds the list from the current fields.
    allItems = new ArrayList<>();
    if (stacks == null || stacks.isEmpty()) {
      if (name != null && Item.field_150901_e.func_82594_a(name) != null) {
        // Only this path uses the spec's count and meta; stacks entries start from new
        // ItemStack(item) and ignore both.
        allItems.add(new ItemStack((Item) Item.field_150901_e.func_82594_a(name), count, meta));
      }
    } else {
      // Entry format: "<item id> [<enchantId:level,...>|null] [<count>]"
      stacks.forEach(entryItem -> {
        String[] fields = entryItem.split(" ");
        // Fields are split on single spaces, and an entry of only spaces splits to an empty array,
        // which is skipped. With a doubled space, as in "a  b", fields[1] is empty and fields[2]
        // is "b".
        if (fields.length < 1) {
          return;
        }
        Item item = (Item) Item.field_150901_e.func_82594_a(fields[0]);
        if (item == null) {
          return;
        }
        ItemStack itemStack = new ItemStack(item);
        if (fields.length > 1 && !fields[1].equals("null")) {
          Map allEnchantments = EnchantmentHelper.func_82781_a(itemStack);
          for (String enchantment : fields[1].split(",")) {
            if (enchantment == null || enchantment.isEmpty() || !enchantment.contains(":")) {
              continue;
            }
            // For example, "16:2" sets enchantment 16 to level 2, and a later pair with the same
            // id overwrites the earlier level. A non-numeric id or level makes Integer.valueOf
            // throw NumberFormatException out of initialize.
            allEnchantments.put(Integer.valueOf(enchantment.split(":")[0]),
                Integer.valueOf(enchantment.split(":")[1]));
          }
          EnchantmentHelper.func_82782_a(allEnchantments, itemStack);
        }
        if (fields.length > 2) {
          // The third field replaces the starting count; non-numeric text throws
          // NumberFormatException.
          itemStack.field_77994_a = Integer.valueOf(fields[2]);
        }
        allItems.add(itemStack);
      });
    }
  }

  public List<ItemStack> getAllItems() {
    if (allItems == null) {
      initialize();
    }
    return allItems;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LazyItemStack that = (LazyItemStack) o;
    // Only the spec fields are compared, so specs that differ only in tooltip or display name are
    // equal.
    return count == that.count &&
        meta == that.meta &&
        Objects.equals(name, that.name) &&
        Objects.equals(stacks, that.stacks);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, count, meta, stacks);
  }
}
