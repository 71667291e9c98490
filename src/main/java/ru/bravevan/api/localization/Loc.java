/*
 * Translates keys through StatCollector.func_74838_a; stru also passes the translated text through
 * StringUtil.firstCharUpCase.
 */
package ru.bravevan.api.localization;

import net.minecraft.util.StatCollector;

import ru.bravevan.api.utils.StringUtil;

public class Loc {
    public static String str(String unlocalized) {
        return StatCollector.func_74838_a(unlocalized);
    }

    public static String stru(String unlocalized) {
        return StringUtil.firstCharUpCase(str(unlocalized));
    }
}
