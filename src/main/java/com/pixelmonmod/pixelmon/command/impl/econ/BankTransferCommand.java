/*
 * Takes an amount from the sender's bank account, adds it to a named player's account, and gives
 * the money back if the add fails. Both players are told once both sides have changed. The sender
 * must be a player and can't target themselves, and the amount must be at least 1. Both accounts
 * are fetched before any money moves.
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
 * Moves PokéDollars from the sender's bank account to another player's.
 */
public class BankTransferCommand extends PixelCommand {
    public BankTransferCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "transfer", "/transfer <player> <amount>", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Only exactly two arguments pass: the recipient's name and the amount.
        if (args.length != 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer from = PixelmonCommandUtils.requireEntityPlayer(sender);
        ServerPlayer to = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // The two players are compared by reference, which stops a player sending money to
        // themselves.
        if (from == to) {
            PixelmonCommandUtils.endCommand("pixelmon.command.transfer.self");
        }
        // The range is 1 to Integer.MAX_VALUE, so zero and negative amounts such as -5 are
        // rejected.
        int amount = PixelmonCommandUtils.requireInt(args[1], 1, Integer.MAX_VALUE, "pixelmon.command.givemoney.invalidamount");

        // Each account that can't be fetched is reported with that player's own name.
        BankAccount fromAccount = PixelmonCommandUtils.require(BankAccountProxy.getBankAccountNow(from), "pixelmon.command.givemoney.noaccount", from.m_7755_().getString());
        BankAccount toAccount = PixelmonCommandUtils.require(BankAccountProxy.getBankAccountNow(to), "pixelmon.command.givemoney.noaccount", to.m_7755_().getString());
        // Because || stops at the first true, take is only called when hasBalance holds. A false
        // from take is then treated the same as too little money.
        if (!fromAccount.hasBalance(amount) || !fromAccount.take(amount)) {
            PixelmonCommandUtils.endCommand("pixelmon.command.transfer.notenough", amount);
        }
        // If the recipient can't receive the money, the same amount is added back to the sender
        // before the command ends.
        if (!toAccount.add(amount)) {
            fromAccount.add(amount);
            PixelmonCommandUtils.endCommand("pixelmon.command.general.invalid");
        }

        // Both messages go out only after the take and the add have both succeeded.
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.transfer.sent", amount, to.m_7755_().getString());
        PixelmonCommandUtils.sendMessage(to, ChatFormatting.GREEN, "pixelmon.command.transfer.received", amount, from.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered for the recipient argument; the amount falls back to the default
        // completions.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
