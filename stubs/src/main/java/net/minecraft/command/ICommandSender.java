// Stand-in for Minecraft's ICommandSender: whoever runs a command.
package net.minecraft.command;

public interface ICommandSender {
}
