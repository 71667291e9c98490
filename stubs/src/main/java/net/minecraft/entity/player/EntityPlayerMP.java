// Stand-in for Minecraft's EntityPlayerMP: a player as the server knows it.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }
}
