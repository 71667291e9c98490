/*
 * Returns the running server's list of EntityPlayerMP objects, handing back the field itself
 * rather than a new list.
 */
package ru.teldevia.casemod.api;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import ru.Annot;

@Annot(Annot.Side.SERVER)
public class PlayerSearcher {

  public static List<EntityPlayerMP> findAll(){
    return MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
  }

}
