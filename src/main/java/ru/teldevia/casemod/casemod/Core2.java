/*
 * Mod entry point registered under the casemod id that forwards the pre-initialization and
 * server-starting events to whichever proxy FML injects for the running side.
 */
package ru.teldevia.casemod.casemod;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

@Mod(modid = Core2.MODID, name = Core2.NAME, version = Core2.VERSION)
public class Core2 {

    public static final String MODID = "casemod";
    public static final String NAME = "Case Mod";
    public static final String VERSION = "1.0";

    /**
     * FML injects ClientProxy on a physical client and ServerProxy on a dedicated server, and both
     * event handlers below call through this field.
     */
    @SidedProxy(clientSide = "ru.teldevia.casemod.casemod.ClientProxy", serverSide = "ru.teldevia.casemod.casemod.ServerProxy")
    public static IProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void serverStartingEvent(FMLServerStartingEvent event) {
        proxy.serverStartingEvent(event);
    }
}
