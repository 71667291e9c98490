/*
 * Checks the library's utilities one by one against the single shared TestHost. Player sets, chat
 * wrapping, NBT files, encrypted packs, vectors and Verlet physics are covered, along with
 * textures, localisation, packet buffers, inventories and commands. Tests that need files write
 * them into a fresh temporary directory, and the ones that need a world or player use HOST's.
 * Several tests log in their own player first, because HOST.player changes with each login.
 */
package ru.bravevan.api;

import static host.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.netty.buffer.Unpooled;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.bravevan.api.chat.ChatFormatter;
import ru.bravevan.api.command.DefCommand;
import ru.bravevan.api.gui_v2.container.IIInventory;
import ru.bravevan.api.localization.Loc;
import ru.bravevan.api.opengl.TextureUtil;
import ru.bravevan.api.physics.MaterialPoint;
import ru.bravevan.api.physics.PhysicsTest;
import ru.bravevan.api.physics.Vec1f;
import ru.bravevan.api.physics.Vec2f;
import ru.bravevan.api.utils.ByteBufferUtil;
import ru.bravevan.api.utils.NbtUtil;
import ru.bravevan.api.utils.Pair;
import ru.bravevan.api.utils.SecretPackUtil;
import ru.teldevia.casemod.api.world.Pos;

/**
 * L3-L12, the ru.bravevan.api side, through the library's public calls on the host.
 */
class BravevanApiTest {

    /**
     * JUnit gives each test a new temporary directory and removes it afterwards; the NBT and pack
     * tests write their files here.
     */
    @TempDir
    File dir;

    /**
     * Reading HOST loads TestHost, whose static block starts the one host before any test. The
     * assertion checks that the host's client is the instance returned by the static func_71410_x.
     */
    @BeforeAll
    static void startTheHost() {
        assertTrue(HOST.mc == net.minecraft.client.Minecraft.func_71410_x());
    }

    /**
     * Looks an item up by name in Item.field_150901_e; the inventory and NBT tests build their
     * stacks from it.
     */
    private static Item item(String name) {
        return (Item) Item.field_150901_e.func_82594_a(name);
    }

    @Test
    void playerSetsKeepAValuePerPlayerNameOrEntity() {
        // The login makes HOST.player a player named keeper. The second entity with the same name
        // tells name-keyed lookups apart from entity-keyed ones.
        HOST.run("login keeper");
        EntityPlayerMP again = new EntityPlayerMP(HOST.world, "keeper");
        PlayerSet<Integer> byName = new PlayerSet<>();
        byName.add(HOST.player, 1);
        // PlayerSet keys by name, so the distinct entity again still finds the 1 stored for
        // HOST.player.
        assertEquals(1, byName.get(again));
        assertEquals(1, byName.getMc());
        assertEquals(5, byName.getOrAdd("other", 5));
        // The value 5 stored by the first getOrAdd is returned again, and the 6 is not stored.
        assertEquals(5, byName.getOrAdd("other", 6));
        byName.remove(again);
        assertFalse(byName.contains("keeper"));

        OnlinePlayerSet<String> byEntity = new OnlinePlayerSet<>();
        byEntity.add(HOST.player, "me");
        assertEquals("me", byEntity.getMc());
        // OnlinePlayerSet keys by entity, so again finds nothing though it is named keeper, and
        // getOrDefault falls back to "none".
        assertNull(byEntity.get(again));
        assertEquals("none", byEntity.getOrDefault(again, "none"));
        assertEquals(Arrays.asList("me"), byEntity.toList());
    }

    /**
     * Concatenates the text of every component the iteration yields, giving one flat string to
     * compare.
     */
    private static String text(IChatComponent component) {
        StringBuilder text = new StringBuilder();
        for (IChatComponent part : component) {
            text.append(part.func_150261_e());
        }
        return text.toString();
    }

