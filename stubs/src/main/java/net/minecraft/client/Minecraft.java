// Stand-in for the Minecraft client: the player, the screen shown, the window and the game's helpers.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Timer;

public class Minecraft {

    private static Minecraft theMinecraft;

    public final Timer field_71428_T = new Timer();
    public FontRenderer field_71466_p = new FontRenderer();
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public TextureManager field_71446_o = new TextureManager();
    public GuiIngame field_71456_v = new GuiIngame();
    private final IResourceManager resourceManager = location -> {
        InputStream in = Minecraft.class.getClassLoader().getResourceAsStream(
                "assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return in;
    };

    public Minecraft() {
        theMinecraft = this;
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    /**
     * Closes the old screen, then sizes the new one to the window at the GUI scale, as the game does.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen == null) {
            return;
        }
        // The game also caps this scale by its GUI scale option; here 854 by 480 gives scale 2, so
        // a 427 by 240 screen.
        int scale = 1;
        while (field_71443_c / (scale + 1) >= 320 && field_71440_d / (scale + 1) >= 240) {
            scale++;
        }
        screen.func_146280_a(this, field_71443_c / scale, field_71440_d / scale);
    }

    /**
     * Gives the mouse back to the game; the host has no mouse to grab.
     */
    public void func_71381_h() {
    }

    public static long func_71386_F() {
        return System.currentTimeMillis();
    }

    /**
     * The game's own keys (screenshot, fullscreen) are not kept.
     */
    public void func_152348_aa() {
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }
}
