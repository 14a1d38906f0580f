/*
 * Changes a player's bank balance by a signed whole amount. It checks the argument count, then
 * finds the player, parses the amount and looks up the account, and each of those steps ends the
 * command with its own message if it fails. A zero or positive amount goes to add, and a negative
 * one goes to take with its sign flipped. On success the sender sees the new balance, the target
 * gets a separate message unless it is the sender's m_81373_(), and command listeners are
 * notified.
 */
package com.pixelmonmod.pixelmon.command.impl.econ;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Adds PokéDollars to a player's bank account; a negative amount takes them away.
 */
public class GiveMoneyCommand extends PixelCommand {
    public GiveMoneyCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "givemoney", "/givemoney <player> <amount>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Exactly two arguments are accepted, because args[0] and args[1] are both read below. Any
        // other count gets the red invalid message followed by the usage.
        if (args.length != 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        int amount = PixelmonCommandUtils.requireInt(args[1], "pixelmon.command.givemoney.invalidamount");
        BankAccount account = PixelmonCommandUtils.require(BankAccountProxy.getBankAccountNow(player), "pixelmon.command.givemoney.noaccount", player.m_7755_().getString());

        // The sign picks the operation: 50 calls add(50), -30 calls take(30), and 0 calls add(0).
        boolean done = amount >= 0 ? account.add(amount) : account.take(-amount);
        if (!done) {
            PixelmonCommandUtils.endCommand("pixelmon.command.givemoney.failed", player.m_7755_().getString());
        }

        // The amount is reported as entered, with its sign, next to the balance read after the
        // change.
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.givemoney.given", amount, player.m_7755_().getString(), account.getBalance().toPlainString());
        // This is a reference comparison, so the received message goes out only when the sender's
        // m_81373_() is a different object from the target.
        if (sender.m_81373_() != player) {
            PixelmonCommandUtils.sendMessage(player, ChatFormatting.GREEN, "pixelmon.command.givemoney.received", amount);
        }
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.givemoney.notify", sender.m_81368_(), amount, player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Only the first position, the player, gets username completion; the amount is left to
        // PixelCommand.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
