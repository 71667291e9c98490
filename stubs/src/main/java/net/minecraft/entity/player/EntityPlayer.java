// Stand-in for Minecraft's EntityPlayer: a named player with a position, an inventory and a world.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer implements ICommandSender {

    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71069_bz = new Container();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public boolean field_82175_bq;
    private final String username;

    public EntityPlayer(World world, String name) {
        field_70170_p = world;
        username = name;
    }

    public String func_70005_c_() {
        return username;
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    /**
     * Slot 0 is the held item; the armour slots are not kept.
     */
    public void func_70062_b(int slot, ItemStack stack) {
        if (slot == 0) {
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        }
    }

    public void func_71019_a(ItemStack stack, boolean randomly) {
        if (stack != null) {
            // This stub adds the stack to the world's dropped list and ignores randomly, while the
            // game spawns an item entity.
            field_70170_p.droppedItems.add(stack);
        }
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_71038_i() {
        field_82175_bq = true;
    }
}
