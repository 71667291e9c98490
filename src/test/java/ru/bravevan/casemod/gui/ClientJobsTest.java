/*
 * Drives the client side through the shared TestHost: commands such as "use", "click", "tick" and
 * "key" go to HOST, and assertions read the screen held in HOST.mc.field_71462_r and the private
 * fields of its elements through TestHost.field. The helpers build on each other. rich() resets a
 * player and loads the RICH case, and all() and collect() walk the open screen's element tree.
 * button() finds a button in that tree, click() turns an element into screen coordinates, and
 * openRoulette() chains "use" with a click on "Open case". The current screen and the static
 * GuiCaseShow maps carry over between steps, so most tests start with TestHost.fresh or rich().
 */
package ru.bravevan.casemod.gui;

import static host.TestHost.HOST;
import static host.TestHost.count;
import static host.TestHost.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.TestHost;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.GuiElementContainer;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementButton;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementHScrollPanel;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementLabel;
import ru.bravevan.api.gui_v2.basic.elements.slot.GuiElementSlot;
import ru.bravevan.casemod.data.CaseItem;
import ru.bravevan.casemod.data.CaseRarity;
import ru.teldevia.casemod.casemod.ClientProxy;
import ru.teldevia.casemod.casemod.Core2;

/**
 * C1 and C3-C7: the client side, through the host's player, screens and mouse.
 */
class ClientJobsTest {

    /**
     * Three drops of three rarities; every fifth filler of the roulette is forced to be epic.
     */
    private static final String RICH = "{\"caseName\": \"&6Rich\", \"blockName\": \"minecraft:chest\", \"keyName\": \"minecraft:tripwire_hook\","
            + " \"drop\": [{\"item\": {\"id\": \"minecraft:diamond\", \"count\": 1}, \"change\": 5, \"rarity\": 0},"
            + " {\"item\": {\"id\": \"minecraft:gold_ingot\", \"count\": 16}, \"change\": 3, \"rarity\": 2},"
            + " {\"item\": {\"id\": \"minecraft:emerald\", \"count\": 2}, \"change\": 2, \"rarity\": 1}],"
            + " \"rarities\": [{\"name\": \"Common\", \"color\": \"#AAAAAA\", \"effect\": \"common\", \"id\": 0},"
            + " {\"name\": \"Rare\", \"color\": \"#5555FF\", \"effect\": \"rare\", \"id\": 1},"
            + " {\"name\": \"Epic\", \"color\": \"#AA00AA\", \"effect\": \"epic\", \"id\": 2, \"visualCycle\": 5}]}";

    /**
     * The file is written before the reload so that "/reloadCases" reads RICH in place of the
     * usual gold.json case.
     */
    private static void rich(String player, int keys) {
        TestHost.fresh(player, keys);
        TestHost.write("gold.json", RICH);
        HOST.run("/reloadCases");
    }

