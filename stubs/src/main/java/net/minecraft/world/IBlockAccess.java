// Stand-in for Minecraft's IBlockAccess: blocks and tile entities by position.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {

    Block func_147439_a(int x, int y, int z);

    TileEntity func_147438_o(int x, int y, int z);
}