    @Test
    void chatTextIsInsertedAndWrappedCarryingItsCodes() {
        assertEquals("Hello world", text(ChatFormatter.insertText1("Hello ", new ChatComponentText("world"))));
        assertEquals("Hello world", text(ChatFormatter.insertText2("Hello ", new ChatComponentText("world"))));

        // Twenty "word " pieces after the red and bold codes are too wide for one line, so
        // splitLines has to break them into two.
        StringBuilder words = new StringBuilder("\u00a7c\u00a7l");
        for (int i = 0; i < 20; i++) {
            words.append("word ");
        }
        List<IChatComponent> lines = ChatFormatter.splitLines(new ChatComponentText(words.toString()));
        assertEquals(2, lines.size());
        // Line width is measured with the client's HOST.mc.field_71466_p and must stay within 320.
        assertTrue(HOST.mc.field_71466_p.func_78256_a(text(lines.get(0))) <= 320);
        assertTrue(text(lines.get(0)).endsWith("word"), "broken at a space");
        // The second line must start again with both codes, so the style carries across the break,
        // and it keeps the space after the break point.
        assertTrue(text(lines.get(1)).startsWith("\u00a7c\u00a7l word"), text(lines.get(1)));

        IChatComponent styled = new ChatComponentText("plain ");
        styled.func_150257_a(new ChatComponentText("red").func_150255_a(new ChatStyle().func_150238_a(EnumChatFormatting.RED)));
        assertEquals("plain \u00a7cred", text(ChatFormatter.splitLines(styled).get(0)), "a style becomes its codes");
    }

    @Test
    void nbtFilesListsAndMapsRoundTrip() {
        // A compound holding a string, a list written with NbtUtil and a map is saved to a file
        // and must read back equal.
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("name", "value");
        tag.func_74782_a("list", NbtUtil.writeListToNbt(Arrays.asList("a", "b"), NbtUtil.WRITE_STRING));
        Map<String, String> map = new HashMap<>();
        map.put("k1", "v1");
        map.put("k2", "v2");
        tag.func_74782_a("map", NbtUtil.writeMapToNbt(map, NbtUtil.WRITE_STRING, NbtUtil.WRITE_STRING));
        File file = new File(dir, "data.dat");
        NbtUtil.writeNBT(file, tag);

        NBTTagCompound read = NbtUtil.readNBT(file);
        assertEquals(tag, read);
        assertEquals(Arrays.asList("a", "b"), NbtUtil.readListFromNbt(read.func_74775_l("list"), NbtUtil.READ_STRING));
        assertEquals(map, NbtUtil.readMapFromNbt(read.func_74775_l("map"), NbtUtil.READ_STRING, NbtUtil.READ_STRING));
        // A file that does not exist reads back as an empty compound rather than throwing.
        assertEquals(new NBTTagCompound(), NbtUtil.readNBT(new File(dir, "missing.dat")));
    }

    @Test
    void increaseClampsToZeroAndOneUnlessTold() {
        ItemStack stack = new ItemStack(item("diamond"));
        // The first call returns false after giving the stack a tag, and the second returns true
        // because the tag is now there.
        assertFalse(NbtUtil.checkAndFillItemStackNbt(stack));
        assertTrue(NbtUtil.checkAndFillItemStackNbt(stack));
        // Trace: 0 + 0.6 = 0.6. Then 1.2 is clamped to 1. With the flag set, 1 + 0.6 gives 1.6
        // unclamped. Finally 1.6 - 5 = -3.4 is clamped to 0.
        assertEquals(0.6f, NbtUtil.increase(stack, "charge", 0.6f, false), 1e-6);
        assertEquals(1f, NbtUtil.increase(stack, "charge", 0.6f, false), 1e-6);
        assertEquals(1.6f, NbtUtil.increase(stack, "charge", 0.6f, true), 1e-6);
        assertEquals(0f, NbtUtil.increase(stack, "charge", -5f, false), 1e-6);
    }

