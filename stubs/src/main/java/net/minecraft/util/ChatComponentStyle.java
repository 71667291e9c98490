// Stand-in for Minecraft's ChatComponentStyle: the style and siblings shared by chat components.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent {

    protected List<IChatComponent> field_150264_a = new ArrayList<>();
    private ChatStyle style;

    @Override
    public IChatComponent func_150257_a(IChatComponent sibling) {
        sibling.func_150256_b().func_150221_a(func_150256_b());
        field_150264_a.add(sibling);
        return this;
    }

    @Override
    public IChatComponent func_150258_a(String text) {
        return func_150257_a(new ChatComponentText(text));
    }

    @Override
    public IChatComponent func_150255_a(ChatStyle style) {
        this.style = style;
        for (IChatComponent sibling : field_150264_a) {
            sibling.func_150256_b().func_150221_a(style);
        }
        return this;
    }

    @Override
    public ChatStyle func_150256_b() {
        if (style == null) {
            func_150255_a(new ChatStyle());
        }
        return style;
    }

    /**
     * Siblings come back as the objects themselves here, unlike Minecraft, which iterates over
     * copies with copied styles.
     */
    @Override
    public Iterator<IChatComponent> iterator() {
        List<IChatComponent> all = new ArrayList<>();
        all.add(this);
        for (IChatComponent sibling : field_150264_a) {
            sibling.forEach(all::add);
        }
        return all.iterator();
    }
}
