/*
 * Contract for the side-specific proxies that Core2 forwards its two lifecycle events to.
 */
package ru.teldevia.casemod.casemod;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

public interface IProxy {

    void preInit(FMLPreInitializationEvent event);
    void serverStartingEvent(FMLServerStartingEvent event);
}
