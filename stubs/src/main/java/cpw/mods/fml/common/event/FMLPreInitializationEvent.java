// Stand-in for FML's pre-initialization event, the first lifecycle call a mod gets.
package cpw.mods.fml.common.event;

/**
 * Carries nothing here; FML's also gives the mod's config file and log.
 */
public class FMLPreInitializationEvent {
}
