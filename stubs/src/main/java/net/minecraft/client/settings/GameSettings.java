// Stand-in for Minecraft's GameSettings: the options the screens read.
package net.minecraft.client.settings;

public class GameSettings {

    public boolean field_82882_x;
    public boolean field_85185_A;
}
