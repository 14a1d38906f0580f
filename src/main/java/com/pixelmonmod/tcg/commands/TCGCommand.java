/*
 * Runs the /tcg command on the server. execute checks the base permission and that a subcommand is
 * given, then switches on the first argument to give or endBattle; anything else gets the usage
 * text. give resolves the target player, the card code and an amount, then puts the card items in
 * the player's inventory. endBattle finds the duel of the named player, or of the sender when no
 * name is given, and force-ends it. getTabCompletions suggests by argument position: subcommands,
 * then usernames, then card codes for give.
 */
package com.pixelmonmod.tcg.commands;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.duel.state.GameServerState;

import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * /tcg give &lt;player&gt; &lt;card&gt; [amount] gives card items; /tcg endbattle [player] ends the
 * duel a player sits in, with no winner. Permissions: tcg.base for the command, tcg.give to give
 * cards, tcg.endbattle.others to end another player's duel.
 */
public class TCGCommand extends PixelCommand {

    public TCGCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The trailing 0 is passed to PixelCommand along with the name and usage string.
        super(dispatcher, "tcg", "/tcg give <player> <card> [amount] | /tcg endbattle [player]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        if (!PixelmonCommandUtils.hasPermission(sender, "tcg.base")) {
            PixelmonCommandUtils.endCommand("tcg.command.nopermission");
        }
        if (args.length == 0) {
            PixelmonCommandUtils.endCommand("tcg.command.usage", this.getUsage(sender));
        }
        // Lower-casing lets "GIVE" or "EndBattle" match as well.
        switch (args[0].toLowerCase()) {
            case "give":
                this.give(sender, args);
                break;
            case "endbattle":
                this.endBattle(sender, args);
                break;
            default:
                PixelmonCommandUtils.endCommand("tcg.command.usage", this.getUsage(sender));
        }
    }

    private void give(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        if (!PixelmonCommandUtils.hasPermission(sender, "tcg.give")) {
            PixelmonCommandUtils.endCommand("tcg.command.nopermission");
        }
        // give needs the subcommand, a player and a card code, so at least three arguments.
        if (args.length < 3) {
            PixelmonCommandUtils.endCommand("tcg.command.usage", this.getUsage(sender));
        }
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[1]);
        // The card is looked up by its code, which is the same code tab completion offers; an
        // unknown code reports nocard with the code typed.
        ImmutableCard card = PixelmonCommandUtils.require(Cards.fromCode(args[2]), "tcg.command.give.nocard", args[2]);
        // The amount is optional and defaults to 1, so "/tcg give <player> <code>" gives one card;
        // when it is given it must parse as an int between 1 and 64.
        int amount = args.length >= 4 ? PixelmonCommandUtils.requireInt(args[3], 1, 64, "tcg.command.give.amount") : 1;
        ItemStack stack = card.getItemStack(amount);
        // If the inventory cannot take the whole stack, the stack is dropped at the player instead
        // of being lost.
        if (!target.m_150109_().m_36054_(stack)) {
            target.m_36176_(stack, false);
        }
        PixelmonCommandUtils.sendMessage(sender, "tcg.command.give.success", amount, card.getTranslatedName().getString(), target.m_36316_().getName());
    }

    private void endBattle(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // With no player argument the target is the sender's own player.
        ServerPlayer target = args.length >= 2 ? PixelmonCommandUtils.requireEntityPlayer(args[1]) : PixelmonCommandUtils.requireEntityPlayer(sender);
        // This compares the target with the sender's entity by reference, so ending your own duel
        // needs only tcg.base, even when you name yourself.
        if (target != sender.m_81373_() && !PixelmonCommandUtils.hasPermission(sender, "tcg.endbattle.others")) {
            PixelmonCommandUtils.endCommand("tcg.command.nopermission");
        }
        // A player who is in no duel gets the noduel message with their name.
        GameServerState game = PixelmonCommandUtils.require(GameServerState.getGame(target), "tcg.command.endbattle.noduel", target.m_36316_().getName());
        game.forceEnd();
        PixelmonCommandUtils.sendMessage(sender, "tcg.command.endbattle.success", target.m_36316_().getName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            return Lists.newArrayList("give", "endbattle");
        }
        // Usernames are offered in the second position for both subcommands.
        if (args.length == 2) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        // Card codes are only offered for give, since endbattle takes no third argument.
        if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
            List<String> codes = Lists.newArrayList();
            for (ImmutableCard card : Cards.getAll()) {
                codes.add(card.getCode());
            }
            return codes;
        }
        return Collections.emptyList();
    }
}
