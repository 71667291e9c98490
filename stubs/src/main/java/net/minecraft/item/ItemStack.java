// Stand-in for Minecraft's ItemStack: an item, a size, a damage value and an optional tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {

    public int field_77994_a;
    private final Item item;
    private final int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.itemDamage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    public boolean func_77942_o() {
        return stackTagCompound != null;
    }

    public void func_77982_d(NBTTagCompound tag) {
        stackTagCompound = tag;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, itemDamage);
        if (stackTagCompound != null) {
            copy.stackTagCompound = stackTagCompound.func_74737_b();
        }
        return copy;
    }

    /**
     * Takes amount off this stack into a new one with a copy of the tag.
     */
    public ItemStack func_77979_a(int amount) {
        ItemStack split = func_77946_l();
        split.field_77994_a = amount;
        field_77994_a -= amount;
        return split;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return Objects.equals(a.stackTagCompound, b.stackTagCompound);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.field_77994_a == b.field_77994_a && a.item == b.item && a.itemDamage == b.itemDamage && func_77970_a(a, b);
    }

    /**
     * A name set with func_151001_c wins over the item's own.
     */
    public String func_82833_r() {
        NBTTagCompound display = func_77942_o() ? stackTagCompound.func_74775_l("display") : null;
        return display != null && display.func_74764_b("Name") ? display.func_74779_i("Name") : item.func_77653_i(this);
    }

    public ItemStack func_151001_c(String name) {
        if (stackTagCompound == null) {
            stackTagCompound = new NBTTagCompound();
        }
        NBTTagCompound display = stackTagCompound.func_74775_l("display");
        display.func_74778_a("Name", name);
        stackTagCompound.func_74782_a("display", display);
        return this;
    }

    public EnumRarity func_77953_t() {
        // Always common in this stub, while the game asks the item, so enchanted stacks show as
        // rare.
        return EnumRarity.common;
    }

    /**
     * The name, then whatever the listeners of ItemTooltipEvent make of the lines.
     */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<>();
        // Only the name in this stub, while the game also lists lore, enchantments, attribute
        // modifiers and, when advanced, the item id.
        lines.add(func_82833_r());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }

    @Override
    public String toString() {
        // This stub prints the registry name and the tag, while the game prints the unlocalized
        // name and no tag.
        return field_77994_a + "x" + Item.field_150901_e.func_148750_c(item) + "@" + itemDamage
                + (stackTagCompound == null ? "" : " " + stackTagCompound);
    }
}
