/*
 * Turns a name and a BiConsumer into a server command: the name is what func_71517_b reports, and
 * each func_71515_b call passes the sender and raw argument array to the consumer.
 */
package ru.teldevia.casemod.api.command;

import java.util.function.BiConsumer;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

import ru.Annot;

@Annot(Annot.Side.SERVER)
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
    // The same empty usage string is returned for every sender.
    return "";
  }

  @Override
  public void func_71515_b(ICommandSender sender, String[] args) {
    consumer.accept(sender, args);
  }

}
