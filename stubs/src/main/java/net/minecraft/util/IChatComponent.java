// Stand-in for Minecraft's IChatComponent: a piece of chat text with a style and siblings; iterating gives it and all its siblings.
package net.minecraft.util;

public interface IChatComponent extends Iterable<IChatComponent> {

    IChatComponent func_150255_a(ChatStyle style);

    ChatStyle func_150256_b();

    IChatComponent func_150258_a(String text);

    IChatComponent func_150257_a(IChatComponent sibling);

    /**
     * This component's own text, without its siblings.
     */
    String func_150261_e();
}
