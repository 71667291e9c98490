// Stand-in for FML's Loader: where the game keeps its config folder.
package cpw.mods.fml.common;

import java.io.File;

public class Loader {

    private static final Loader INSTANCE = new Loader();

    /**
     * The game directory's config folder; the host's start sets the game directory.
     */
    public File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return configDir;
    }
}
