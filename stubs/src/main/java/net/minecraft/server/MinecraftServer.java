// Stand-in for Minecraft's dedicated server: its players and its commands.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer implements ICommandSender {

    private static MinecraftServer instance;

    private final ServerConfigurationManager configManager = new ServerConfigurationManager();
    /**
     * This public map is only in this stub; the game keeps commands in its command manager.
     */
    public final Map<String, ICommand> commands = new HashMap<>();

    public MinecraftServer() {
        instance = this;
    }

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configManager;
    }
}
