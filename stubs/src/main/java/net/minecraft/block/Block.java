// Stand-in for Minecraft's Block: the block registry and a block's unlocalized name.
package net.minecraft.block;

import net.minecraft.util.RegistryNamespaced;

public class Block {

    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    private final String unlocalizedName;

    /**
     * Takes a name here; Minecraft's constructor takes a Material.
     */
    public Block(String name) {
        unlocalizedName = "tile." + name;
    }

    public String func_149739_a() {
        return unlocalizedName;
    }
}
