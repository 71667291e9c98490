// Stand-in for Minecraft's ChatComponentTranslation: chat text translated from a key and filled with arguments.
package net.minecraft.util;

public class ChatComponentTranslation extends ChatComponentStyle {

    private final String key;
    private final Object[] formatArgs;

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    @Override
    public String func_150261_e() {
        return String.format(StatCollector.func_74838_a(key), formatArgs);
    }
}
