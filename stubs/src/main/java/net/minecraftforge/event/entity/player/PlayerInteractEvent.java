// Stand-in for Forge's PlayerInteractEvent: posted when a player clicks with the held item.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerInteractEvent extends Event {

    public enum Action {
        RIGHT_CLICK_AIR,
        RIGHT_CLICK_BLOCK
    }

    public final Action action;
    public final EntityPlayer entityPlayer;

    public PlayerInteractEvent(EntityPlayer player, Action action) {
        this.entityPlayer = player;
        this.action = action;
    }
}
