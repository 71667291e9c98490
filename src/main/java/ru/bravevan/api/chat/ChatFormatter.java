/*
 * Builds chat components and splits one component into lines that fit the chat width. splitLines
 * works through a growing list of pieces and measures each piece's text with the font. A piece
 * that overflows is cut at the remaining width, preferring the last space. The remainder, prefixed
 * with the codes still in effect, is inserted right after it to be handled next, and each cut
 * pushes the finished line to the result.
 */
package ru.bravevan.api.chat;

import com.google.common.collect.Lists;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;

public class ChatFormatter {

    /**
     * Builds a text component from text, then appends toInsert with func_150257_a and an empty
     * string with func_150258_a.
     */
    public static ChatComponentText insertText1(String text, IChatComponent toInsert) {
        ChatComponentText componentText = new ChatComponentText(text);
        componentText.func_150257_a(toInsert);
        componentText.func_150258_a("");
        return componentText;
    }

    public static ChatComponentTranslation insertText2(String text, IChatComponent toInsert) {
        // Does the same as insertText1, but starts from a translation component with an empty key
        // and no arguments and appends text as a sibling.
        ChatComponentTranslation componentText = new ChatComponentTranslation("", new Object[0]);
        componentText.func_150258_a(text);
        componentText.func_150257_a(toInsert);
        componentText.func_150258_a("");
        return componentText;
    }

    public static List<IChatComponent> splitLines(IChatComponent chatComponent) {
        GuiNewChat chat = Minecraft.func_71410_x().field_71456_v.func_146158_b();
        // The line width in font units is the func_76141_d result of func_146228_f divided by
        // func_146244_h of the chat.
        int normalWidth = MathHelper.func_76141_d(chat.func_146228_f() / chat.func_146244_h());
        int prevTextWidth = 0;
        ChatComponentText allText = new ChatComponentText("");
        List<IChatComponent> scrollList = Lists.newArrayList();
        List<IChatComponent> children = Lists.newArrayList(chatComponent);
        for (int i = 0; i < children.size() ; i++) {
            IChatComponent child = children.get(i);
            String text = child.func_150256_b().func_150218_j() + child.func_150261_e();
            int textWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(text);
            ChatComponentText textWrapper = new ChatComponentText(text);
            textWrapper.func_150255_a(child.func_150256_b().func_150232_l());
            boolean hasNextLine = false;
            // Example: with normalWidth 100, prevTextWidth 60 and textWidth 70, the total is 130 >
            // 100, so func_78262_a trims text to what fits in 40 units and the rest becomes
            // nextLineText.
            if (prevTextWidth + textWidth > normalWidth) {
                String curLineText = Minecraft.func_71410_x().field_71466_p.func_78262_a(text, normalWidth - prevTextWidth, false);
                String nextLineText = curLineText.length() < text.length() ? text.substring(curLineText.length()) : null;
                if (nextLineText != null && nextLineText.length() > 0) {
                    int whitespaceIndex = curLineText.lastIndexOf(" ");
                    // The cut moves back to the last space only if the text before that space has
                    // positive width, so the kept part never ends up with zero width; nextLineText
                    // then begins with that space.
                    if (whitespaceIndex >= 0 && Minecraft.func_71410_x().field_71466_p.func_78256_a(text.substring(0, whitespaceIndex)) > 0) {
                        curLineText = text.substring(0, whitespaceIndex);
                        nextLineText = text.substring(whitespaceIndex);
                    }
                    String color = "";
                    Set<String> fancyStylings = new HashSet<>();
                    boolean isSign = false;
                    for (int j = 0; j < curLineText.length(); j++) {
                        char symbol = curLineText.charAt(j);
                        if (isSign) {
                            isSign = false;
                            for (EnumChatFormatting formatting : EnumChatFormatting.values()) {
                                if (formatting.func_96298_a() == symbol) {
                                    if (formatting.func_96302_c()) color = formatting.toString();
                                    else if (formatting == EnumChatFormatting.RESET) {
                                        color = "";
                                        fancyStylings.clear();
                                    } else if (formatting.func_96301_b()) fancyStylings.add(formatting.toString());
                                }
                            }
                        } else {
                            isSign = symbol == '\u00a7';
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    fancyStylings.forEach(builder::append);
                    // The colour goes first: in the game's font a colour code switches the styles off.
                    ChatComponentText nextLineComponent = new ChatComponentText(color + builder.toString() + nextLineText);
                    nextLineComponent.func_150255_a(child.func_150256_b().func_150232_l());
                    // Inserting at i + 1 makes the loop take the remainder next, and it is split
                    // again if it is still too wide.
                    children.add(i + 1, nextLineComponent);
                }
                // The kept part replaces the child's full text, and hasNextLine closes the current
                // line once it is added.
                textWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(curLineText);
                textWrapper = new ChatComponentText(curLineText);
                textWrapper.func_150255_a(child.func_150256_b().func_150232_l());
                hasNextLine = true;
            }
            if (prevTextWidth + textWidth <= normalWidth) {
                prevTextWidth += textWidth;
                allText.func_150257_a(textWrapper);
            } else {
                hasNextLine = true;
            }
            if (hasNextLine) {
                scrollList.add(allText);
                prevTextWidth = 0;
                allText = new ChatComponentText("");
            }
        }
        // The last line is always added, even when empty, so the result has at least one
        // component.
        scrollList.add(allText);
        return scrollList;
    }
}
