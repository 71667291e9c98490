package ru.teldevia.casemod.api.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;

/**
 * A block position.
 */
public class Pos {

  private final int x;
  private final int y;
  private final int z;

  public Pos(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int x() {
    return x;
  }

  public int y() {
    return y;
  }

  public int z() {
    return z;
  }

  /**
   * Straight-line distance from the player's position to this one.
   */
  public double distanceTo(EntityPlayer player) {
    // Measured to the integer coordinates themselves, with no half-block offset.
    double dx = player.field_70165_t - x;
    double dy = player.field_70163_u - y;
    double dz = player.field_70161_v - z;
    return Math.sqrt(dx * dx + dy * dy + dz * dz);
  }

  /**
   * The tile entity at this position, or null.
   */
  @SuppressWarnings("unchecked")
  public <T extends TileEntity> T getTile(IBlockAccess access) {
    // The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
    // result, not here.
    return (T) access.func_147438_o(x, y, z);
  }
}
