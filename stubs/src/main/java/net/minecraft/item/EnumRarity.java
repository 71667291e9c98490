// Stand-in for Minecraft's EnumRarity: the colour of an item's name.
package net.minecraft.item;

import net.minecraft.util.EnumChatFormatting;

public enum EnumRarity {
    /**
     * Only common exists here, while the game also has uncommon, rare and epic.
     */
    common(EnumChatFormatting.WHITE);

    public final EnumChatFormatting field_77937_e;

    EnumRarity(EnumChatFormatting color) {
        field_77937_e = color;
    }
}
