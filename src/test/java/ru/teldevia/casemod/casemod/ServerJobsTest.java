/*
 * Exercises the server handlers by sending packets through Network.sendToServer, each carrying a
 * position written with ByteBufferUtil.writePos. Results are read from the client screen the reply
 * opens, from Core.blockCase, from inventory counts and from the world's dropped items. open()
 * sends "click_case" before "open_case", the order a player's screens produce.
 */
package ru.teldevia.casemod.casemod;

import static host.TestHost.HOST;
import static host.TestHost.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.TestHost;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.bravevan.api.utils.ByteBufferUtil;
import ru.bravevan.casemod.Core;
import ru.bravevan.casemod.gui.GuiCaseOpen;
import ru.bravevan.casemod.gui.GuiCaseShow;
import ru.bravevan.network.Network;
import ru.teldevia.casemod.api.world.Pos;

/**
 * S1-S7 and C2: the server side, through packets on the host's channel.
 */
class ServerJobsTest {

    private static void send(String id, Pos pos) {
        Network.sendToServer(id, buf -> ByteBufferUtil.writePos(buf, pos));
    }

    /**
     * As a player does: the case is shown, then opened.
     */
    private static void open(Pos pos) {
        send("click_case", pos);
        send("open_case", pos);
    }

    /**
     * No case is placed here, so packets for this position fall back to the case in the player's
     * hand.
     */
    private static final Pos PLAYER = new Pos(0, 64, 0);

    @Test
    void startLoadsEveryCaseFileAndSkipsTheBadOnes() {
        // Only the chest case loads at start, and no case is known for dirt.
        assertEquals(Collections.singleton("minecraft:chest"), TestHost.CASES_AT_START);
        assertNull(ServerProxy.getCase("minecraft:dirt"));

        File cases = TestHost.casesDir();
        // The files are removed first because File.delete does not remove a directory that still
        // has files in it.
        for (File file : cases.listFiles()) {
            file.delete();
        }
        cases.delete();
        HOST.run("/reloadCases");
        // A reload recreates the missing folder but finds no cases in it.
        assertTrue(cases.isDirectory());
        assertNull(ServerProxy.getCase("minecraft:chest"));
    }

    @Test
    void reloadShowsAddedChangedAndDeletedCasesToOnlinePlayers() {
        TestHost.fresh("reloader", 0);
        TestHost.write("gold.json", TestHost.GOLD.replace("&6Gold", "Changed"));
        TestHost.write("stone.json", TestHost.GOLD.replace("minecraft:chest", "minecraft:stone"));
        HOST.run("/reloadCases");
        assertEquals("Changed", ServerProxy.getCase("minecraft:chest").getCaseName());
        // The reload shows the changed name and adds stone to the client's set of case blocks;
        // deleting gold.json later removes chest from that set.
        assertEquals(new HashSet<>(Arrays.asList("minecraft:chest", "minecraft:stone")), Core.blockCase);

        new File(TestHost.casesDir(), "gold.json").delete();
        HOST.run("/reloadCases");
        assertEquals(Collections.singleton("minecraft:stone"), Core.blockCase);
    }

    @Test
    void loginSendsTheCaseBlocksWhichReplaceTheKnownOnes() {
        // A stale entry added before login must disappear, because the login packet replaces the
        // whole set.
        Core.blockCase.add("minecraft:stale");
        TestHost.fresh("newcomer", 0);
        assertEquals(Collections.singleton("minecraft:chest"), Core.blockCase);
    }

    @Test
    void clickCaseShowsThePlacedCaseElseTheHeldOne() {
        TestHost.fresh("clicker", 1);
        HOST.run("hold 1");
        // The chest placed 3 blocks away is shown even though slot 1 is held.
        HOST.place("chest", 3, 64, 0);
        send("click_case", new Pos(3, 64, 0));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseShow);
        assertEquals("minecraft:gold_ingot", Item.field_150901_e.func_148750_c(GuiCaseShow.items.get(0).getItem().func_77973_b()));

        HOST.mc.func_147108_a(null);
        send("click_case", PLAYER);
        assertNull(HOST.mc.field_71462_r, "neither a case here nor in hand");

