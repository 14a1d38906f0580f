/*
 * The target comes from setupTargetOrSourceAsTarget, which can fall back to the sender. The
 * command picks the party Pokémon in slot 1 to 6 and looks the move up by name in AttackRegistry.
 * It then either appends the move or, with four or more moves held, hands the choice to
 * LearnMoveController with the Pokémon's UUID. Eggs, empty slots, unknown moves and moves already
 * known end the command before anything changes. The success message is sent in both branches, so
 * with a full moveset it reports the request, not a finished change.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.lang3.StringUtils;

/**
 * Teaches a party Pokémon any move, whether or not its species can learn it (unlike
 * /learnmove). With a full moveset the owner picks the move to forget.
 */
public class TeachCommand extends PixelCommand {
    public TeachCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "teach", "/teach [player] <slot> <move>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // This setup call lets the sender stand in as the target. Either way the arguments become
        // player, slot and move words.
        args = this.setupTargetOrSourceAsTarget(sender, args, 0);
        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Slots are typed 1 to 6, while storage.get takes 0 to 5.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        // An empty slot ends the command with the target's name in the message.
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
        if (pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.learnmove.egg");
        }

        // Move words from index 2 on are joined with spaces, and underscores become spaces. For
        // example, [name, 2, Hyper_Beam] and [name, 2, Hyper, Beam] both give Hyper Beam.
        String attackName = StringUtils.join(args, " ", 2, args.length).replace('_', ' ');
        ImmutableAttack attack = PixelmonCommandUtils.require(AttackRegistry.getAttackBase(attackName), "pixelmon.command.learnmove.nonexistentmove", attackName);
        // Duplicates are caught here, so a known move reaches neither the learn prompt nor the
        // moveset.
        if (pokemon.getMoveset().hasAttack(attack)) {
            PixelmonCommandUtils.endCommand("pixelmon.command.learnmove.alreadylearned", pokemon.getLocalizedName());
        }

        // retrieveAll("Command") runs only after every check has passed, just before the moveset
        // is touched.
        storage.retrieveAll("Command");
        // Four is the limit used here. With 4 or more moves the owner is asked which to replace;
        // with 0 to 3, a new Attack wrapping the base is added at once.
        if (pokemon.getMoveset().size() >= 4) {
            LearnMoveController.sendLearnMove(target, pokemon.getUUID(), attack);
        } else {
            pokemon.getMoveset().add(new Attack(attack));
        }
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.teach.success", target.m_7755_().getString(), pokemon.getLocalizedName(), attack.getAttackName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // other shifts the slot position as in SetPartyCommand. The move words after the slot fall
        // back to PixelCommand's default completions, so move names are not offered.
        boolean other = this.hasPermissionOtherTarget(sender);
        if (args.length == 1) {
            return other ? PixelmonCommandUtils.tabCompleteUsernames() : PixelmonCommandUtils.PARTY_SLOTS;
        }
        if (args.length == 2 && other) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