    /**
     * Builds a zip from alternating names and texts, such as "a.txt", "alpha", then encrypts the
     * whole archive into content.pack.
     */
    private File pack(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                byte[] data = namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
                ZipEntry entry = new ZipEntry(namesAndTexts[i]);
                CRC32 crc = new CRC32();
                crc.update(data);
                // The first entry is stored with its size up front; the rest are deflated, their
                // sizes in a data descriptor after the data, as zip tools write them.
                if (i == 0) {
                    // ZipOutputStream requires a STORED entry's size and CRC before its data,
                    // which is why the CRC is computed for every entry but set only on the first.
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(data.length);
                    entry.setCrc(crc.getValue());
                }
                out.putNextEntry(entry);
                out.write(data);
            }
        }
        // The archive is encrypted as one AES block with the test's fixed key. The pack test below
        // only passes if SecretPackUtil decrypts with the same key.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES"));
        File file = new File(dir, "content.pack");
        Files.write(file.toPath(), cipher.doFinal(zip.toByteArray()));
        return file;
    }

    /**
     * Reads to the end of the stream one byte at a time and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void anEncryptedPackReadsAsAStreamAMapALazyMapAndOneEntry() throws Exception {
        File pack = pack("a.txt", "alpha", "b/c.txt", "gamma");
        // The returned stream is the decrypted zip, positioned before its first entry.
        ZipInputStream stream = SecretPackUtil.decryptPackToStream(pack);
        assertEquals("a.txt", stream.getNextEntry().getName());
        assertEquals("alpha", read(stream));

        assertEquals("gamma", read(SecretPackUtil.decryptPackToMapAll(pack).get("b/c.txt").getSecond()));
        // decryptPackToMap maps names to an entry and a supplier, which opens the data only when
        // called.
        Pair<ZipEntry, java.util.function.Supplier<InputStream>> lazy = SecretPackUtil.decryptPackToMap(pack).get("a.txt");
        assertEquals("alpha", read(lazy.getSecond().get()));
        // Reading twice from one supplier shows that each call gives a new stream, not one already
        // used up.
        assertEquals("alpha", read(lazy.getSecond().get()), "each call gives a new stream");
        assertEquals("gamma", read(SecretPackUtil.getEntryDecryptPack(pack, "b/c.txt").getSecond().get()));
        assertNull(SecretPackUtil.getEntryDecryptPack(pack, "missing.txt"));

        File plain = new File(dir, "plain.zip");
        Files.write(plain.toPath(), "not encrypted".getBytes(StandardCharsets.UTF_8));
        // A file that is not an encrypted pack makes decryptPackToMapAll return null rather than
        // throw.
        assertNull(SecretPackUtil.decryptPackToMapAll(plain));
    }

    @Test
    void vectorsDoTheirMaths() {
        // Distance from 3 to -1 is 4, and normalizen of -7 keeps only the sign, giving -1.
        assertEquals(4, new Vec1f(3).distanceTo(new Vec1f(-1)), 1e-6);
        assertEquals(-1, new Vec1f(-7).normalizen().getX(), 1e-6);
        Vec2f a = new Vec2f(6, 8);
        assertEquals(10, a.length(), 1e-6);
        // A vector of 6 and 8 has length 10. sharen divides component by component, so 6 / 2 gives
        // 3.
        assertEquals(3, a.sharen(new Vec2f(2, 4)).getX(), 1e-6);
        Vec2f sum = a.addn(new Vec2f(1, 1));
        assertEquals(6, a.getX(), "n methods leave the vector as it is");
        assertEquals(9, sum.getY(), 1e-6);
        // Unlike addn, subtract changes a itself, and 6, 8 minus 6, 8 leaves length 0.
        a.subtract(new Vec2f(6, 8));
        assertEquals(0, a.length(), 1e-6);
    }

    @Test
    void aMaterialPointFallsByVerletStepsAndIsPushedUpBelowGround() {
        MaterialPoint point = new MaterialPoint();
        point.getPosition().setY(1);
        point.getPrevPosition().setY(1);
        // Position and previous position both start at 1, so there is no velocity and gravity is
        // the only force. First Verlet step: 2 * 1 - 1 - 0.0008 = 0.9992. Second step: 2 * 0.9992
        // - 1 - 0.0008 = 0.9976, which is 1 - 0.0024.
        point.updateGravity();
        point.move(1);
        assertEquals(1 - 0.0008f, point.getPosition().y(), 1e-6);
        point.move(1);
        assertEquals(1 - 0.0024f, point.getPosition().y(), 1e-6);
        assertTrue(point.isLevitates());

        // At height 0 the recomputed resultant force must point up, by more than the 0.0008 of
        // gravity alone.
        point.getPosition().setY(0);
        point.updateGravity();
        assertTrue(point.getResultantForce().y() > 0.0008f);
    }

    @Test
    void physicsTestPrintsItsSeries() {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is redirected to capture the series and restored in finally, so later
        // tests print normally even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            PhysicsTest.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String series = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("\r", "");
        // The first points follow y = 2x + 1, and carriage returns are stripped so the check holds
        // on any platform.
        assertTrue(series.startsWith("x = 1\ny = 3\n\nx = 2\ny = 5\n\nx = 3\ny = 7\n"), series);
        assertTrue(series.contains("x = 99\ny = 7\n"));
        assertEquals(2, PhysicsTest.points.size());
    }

    @Test
    void texturesLoadOnceAndMissingOnesAreNotKept() {
        ResourceLocation button = new ResourceLocation("casemod", "textures/gui/basic/button.png");
        ITextureObject texture = TextureUtil.getTexture(button);
        // A texture that loads is cached, so the second lookup returns the same object.
        assertSame(texture, TextureUtil.getTexture(button));
        ResourceLocation missing = new ResourceLocation("casemod", "textures/none.png");
        // A missing texture is not kept, so each lookup builds a new object.
        assertNotSame(TextureUtil.getTexture(missing), TextureUtil.getTexture(missing));
    }

    @Test
    void locTranslatesAndUpperCasesTheFirstLetter() {
        // Loc.str gives the translation of a known key. Loc.stru on a key with no translation
        // returns the key itself with its first letter upper-cased.
        assertEquals("Get prize", Loc.str("info.get_prize"));
        assertEquals("Missing.key", Loc.stru("missing.key"));
    }

    @Test
    void stringsAndPositionsGoThroughABuffer() {
        TileEntity tile = new TileEntity();
        // The tile is placed at 7, 8, 9 in the host world, so readPos(in, world) can look the same
        // object up from the coordinates writePos wrote.
        HOST.world.func_147455_a(7, 8, 9, tile);
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        ByteBufferUtil.writeString(buf, "case");
        ByteBufferUtil.writePos(buf, 1, 2, 3);
        ByteBufferUtil.writePos(buf, tile);
        // Reading from a copy leaves buf's indexes alone, and buf is written to again below.
        PacketBuffer in = new PacketBuffer(buf.copy());
        assertEquals("case", ByteBufferUtil.readString(in));
        Pos pos = ByteBufferUtil.readPos(in);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(pos.x(), pos.y(), pos.z()));
        assertSame(tile, ByteBufferUtil.readPos(in, HOST.world));

        int start = buf.writerIndex();
        ByteBufferUtil.writeString(buf, "\u043a\u0435\u0439\u0441");
        // The int at the start of the write is the byte length: the four characters take two bytes
        // each in UTF-8, giving 8.
        assertEquals(8, buf.getInt(start), "UTF-8 whatever the platform's charset");
    }

    /**
     * A five-slot IIInventory whose contents are the test's own array, so the test can set and
     * inspect slots directly; func_70296_d does nothing here.
     */
    static class Box implements IIInventory {
        final ItemStack[] slots = new ItemStack[5];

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
        Box box = new Box();
        box.slots[0] = new ItemStack(item("diamond"), 4, 0);
        box.slots[1] = new ItemStack(item("stone"), 3, 0);
        box.slots[2] = new ItemStack(item("diamond"), 8, 0);
        box.slots[3] = new ItemStack(item("diamond"), 5, 0).func_151001_c("Named");
        // Ten plain diamonds are asked for and the slots hold 4 + 8 of them: slot 0 is emptied and
        // slot 2 drops from 8 to 2. The named diamonds do not count, and 0 is returned.
        assertEquals(0, IIInventory.findAndDelete(box, new ItemStack(item("diamond"), 10, 0)));
        assertNull(box.slots[0]);
        assertEquals(2, box.slots[2].field_77994_a);
        assertEquals(5, box.slots[3].field_77994_a, "a named diamond is another stack");

        // Only 2 plain diamonds are left for 5 asked, so delete returns false and still empties
        // slot 2.
        assertFalse(IIInventory.delete(box, new ItemStack(item("diamond"), 5, 0)));
        assertNull(box.slots[2], "a shortfall still takes what there is");
        Box wanted = new Box();
        wanted.slots[4] = new ItemStack(item("stone"), 2, 0);
        // Taking the 2 stones listed in another inventory leaves 1 of the 3, which the call on
        // slot 1 returns.
        assertTrue(IIInventory.delete(box, wanted));
        assertEquals(1, box.func_70298_a(1, 5).field_77994_a);
        // A stack of 80 sticks set into slot 0 is expected back at 64. toList then lists only the
        // filled slots, 0 and 3.
        box.func_70299_a(0, new ItemStack(item("stick"), 80, 0));
        assertEquals(64, box.func_70301_a(0).field_77994_a);
        assertEquals(Arrays.asList(box.slots[0], box.slots[3]), box.toList());
    }

    @Test
    void aCommandRunsItsLambda() {
        String[] seen = new String[1];
        // The lambda records the sender and first argument; a null sender turns into "null" by
        // string concatenation.
        DefCommand command = new DefCommand("hello", (sender, args) -> seen[0] = sender + " " + args[0]);
        assertEquals("hello", command.func_71517_b());
        assertEquals("", command.func_71518_a(HOST.server));
        command.func_71515_b(null, new String[]{"there"});
        assertEquals("null there", seen[0]);
    }
}