        // At 7 blocks the placed chest is ignored, and a click at PLAYER then shows the chest held
        // in slot 0.
        HOST.run("hold 0");
        HOST.place("chest", 7, 64, 0);
        send("click_case", new Pos(7, 64, 0));
        assertNull(HOST.mc.field_71462_r, "more than 6 blocks away");
        send("click_case", PLAYER);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseShow);
    }

    @Test
    void openCaseTakesAKeyAndTheHeldCaseAndStoresThePrize() {
        TestHost.fresh("opener", 2);
        // Of two keys one is spent and the held chest is used up, while the prize waits on the
        // server until it is claimed.
        open(PLAYER);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen);
        assertEquals(1, count("tripwire_hook"));
        assertEquals(0, count("chest"));
        assertEquals(0, count("gold_ingot"), "stored, not given yet");
    }

    @Test
    void openCaseNeedsAKeyItemThatExists() {
        TestHost.fresh("keyless", 0);
        // Without a key, and again with a key id that names no item, the server answers with the
        // show screen and keeps the chest; a key of "none" opens without one.
        open(PLAYER);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseShow);
        assertEquals(1, count("chest"));

        TestHost.write("gold.json", TestHost.GOLD.replace("minecraft:tripwire_hook", "minecraft:no_such_key"));
        HOST.run("/reloadCases");
        open(PLAYER);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseShow);
        assertEquals(1, count("chest"));

        TestHost.write("gold.json", TestHost.GOLD.replace("minecraft:tripwire_hook", "none"));
        HOST.run("/reloadCases");
        open(PLAYER);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen);
    }

    @Test
    void aHeldCaseIsUsedUpOnlyWhenItIsTheOpenedCase() {
        TestHost.fresh("holder", 3);
        TestHost.write("stone.json", TestHost.GOLD.replace("minecraft:chest", "minecraft:stone"));
        HOST.run("/reloadCases");
        HOST.place("stone", 1, 64, 0);
        // Opening the placed stone case leaves the held chest alone because it is another case;
        // with two chests held, opening at PLAYER uses just one.
        open(new Pos(1, 64, 0));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen);
        assertEquals(1, count("chest"), "the held chest is another case");

        HOST.give("chest", 1, 0);
        open(PLAYER);
        assertEquals(1, count("chest"), "one of two held chests used");
    }

    @Test
    void claimGivesThePrizeOnceAndDropsWhatDoesNotFit() {
        TestHost.fresh("claimer", 1);
        open(PLAYER);
        // Slots 1 to 35 are full and slot 0 holds 60 gold, so of the 16 gold prize 4 fill slot 0
        // to 64 and the other 12 are dropped.
        for (int slot = 1; slot < 36; slot++) {
            HOST.player.field_71071_by.field_70462_a[slot] = new ItemStack((Item) Item.field_150901_e.func_82594_a("stone"), 64, 0);
        }
        HOST.player.field_71071_by.field_70462_a[0] = new ItemStack((Item) Item.field_150901_e.func_82594_a("gold_ingot"), 60, 0);
        Network.sendToServer("claim_prize", buf -> { });
        assertEquals(64, count("gold_ingot"));
        assertEquals("12xminecraft:gold_ingot@0", HOST.world.droppedItems.get(HOST.world.droppedItems.size() - 1).toString());

        HOST.world.droppedItems.clear();
        // A second claim finds no stored prize and gives and drops nothing.
        Network.sendToServer("claim_prize", buf -> { });
        assertEquals(64, count("gold_ingot"));
        assertTrue(HOST.world.droppedItems.isEmpty());
    }

    @Test
    void logoutGivesAnUnclaimedPrize() {
        TestHost.fresh("leaver", 1);
        open(PLAYER);
        // The player is kept in a variable before logout so that its inventory can still be
        // checked afterwards; the stored 16 gold lands in slot 0, and no key remains.
        net.minecraft.entity.player.EntityPlayerMP leaver = HOST.player;
        HOST.logout();
        assertEquals(16, leaver.field_71071_by.field_70462_a[0].field_77994_a);
        assertFalse(leaver.field_71071_by.func_146028_b((Item) Item.field_150901_e.func_82594_a("tripwire_hook")));
    }
}
