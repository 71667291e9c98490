package host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import ru.bravevan.casemod.Core;

/**
 * One host per test run, as the game gives one: the mod loaded on a server and a client, with a
 * game directory of its own. Tests log in a fresh player and write the case files they need.
 */
public final class TestHost {

    /**
     * One drop and one rarity, so the prize is known; the key is a tripwire hook.
     */
    public static final String GOLD = "{\"caseName\": \"&6Gold\", \"blockName\": \"minecraft:chest\", \"keyName\": \"minecraft:tripwire_hook\","
            + " \"drop\": [{\"item\": {\"id\": \"minecraft:gold_ingot\", \"count\": 16}, \"change\": 1, \"rarity\": 0}],"
            + " \"rarities\": [{\"name\": \"Common\", \"color\": \"#AAAAAA\", \"effect\": \"common\", \"id\": 0}]}";

    /**
     * Autoflush, so host output is already in OUT when it is read.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    public static final File GAME_DIR;
    public static final Host HOST;
    /**
     * The case blocks a player was sent right after the host started.
     */
    public static final Set<String> CASES_AT_START;

    static {
        try {
            // Case files are written before the host starts, so the mod loads them at start-up. A
            // truncated file and one without a block name go in beside the good one.
            GAME_DIR = Files.createTempDirectory("casemod").toFile();
            write("gold.json", GOLD);
            write("broken.json", "{\"blockName\": \"minecraft:dirt\", \"drop\": [");
            write("nameless.json", "{\"caseName\": \"No block\"}");
            HOST = new Host("ru.teldevia.casemod.casemod.Core2", GAME_DIR, new PrintStream(OUT, true));
            HOST.run("login starter");
            // Copied, so later reloads leave this set as it was.
            CASES_AT_START = new HashSet<>(Core.blockCase);
        } catch (IOException | ReflectiveOperationException e) {
            // A static initializer cannot throw checked exceptions.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static File casesDir() {
        return new File(GAME_DIR, "config/cases");
    }

    public static void write(String name, String json) {
        try {
            casesDir().mkdirs();
            Files.write(new File(casesDir(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only the gold case, reloaded as an admin does, and a new player holding one case and the
     * given number of keys.
     */
    public static Host fresh(String player, int keys) {
        // listFiles gives null when the folder is missing.
        File[] files = casesDir().listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        write("gold.json", GOLD);
        HOST.run("/reloadCases");
        HOST.run("login " + player);
        HOST.give("chest", 1, 0);
        if (keys > 0) {
            HOST.give("tripwire_hook", keys, 0);
        }
        // Drops the output so far, so each test reads only its own.
        output();
        return HOST;
    }

    public static String output() {
        String text = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
        OUT.reset();
        return text;
    }

    public static int count(String item) {
        int count = 0;
        for (ItemStack stack : HOST.player.field_71071_by.field_70462_a) {
            // Empty slots are null and skipped. Stack sizes add up over all matching slots.
            if (stack != null && stack.func_77973_b() == Item.field_150901_e.func_82594_a(item)) {
                count += stack.field_77994_a;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        // getDeclaredField sees only one class's own fields, so the search walks up the hierarchy.
        // A field in a subclass hides one of the same name above it.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
