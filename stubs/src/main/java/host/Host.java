// The host's start, standing in for the game and FML: one @Mod class loaded as a dedicated server with one connected client, then driven by commands.
package host;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Host {

    /**
     * The vanilla blocks (each with its item) and items this host knows, by name and display name.
     */
    public static final String[][] BLOCKS = {{"air", "Air"}, {"stone", "Stone"}, {"dirt", "Dirt"}, {"chest", "Chest"},
            {"ender_chest", "Ender Chest"}, {"diamond_block", "Block of Diamond"}, {"gold_block", "Block of Gold"}};
    public static final String[][] ITEMS = {{"diamond", "Diamond"}, {"emerald", "Emerald"}, {"gold_ingot", "Gold Ingot"},
            {"iron_ingot", "Iron Ingot"}, {"apple", "Apple"}, {"stick", "Stick"}, {"tripwire_hook", "Tripwire Hook"},
            {"name_tag", "Name Tag"}, {"diamond_sword", "Diamond Sword"}, {"iron_sword", "Iron Sword"}};

    static {
        // Only these names are registered, so looking up any other vanilla block or item gives
        // null here, unlike the game. As in the game, air gets no item.
        for (String[] block : BLOCKS) {
            Block.field_149771_c.func_82595_a(block[0], new Block(block[0]));
            if (!block[0].equals("air")) {
                Item.field_150901_e.func_82595_a(block[0], new Item(block[1]));
            }
        }
        for (String[] item : ITEMS) {
            Item.field_150901_e.func_82595_a(item[0], new Item(item[1]));
        }
    }

    public final Minecraft mc = new Minecraft();
    public final MinecraftServer server = new MinecraftServer();
    public final World world = new World();
    public EntityPlayerMP player;
    private final PrintStream out;
    private boolean window;

    /**
     * Loads the mod as FML does: the server-side proxy, pre-init and server starting, then the
     * client-side proxy and the client's pre-init.
     */
    public Host(String modClass, File gameDir, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Loader.instance().configDir = new File(gameDir, "config");
        Class<?> main = Class.forName(modClass);
        Object mod = main.getDeclaredConstructor().newInstance();
        Field proxy = null;
        for (Field field : main.getDeclaredFields()) {
            if (field.isAnnotationPresent(SidedProxy.class) && Modifier.isStatic(field.getModifiers())) {
                proxy = field;
            }
        }
        SidedProxy sides = proxy.getAnnotation(SidedProxy.class);
        // FML builds one proxy per process and fires pre-init once, but here the mod's pre-init
        // runs twice. The init and post-init events are never fired, so code in those handlers
        // never runs.
        proxy.set(null, Class.forName(sides.serverSide()).getDeclaredConstructor().newInstance());
        fire(mod, new FMLPreInitializationEvent());
        fire(mod, new FMLServerStartingEvent(server));
        proxy.set(null, Class.forName(sides.clientSide()).getDeclaredConstructor().newInstance());
        fire(mod, new FMLPreInitializationEvent());
        out.println("started " + main.getAnnotation(Mod.class).modid() + " on a server and a client");
    }

    private static void fire(Object mod, Object event) throws ReflectiveOperationException {
        for (Method method : mod.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(Mod.EventHandler.class) && params.length == 1 && params[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /**
     * An 854 by 480 window, when this machine has a display.
     */
    public void openWindow() {
        if (System.getenv("DISPLAY") == null) {
            out.println("no display, so no window: shot needs one (xvfb-run)");
            return;
        }
        if (System.getProperty("org.lwjgl.librarypath") == null && new File("/usr/lib/jni/liblwjgl.so").isFile()) {
            System.setProperty("org.lwjgl.librarypath", "/usr/lib/jni");
        }
        try {
            Display.setDisplayMode(new DisplayMode(mc.field_71443_c, mc.field_71440_d));
            Display.create();
            window = true;
        } catch (Throwable e) {
            out.println("no window: " + e);
        }
    }

    /**
     * Runs one command line of the host's console and prints what it did.
     */
    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        if (player == null && Arrays.asList("give", "hold", "use", "tooltip", "inv", "logout").contains(args[0])) {
            out.println("nobody is logged in: login NAME first");
            return;
        }
        try {
            switch (args[0]) {
                case "login": login(args[1]); break;
                case "give": give(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1, args.length > 3 ? Integer.parseInt(args[3]) : 0); break;
                case "hold": player.field_71071_by.field_70461_c = Integer.parseInt(args[1]); out.println("holding " + player.func_70694_bm()); break;
                case "place": place(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4])); break;
                case "use": use(); break;
                case "click": click(Integer.parseInt(args[1]), Integer.parseInt(args[2])); break;
                case "key": key(Integer.parseInt(args[1])); break;
                case "tick": tick(args.length > 1 ? Integer.parseInt(args[1]) : 1); break;
                case "tooltip": tooltip(args.length > 1 ? Integer.parseInt(args[1]) : player.field_71071_by.field_70461_c); break;
                case "inv": inv(); break;
                case "screen": out.println("screen: " + (mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getName())); break;
                case "shot": shot(args[1], args.length > 3 ? Integer.parseInt(args[2]) : 0, args.length > 3 ? Integer.parseInt(args[3]) : 0); break;
                case "logout": logout(); break;
                default:
                    if (!args[0].startsWith("/")) {
                        out.println("unknown command " + args[0]);
                    } else {
                        command(args[0].substring(1), Arrays.copyOfRange(args, 1, args.length));
                    }
            }
        } catch (Exception e) {
            out.println("error: " + e);
        }
    }

    public void login(String name) {
        if (player != null) {
            logout();
        }
        player = new EntityPlayerMP(world, name);
        player.field_70163_u = 64;
        server.func_71203_ab().field_72404_b.add(player);
        // The same object is both the server's player and the client's own player, so client and
        // server code here share one inventory and position. The game keeps a separate player
        // object on each side.
        mc.field_71439_g = player;
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        out.println(name + " joined at 0 64 0");
    }

    public void logout() {
        mc.func_147108_a(null);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.func_71203_ab().field_72404_b.remove(player);
        mc.field_71439_g = null;
        out.println(player.func_70005_c_() + " left");
        player = null;
    }

    public void give(String name, int count, int meta) {
        Item item = (Item) Item.field_150901_e.func_82594_a(name);
        if (item == null) {
            out.println("unknown item " + name);
            return;
        }
        ItemStack stack = new ItemStack(item, count, meta);
        out.println(player.field_71071_by.func_70441_a(stack) ? "gave " + name : "no room for " + name);
    }

    public void place(String name, int x, int y, int z) {
        Block block = (Block) Block.field_149771_c.func_82594_a(name);
        if (block == null) {
            out.println("unknown block " + name);
            return;
        }
        world.func_147449_b(x, y, z, block);
        out.println("placed " + name + " at " + x + " " + y + " " + z);
    }

    /**
     * A right click in the air with the held stack.
     */
    public void use() {
        // The game goes on to use the held item when no listener cancels this event. This host
        // only reports the cancel flag and never calls the item's own right-click.
        boolean handled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR));
        out.println("used " + player.func_70694_bm() + (handled ? ", handled by a mod" : ", nothing happened"));
    }

    /**
     * A press and a release of the left button on the current screen, at GUI coordinates.
     */
    public void click(int x, int y) throws ReflectiveOperationException {
        GuiScreen screen = mc.field_71462_r;
        if (screen == null) {
            out.println("no screen to click");
            return;
        }
        input(screen, "func_73864_a", x, y, 0);
        input(screen, "func_146286_b", x, y, 0);
        out.println("clicked " + x + " " + y);
    }

    public void key(int code) throws ReflectiveOperationException {
        if (mc.field_71462_r == null) {
            out.println("no screen for the key");
            return;
        }
        Method method = GuiScreen.class.getDeclaredMethod("func_73869_a", char.class, int.class);
        method.setAccessible(true);
        // The game passes the typed character along with the key code, but this host always passes
        // char 0.
        invoke(method, mc.field_71462_r, (char) 0, code);
        out.println("pressed key " + code);
    }

    private static void input(GuiScreen screen, String name, int x, int y, int button) throws ReflectiveOperationException {
        Method method = GuiScreen.class.getDeclaredMethod(name, int.class, int.class, int.class);
        method.setAccessible(true);
        invoke(method, screen, x, y, button);
    }

    private static void invoke(Method method, Object target, Object... args) throws IllegalAccessException {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        }
    }

    /**
     * Client ticks of whatever screen is shown at each tick.
     */
    public void tick(int count) {
        // Only the screen is ticked, and the world, entities and player stay still, unlike a game
        // tick.
        for (int i = 0; i < count && mc.field_71462_r != null; i++) {
            mc.field_71462_r.func_73876_c();
        }
        out.println("ticked " + count);
    }

    public void tooltip(int slot) {
        ItemStack stack = player.field_71071_by.func_70301_a(slot);
        if (stack == null) {
            out.println("slot " + slot + " is empty");
            return;
        }
        for (String line : stack.func_82840_a(player, false)) {
            out.println(line);
        }
    }

    public void inv() {
        for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++) {
            ItemStack stack = player.field_71071_by.func_70301_a(slot);
            if (stack != null) {
                out.println("slot " + slot + ": " + stack + " \"" + stack.func_82833_r() + "\"");
            }
        }
        for (ItemStack stack : world.droppedItems) {
            out.println("dropped: " + stack + " \"" + stack.func_82833_r() + "\"");
        }
    }

    public void command(String name, String[] args) {
        ICommand command = server.commands.get(name);
        if (command == null) {
            out.println("unknown command /" + name);
            return;
        }
        command.func_71515_b(player != null ? player : server, args);
        out.println("ran /" + name);
    }

    /**
     * Draws the current screen once in the game's 2D projection, the mouse at x y, and saves the
     * window as a PNG.
     */
    public void shot(String file, int mouseX, int mouseY) throws Exception {
        if (!window) {
            out.println("no window to draw in: start the host under a display (xvfb-run)");
            return;
        }
        int width = mc.field_71443_c, height = mc.field_71440_d;
        GL11.glViewport(0, 0, width, height);
        GL11.glClearColor(0.3f, 0.4f, 0.6f, 1f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        if (mc.field_71462_r != null) {
            GL11.glOrtho(0, mc.field_71462_r.field_146294_l, mc.field_71462_r.field_146295_m, 0, 1000, 3000);
        }
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        mc.field_71428_T.field_74281_c = 1f;
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 1f);
        }
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        Display.update();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (x + (height - 1 - y) * width) * 4;
                image.setRGB(x, y, (pixels.get(i) & 255) << 16 | (pixels.get(i + 1) & 255) << 8 | pixels.get(i + 2) & 255);
            }
        }
        ImageIO.write(image, "png", new File(file));
        out.println("saved " + file);
    }

    /**
     * java host.Host MOD_CLASS: the game directory is the working directory; commands come one a
     * line from standard input.
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host(args[0], new File("."), System.out);
        host.openWindow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                host.run(line);
            }
        }
        if (host.window) {
            Display.destroy();
        }
    }
}
