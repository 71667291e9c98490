/*
 * Calls the public library API against the shared host. It covers IIInventory's inherited methods
 * on a small four-slot Box, a DefCommand and Conf's JSON and config-folder helpers. It also covers
 * how LazyItemStack turns a spec into stacks, PlayerSearcher, and Pos. The one-time check below
 * pins the Loader config folder to the host's game directory, and the Conf paths asserted later
 * depend on that.
 */
package ru.teldevia.casemod.api;

import static host.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.Loader;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.teldevia.casemod.api.command.DefCommand;
import ru.teldevia.casemod.api.config.Conf;
import ru.teldevia.casemod.api.item.LazyItemStack;
import ru.teldevia.casemod.api.utils.IIInventory;
import ru.teldevia.casemod.api.world.Pos;
import ru.teldevia.casemod.casemod.data.CaseRarity;

/**
 * L11-L16, the ru.teldevia.casemod.api side, through the library's public calls on the host.
 */
class CasemodApiTest {

    @BeforeAll
    static void startTheHost() {
        assertEquals(new File(host.TestHost.GAME_DIR, "config"), Loader.instance().getConfigDir());
    }

    private static Item item(String name) {
        return (Item) Item.field_150901_e.func_82594_a(name);
    }

    /**
     * Supplies only the backing array and an empty func_70296_d; toList, func_70298_a and
     * func_70301_a are inherited from IIInventory and work on this array.
     */
    static class Box implements IIInventory {
        final ItemStack[] slots = new ItemStack[4];

        @Override
        public ItemStack[] getInventoryArray() {
            return slots;
        }

        @Override
        public void func_70296_d() {
        }
    }

    @Test
    void inventoryStacksAreFoundAndTakenAcrossSlots() {
        // Slots start as 3 and 6 emerald at damage 0 and 9 at damage 1. Removing 5 takes 3 from
        // slot 0 and 2 from slot 2, leaving 4 there and 0 still owed.
        Box box = new Box();
        box.slots[0] = new ItemStack(item("emerald"), 3, 0);
        box.slots[2] = new ItemStack(item("emerald"), 6, 0);
        box.slots[3] = new ItemStack(item("emerald"), 9, 1);
        assertEquals(0, IIInventory.findAndDelete(box, new ItemStack(item("emerald"), 5, 0)));
        assertNull(box.slots[0]);
        assertEquals(4, box.slots[2].field_77994_a);
        // Removing 7 takes the last 4 from slot 2, but slot 3 has damage 1 and does not match, so
        // delete reports false.
        assertFalse(IIInventory.delete(box, new ItemStack(item("emerald"), 7, 0)), "damage 1 is another stack");
        assertNull(box.slots[2]);
        assertEquals(9, box.slots[3].field_77994_a);
        assertEquals(Collections.singletonList(box.slots[3]), box.toList());
        // Splitting 2 from slot 3 returns a 2-stack and leaves 7 of the 9.
        assertEquals(2, box.func_70298_a(3, 2).field_77994_a);
        assertEquals(7, box.func_70301_a(3).field_77994_a);
    }

    @Test
    void aCommandRunsItsLambda() {
        List<String> seen = new ArrayList<>();
        // The lambda gets the raw argument array, and the usage text is empty.
        DefCommand command = new DefCommand("reload", (sender, args) -> seen.addAll(Arrays.asList(args)));
        assertEquals("reload", command.func_71517_b());
        assertEquals("", command.func_71518_a(HOST.server));
        command.func_71515_b(HOST.server, new String[]{"a", "b"});
        assertEquals(Arrays.asList("a", "b"), seen);
    }

