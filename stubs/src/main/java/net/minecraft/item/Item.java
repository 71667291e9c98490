// Stand-in for Minecraft's Item: the item registry and an item's display name.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.RegistryNamespaced;

public class Item {

    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    private final String displayName;

    public Item(String displayName) {
        this.displayName = displayName;
    }

    /**
     * A block's item is registered under the block's name.
     */
    public static Item func_150898_a(Block block) {
        return (Item) field_150901_e.func_82594_a(Block.field_149771_c.func_148750_c(block));
    }

    /**
     * Returns the fixed name, while the game translates the item's key.
     */
    public String func_77653_i(ItemStack stack) {
        return displayName;
    }

    /**
     * Items of the game draw their text with the game's own font.
     */
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }
}
