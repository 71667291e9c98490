// Stand-in for Minecraft's World: placed blocks, tile entities and the stacks dropped on the ground.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class World implements IBlockAccess {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, TileEntity> tiles = new HashMap<>();
    public final List<ItemStack> droppedItems = new ArrayList<>();

    /**
     * An empty position holds air.
     */
    @Override
    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(Arrays.asList(x, y, z));
        return block != null ? block : (Block) Block.field_149771_c.func_82594_a("air");
    }

    /**
     * Every position is accepted and true is returned, unlike Minecraft, which returns false when
     * y lies outside 0 to 255.
     */
    public boolean func_147449_b(int x, int y, int z, Block block) {
        blocks.put(Arrays.asList(x, y, z), block);
        return true;
    }

    @Override
    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(Arrays.asList(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.field_145850_b = this;
        tiles.put(Arrays.asList(x, y, z), tile);
    }
}