    @Test
    void configFilesKeepColoursAndLiveInTheConfigFolders() {
        File file = new File(Conf.dirConf("colours"), "rarity.json");
        file.getParentFile().mkdirs();
        // A colour with an alpha value must come back unchanged from the file, while an opaque
        // colour is written as a "#RRGGBB" string.
        Conf.serObj(new CaseRarity("Epic", new Color(255, 0, 0, 128), "epic", 2, 5), file);
        assertTrue(Conf.serObj(new CaseRarity("Common", new Color(0xAA00AA), "common", 0)).contains("\"#AA00AA\""));
        CaseRarity read = Conf.deserObj(file, CaseRarity.class);
        assertEquals(new Color(255, 0, 0, 128), read.getColor());
        assertEquals(5, read.getVisualCycle());

        List<String> seen = new ArrayList<>();
        List<File> created = new ArrayList<>();
        // handleConf takes the folder names in order: "first" is missing but "colours" exists, so
        // only rarity.json is handed on and no folder is made.
        Conf.handleConf(created::add, config -> seen.add(config.getName()), "first", "colours");
        assertEquals(Collections.singletonList("rarity.json"), seen);
        assertTrue(created.isEmpty());
        assertFalse(Conf.dirConf("first").exists(), "a missing folder is not made while another exists");
        // When no named folder exists, only the first name, "fresh", is created and passed to the
        // callback.
        Conf.handleConf(created::add, config -> seen.add(config.getName()), "fresh", "other");
        assertEquals(Collections.singletonList(Conf.dirConf("fresh")), created);
        assertTrue(Conf.dirConf("fresh").isDirectory());
        // Data folders sit under datamod beside the config folder, not inside it.
        assertEquals(new File(Loader.instance().getConfigDir().getParent(), "datamod/saves"), Conf.dirDataMod("saves"));
    }

    @Test
    void anItemSpecBecomesItsStacks() {
        // A bare id gives count 1 and damage 0.
        ItemStack one = Conf.deserObj("{\"id\": \"minecraft:diamond\"}", LazyItemStack.class).toItemStack();
        assertEquals("1xminecraft:diamond@0", one.toString());

        LazyItemStack named = Conf.deserObj("{\"id\": \"minecraft:iron_sword\", \"count\": 2, \"meta\": 5,"
                + " \"tooltip\": \"Sharp;Old\", \"name\": \"&cHot\"}", LazyItemStack.class);
        ItemStack sword = named.toItemStack();
        assertEquals(2, sword.field_77994_a);
        assertEquals(5, sword.func_77960_j());
        // The tooltip string goes into the "info" tag unchanged, and '&' in the name becomes the
        // section sign.
        assertEquals("Sharp;Old", sword.func_77978_p().func_74779_i("info"));
        assertEquals("\u00a7cHot", sword.func_82833_r());

        // Each entry is an id, then comma-separated number pairs or null, then an optional count;
        // the unknown id is dropped from getAllItems.
        LazyItemStack kit = Conf.deserObj("{\"stacks\": [\"minecraft:diamond_sword 16:3,34:2\", \"minecraft:apple null 8\","
                + " \"minecraft:nothing 1:1 3\", \"minecraft:stick\"], \"name\": \"Kit\"}", LazyItemStack.class);
        List<ItemStack> all = kit.getAllItems();
        assertEquals(3, all.size(), "the unknown item is skipped");
        Map<Integer, Integer> enchantments = new HashMap<>();
        enchantments.put(16, 3);
        enchantments.put(34, 2);
        assertEquals(enchantments, EnchantmentHelper.func_82781_a(all.get(0)));
        assertEquals("8xminecraft:apple@0", all.get(1).toString());
        assertEquals("1xminecraft:stick@0", all.get(2).toString());
        assertEquals("Kit", kit.toItemStack().func_82833_r());
        // The name is set only on the stack toItemStack returns, so the listed sword keeps its
        // default name.
        assertEquals("Diamond Sword", all.get(0).func_82833_r(), "the shown copy is named, not the stack given");

        // An unknown single id makes toItemStack return null instead of a stack.
        assertNull(Conf.deserObj("{\"id\": \"minecraft:unknown\"}", LazyItemStack.class).toItemStack());
    }

    @Test
    void playerSearcherFindsTheOnlinePlayers() {
        HOST.run("login seeker");
        assertTrue(PlayerSearcher.findAll().contains(HOST.player));
        HOST.run("logout");
        assertTrue(PlayerSearcher.findAll().isEmpty());
    }

    @Test
    void aPositionKnowsItsDistanceToAPlayerAndItsTile() {
        HOST.run("login walker");
        // From the player at 0,64,0 the offsets are 3 and 4 blocks, so the distance is sqrt(9+16)
        // = 5.
        assertEquals(5, new Pos(3, 68, 0).distanceTo(HOST.player), 1e-9);
        TileEntity tile = new TileEntity();
        HOST.world.func_147455_a(2, 3, 4, tile);
        assertSame(tile, new Pos(2, 3, 4).getTile(HOST.world));
        assertNull(new Pos(2, 3, 5).getTile(HOST.world));
    }
}
