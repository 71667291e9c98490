/*
 * Adapts a name and a BiConsumer into a CommandBase. func_71517_b returns the given name and
 * func_71518_a returns an empty string. func_71515_b passes the sender and argument array straight
 * to the consumer.
 */
package ru.bravevan.api.command;

import java.util.function.BiConsumer;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class DefCommand extends CommandBase {

    private String commandName;
    private BiConsumer<ICommandSender, String[]> consumer;

    public DefCommand(String commandName, BiConsumer<ICommandSender, String[]> consumer) {
        this.commandName = commandName;
        this.consumer = consumer;
    }

    @Override
    public String func_71517_b() {
        return commandName;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        consumer.accept(sender, args);
    }
}
