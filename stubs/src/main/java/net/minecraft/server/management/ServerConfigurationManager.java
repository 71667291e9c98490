// Stand-in for Minecraft's ServerConfigurationManager: the online players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {

    public final List<EntityPlayerMP> field_72404_b = new ArrayList<>();
}
