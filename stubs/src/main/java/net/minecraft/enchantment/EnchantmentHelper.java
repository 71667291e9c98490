// Stand-in for Minecraft's EnchantmentHelper: a stack's enchantment ids and levels, kept in its tag.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EnchantmentHelper {

    public static Map<Integer, Integer> func_82781_a(ItemStack stack) {
        Map<Integer, Integer> levels = new LinkedHashMap<>();
        if (stack.func_77942_o()) {
            // This stub keys the levels by id in a compound, while the game keeps "ench" as a list
            // of id and lvl compounds.
            NBTTagCompound ench = stack.func_77978_p().func_74775_l("ench");
            for (String id : ench.func_150296_c()) {
                levels.put(Integer.valueOf(id), ench.func_74762_e(id));
            }
        }
        return levels;
    }

    public static void func_82782_a(Map<Integer, Integer> levels, ItemStack stack) {
        NBTTagCompound ench = new NBTTagCompound();
        levels.forEach((id, level) -> ench.func_74768_a(String.valueOf(id), level));
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74782_a("ench", ench);
    }
}
