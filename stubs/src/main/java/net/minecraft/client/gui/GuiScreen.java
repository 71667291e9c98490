// Stand-in for Minecraft's GuiScreen: a screen's size, input handlers and ticks.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_73864_a(int mouseX, int mouseY, int button) {
    }

    protected void func_146286_b(int mouseX, int mouseY, int button) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int button, long timeSinceClick) {
    }

    /**
     * Escape does not close the screen in this stub, as it does in the game.
     */
    protected void func_73869_a(char symbol, int key) {
    }

    public void func_146269_k() {
    }

    public void func_146282_l() {
    }

    public void func_146274_d() {
    }

    protected void func_146284_a(GuiButton button) {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    /**
     * This stub always draws the gradient, while the game draws its dirt background when no world
     * is loaded.
     */
    public void func_146276_q_() {
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010);
    }
}
