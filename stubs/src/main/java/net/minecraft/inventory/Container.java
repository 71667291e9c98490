// Stand-in for Minecraft's Container: client and server share one inventory in this process, so there is nothing to send.
package net.minecraft.inventory;

public class Container {

    public void func_75142_b() {
    }
}
