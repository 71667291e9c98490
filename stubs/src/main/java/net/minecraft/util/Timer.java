// Stand-in for Minecraft's Timer: how far the current frame lies between two ticks.
package net.minecraft.util;

public class Timer {

    public float field_74281_c;
}