    /**
     * Starts from the private "objects" list of whatever screen is open and gathers every element
     * of the wanted type, nested children included.
     */
    private static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        List<GuiElement2D> roots = field(HOST.mc.field_71462_r, "objects");
        collect(roots, type, found);
        return found;
    }

    /**
     * Walks the tree in pre-order, adding a parent before its children, so the result follows the
     * tree's order; the slot-order check in showScreenListsTheDropsRarestFirstAndOpens depends on
     * this.
     */
    private static <T> void collect(List<GuiElement2D> elements, Class<T> type, List<T> found) {
        for (GuiElement2D element : elements) {
            if (type.isInstance(element)) {
                found.add(type.cast(element));
            }
            collect(element.getChildren(), type, found);
        }
    }

    /**
     * Returns the first button whose private "name" matches, or null when the screen has none;
     * several tests assert that null to prove a button is absent.
     */
    private static GuiElementButton button(String name) {
        for (GuiElementButton button : all(GuiElementButton.class)) {
            if (name.equals(field(button, "name"))) {
                return button;
            }
        }
        return null;
    }

    /**
     * A click on the middle of the element, in screen coordinates.
     */
    private static void click(GuiElement2D element) {
        // Half the size puts the click at the centre; the loop then adds the element's own
        // position and that of each parent, since every position is an offset inside its parent.
        // For example, a 40x20 button at (10,5) in a panel at (100,50) gets a click at
        // 20+10+100=130 and 10+5+50=65.
        float x = element.getSize().getX() / 2, y = element.getSize().getY() / 2;
        for (GuiElement2D at = element; at != null; at = at.getParent()) {
            x += at.getPosition().getX();
            y += at.getPosition().getY();
        }
        // The cast to int drops any fraction, so a centre at 130.5 is clicked at 130.
        HOST.run("click " + (int) x + " " + (int) y);
    }

    /**
     * Shows the held case, presses "Open case" and casts the resulting screen; the cast fails with
     * a ClassCastException if the server did not open the roulette.
     */
    private static GuiCaseOpen openRoulette() {
        HOST.run("use");
        click(button("Open case"));
        return (GuiCaseOpen) HOST.mc.field_71462_r;
    }

    @Test
    void clientStartRegistersTheClientSide() {
        assertTrue(Core2.proxy instanceof ClientProxy);
        // An "info" string in the stack's tag becomes the tooltip's only line, which shows that
        // the client-side tooltip handling is registered.
        ItemStack stack = new ItemStack((Item) Item.field_150901_e.func_82594_a("apple"));
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74778_a("info", "Crisp");
        assertEquals(Collections.singletonList("Crisp"), stack.func_82840_a(HOST.player, false));
    }

    @Test
    void rightClickWithACaseAsksTheServerToShowIt() {
        TestHost.fresh("user", 1);
        // The flag is cleared before each "use" so that the assertion after it sees only what that
        // one use set.
        HOST.player.field_82175_bq = false;
        HOST.run("use");
        assertTrue(TestHost.output().contains("handled by a mod"));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseShow);
        assertTrue(HOST.player.field_82175_bq);

        // Closing the screen first lets the second half prove that an empty hand opens nothing.
        HOST.mc.func_147108_a(null);
        HOST.player.field_82175_bq = false;
        HOST.run("hold 1");
        HOST.run("use");
        assertTrue(TestHost.output().contains("nothing happened"));
        assertNull(HOST.mc.field_71462_r);
        assertFalse(HOST.player.field_82175_bq);

        // A separate server-side player holding the same slot-0 stack lets the event be posted the
        // way the server posts it; the client's flag must stay false.
        EntityPlayerMP serverCopy = new EntityPlayerMP(HOST.world, "user");
        serverCopy.field_71071_by.field_70462_a[0] = HOST.player.field_71071_by.field_70462_a[0];
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(serverCopy, PlayerInteractEvent.Action.RIGHT_CLICK_AIR)));
        assertFalse(HOST.player.field_82175_bq, "the server's own post in single player is not the client's click");
    }

    @Test
    void showScreenListsTheDropsRarestFirstAndOpens() {
        // RICH lists diamond (rarity 0), gold (2) and emerald (1); the expected order gold,
        // emerald, diamond is that list sorted by rarity id, highest first.
        rich("viewer", 1);
        HOST.run("use");
        assertTrue(all(GuiElementLabel.class).stream().anyMatch(label -> label.getLabelText().equals("\u00a76Rich")));
        List<GuiElementSlot> slots = all(GuiElementSlot.class);
        assertEquals(Arrays.asList("minecraft:gold_ingot", "minecraft:emerald", "minecraft:diamond"),
                Arrays.asList(slots.stream().map(slot -> Item.field_150901_e.func_148750_c(slot.getStack().func_77973_b())).toArray()));
        // Each slot takes the colour of its drop's rarity: gold is Epic #AA00AA and diamond is
        // Common #AAAAAA.
        assertEquals(new Color(0xAA00AA), slots.get(0).getBackground());
        assertEquals(new Color(0xAAAAAA), slots.get(2).getBackground());

        click(button("Open case"));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen);

        TestHost.fresh("unlikely", 1);
        // Lowering the GOLD drop's change to 0.05 checks that the roulette still builds when a
        // drop's change is small.
        TestHost.write("gold.json", TestHost.GOLD.replace("\"change\": 1", "\"change\": 0.05"));
        HOST.run("/reloadCases");
        HOST.run("use");
        click(button("Open case"));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen, "drops below 0.1 still make a roulette");
    }

    @Test
    void showScreenWithoutTheKeyOffersNoButton() {
        // Zero keys: the show screen then has a notice label and no "Open case" button.
        rich("poor", 0);
        HOST.run("use");
        assertNull(button("Open case"));
        assertTrue(all(GuiElementLabel.class).stream().anyMatch(label -> label.getLabelText().equals("You need the key to open this case")));
    }

    @Test
    void rouletteScrollsOntoTheResultThenGivesThePrize() throws Exception {
        rich("gambler", 1);
        GuiCaseOpen roulette = openRoulette();
        List<CaseItem> strip = field(roulette, "items");
        // The strip holds the 10 preloaded entries and 190 fillers, so the result sits at index
        // 200; it is followed by 10 more, which gives 211 items.
        int result = GuiCaseShow.preLoaded.size() + 190;
        assertEquals(10, GuiCaseShow.preLoaded.size());
        assertEquals(result + 11, strip.size());
        CaseItem prize = field(roulette, "caseItem");
        assertTrue(ItemStack.func_77989_b(prize.getItem(), strip.get(result).getItem()));

        // After 300 ticks the scroll must have stopped with the panel's horizontal centre inside
        // the result slot.
        HOST.run("tick 300");
        GuiElementHScrollPanel scroll = field(roulette, "itemScroll");
        GuiElementSlot slot = field(roulette, "slotResult");
        float middle = scroll.getScroll().getCurrentValue() + scroll.getSize().getX() / 2;
        assertTrue(middle >= slot.getPosition().getX() && middle <= slot.getPosition().getX() + slot.getSize().getX());
        // mouseTick is protected in GuiElementContainer, so it is called reflectively; y is the
        // vertical centre of the scroll panel and x is 213, which points at the result slot.
        Method frame = GuiElementContainer.class.getDeclaredMethod("mouseTick", int.class, int.class);
        frame.setAccessible(true);
        frame.invoke(roulette, 213, (int) (scroll.getOffset().getY() + scroll.getPosition().getY() + scroll.getSize().getY() / 2));
        assertTrue(field(roulette, "stackTooltip") == slot.getStack(), "the result is hovered");
        assertEquals(213, (int) (float) field(roulette, "tooltipX"));
        // The first tooltip line of the result is its rarity's name, taken from
        // GuiCaseShow.rarityHashMap.
        assertEquals(GuiCaseShow.rarityHashMap.get(prize.getRarity()).getName(), slot.getStack().func_82840_a(HOST.player, false).get(0));

        click(button("Get prize"));
        assertNull(HOST.mc.field_71462_r);
        // "Get prize" closes the screen and puts exactly the prize stack's count of its item into
        // the inventory.
        assertEquals(prize.getItem().field_77994_a, count(Item.field_150901_e.func_148750_c(prize.getItem().func_77973_b())));
    }

    @Test
    void rouletteFillersForceTheVisualCycleRarities() {
        rich("cycler", 1);
        List<CaseItem> strip = field(openRoulette(), "items");
        // Fillers start after the preloaded entries; (i+1)%5==0 holds for i = 4, 9, …, 189, so all
        // 38 of those must be Epic, the rarity whose visualCycle is 5.
        for (int i = 0; i < 190; i++) {
            if ((i + 1) % 5 == 0) {
                assertEquals(2, strip.get(GuiCaseShow.preLoaded.size() + i).getRarity(), "filler " + i);
            }
        }
    }

    @Test
    void rouletteCannotCloseBeforeTick260AndSkipJumpsAhead() {
        rich("waiter", 1);
        GuiCaseOpen roulette = openRoulette();
        HOST.run("key 1");
        assertTrue(HOST.mc.field_71462_r == roulette);

        // Skip sets curTime to 241; 18 ticks reach 259 and the screen still refuses to close, and
        // one more tick reaches 260, after which key 1 closes it.
        click(roulette.buttonSkip);
        assertEquals(241, roulette.curTime);
        HOST.run("tick 18");
        HOST.run("key 1");
        assertTrue(HOST.mc.field_71462_r == roulette);
        HOST.run("tick 1");
        HOST.run("key 1");
        assertNull(HOST.mc.field_71462_r);
    }

    @Test
    void rouletteOpensAgainWhileTheKeyIsHeld() {
        rich("again", 2);
        // The extra chest means a second opening has a case to use; after two openings neither a
        // key nor a chest is left.
        HOST.give("chest", 1, 0);
        GuiCaseOpen first = openRoulette();
        HOST.run("tick 300");
        click(first.buttonOpenAgain);
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen && HOST.mc.field_71462_r != first);
        assertEquals(0, count("tripwire_hook"));
        assertEquals(0, count("chest"));

        HOST.run("tick 300");
        // With no key left, the second roulette hides "Open again" once it finishes.
        assertFalse(((GuiCaseOpen) HOST.mc.field_71462_r).buttonOpenAgain.isVisible(), "no key left");
    }

    /**
     * Runs the real show and open flow first, so that the server has something to hand over, then
     * swaps in a hand-built GuiCaseOpened showing 16 gold of a single Common rarity.
     */
    private static GuiCaseOpened openedGold() {
        HashMap<Integer, CaseRarity> rarities = new HashMap<>();
        rarities.put(0, new CaseRarity("Common", Color.GRAY, 0));
        ItemStack gold = new ItemStack((Item) Item.field_150901_e.func_82594_a("gold_ingot"), 16, 0);
        HOST.run("use");
        click(button("Open case"));
        GuiCaseOpened opened = new GuiCaseOpened("Gold", "common", new CaseItem(gold, 0), rarities);
        HOST.mc.func_147108_a(opened);
        return opened;
    }

    @Test
    void openedScreenClaimsWhenClosedOrByItsButton() {
        TestHost.fresh("winner", 2);
        HOST.give("chest", 1, 0);
        openedGold();
        assertEquals(0, count("gold_ingot"));
        // Closing with key 1 claims the prize just as the button does; each claim adds 16 gold, so
        // the total goes 0, 16, 32.
        HOST.run("key 1");
        assertNull(HOST.mc.field_71462_r);
        assertEquals(16, count("gold_ingot"));

        openedGold();
        click(button("Get prize"));
        assertNull(HOST.mc.field_71462_r);
        assertEquals(32, count("gold_ingot"));
    }

    @Test
    void openedScreenOpensAgainWithTheKeyAndClosesItselfLater() {
        TestHost.fresh("lucky", 2);
        HOST.give("chest", 1, 0);
        openedGold();
        // "Open again" claims the prize first and then spends the second key.
        click(button("Open again"));
        assertTrue(HOST.mc.field_71462_r instanceof GuiCaseOpen);
        assertTrue(count("gold_ingot") >= 16, "the first prize is claimed");
        assertEquals(0, count("tripwire_hook"));

        TestHost.fresh("unlucky", 1);
        GuiCaseOpened opened = openedGold();
        assertNull(button("Open again"), "the only key was used");
        // The screen stays open for 19900 ticks, closes itself on the next one and claims the 16
        // gold as it closes.
        HOST.run("tick 19900");
        assertTrue(HOST.mc.field_71462_r == opened);
        HOST.run("tick 1");
        assertNull(HOST.mc.field_71462_r);
        assertEquals(16, count("gold_ingot"));
    }

    @Test
    void tooltipsTakeTheInfoLinesAndTheRarityWhileACaseScreenIsOpen() {
        rich("reader", 1);
        ItemStack gold = new ItemStack((Item) Item.field_150901_e.func_82594_a("gold_ingot"), 1, 0);
        gold.func_77982_d(new NBTTagCompound());
        // The "info" string is split on ';' into one tooltip line per part.
        gold.func_77978_p().func_74778_a("info", "First;Second");
        assertEquals(Arrays.asList("First", "Second"), gold.func_82840_a(HOST.player, false));

        HOST.run("use");
        // While a case screen is open, a drop of that case gets its rarity name first, which is
        // Epic for gold in RICH; a stick, which is not a drop, keeps only its name.
        assertEquals(Arrays.asList("Epic", "First", "Second"), gold.func_82840_a(HOST.player, false));
        ItemStack stick = new ItemStack((Item) Item.field_150901_e.func_82594_a("stick"));
        assertEquals(Collections.singletonList("Stick"), stick.func_82840_a(HOST.player, false));
    }
}
