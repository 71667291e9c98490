/*
 * Client-side proxy that hands pre-initialization to Core.preInit and does nothing when a server
 * starts.
 */
package ru.teldevia.casemod.casemod;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import ru.bravevan.casemod.Core;

public class ClientProxy implements IProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        Core.preInit(event);
    }

    @Override
    public void serverStartingEvent(FMLServerStartingEvent event) {

    }

}
