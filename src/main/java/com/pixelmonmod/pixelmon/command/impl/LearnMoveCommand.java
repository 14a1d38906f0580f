/*
 * Teaches a party Pokémon one move by command. The arguments are read as target player, party slot
 * and move words, and each lookup is checked in turn before the moveset is touched: player
 * storage, slot occupant, egg, registered move, learnable by the form, not yet known. A moveset
 * with room gets the move directly, while a full one is handed to LearnMoveController with the
 * Pokémon's UUID. Tab completion offers the same fields, shifted by one when the sender may name
 * another player.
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.lang3.StringUtils;

public class LearnMoveCommand extends PixelCommand {

	public LearnMoveCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "learnmove", "/learnmove [player] <slot> <move>", 2);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		args = setupTargetOrSourceAsTarget(sender, args, 0);
		// After target setup the array must hold at least a player, a slot and one move word,
		// since args[0] to args[2] are read below.
		if (args.length < 3) {
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}
		ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]); // player
		PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
		// Slots are typed 1 to 6 and stored 0-based, so slot 1 reads index 0 through
		// storage.get(slot - 1).
		int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
		Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
		if (pokemon.isEgg()) {
			PixelmonCommandUtils.endCommand("pixelmon.command.learnmove.egg");
		}
		// Every word from index 2 onward forms the move name, and underscores become spaces, so
		// both "Thunder Punch" and "Thunder_Punch" give "Thunder Punch".
		String attackName = StringUtils.join(args, " ", 2, args.length);
		attackName = attackName.replace('_', ' ');
		ImmutableAttack attack = PixelmonCommandUtils.require(AttackRegistry.getAttackBase(attackName), "pixelmon.command.learnmove.nonexistentmove", attackName);
		if (!pokemon.getForm().getMoves().canLearn(attack)) {
			PixelmonCommandUtils.endCommand("pixelmon.command.learnmove.cannotlearn", pokemon.getLocalizedName(), attack.getAttackName());
		}
		if (pokemon.getMoveset().hasAttack(attack)) {
			PixelmonCommandUtils.endCommand("pixelmon.command.learnmove.alreadylearned", pokemon.getLocalizedName());
		}

		storage.retrieveAll("Command");
		// Four moves counts as full. With four, nothing is added here and LearnMoveController
		// receives the UUID and the attack; below four, the move is wrapped in a new Attack and
		// appended. The success text follows in both cases.
		if (pokemon.getMoveset().size() >= 4) {
			LearnMoveController.sendLearnMove(target, pokemon.getUUID(), attack);
		} else {
			pokemon.getMoveset().add(new Attack(attack));
		}
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.learnmove.success", target.m_5446_().getString(), pokemon.getLocalizedName()), false);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
		// With permission to target others, argument 1 is a username, 2 a slot and 3 a move.
		// Without it, 1 is a slot, 2 a move, and 3 falls through to the default completions.
		switch (args.length) {
			case 1:
				if (hasPermissionOtherTarget) {
					return PixelmonCommandUtils.tabCompleteUsernames();
				}
				return PixelmonCommandUtils.PARTY_SLOTS;
			case 2:
				if (hasPermissionOtherTarget) {
					return PixelmonCommandUtils.PARTY_SLOTS;
				}
				return new ArrayList<>(AttackRegistry.getAllAttackNames());
			case 3:
				if (hasPermissionOtherTarget) {
					return new ArrayList<>(AttackRegistry.getAllAttackNames());
				}
				//fall through
			default:
				return super.getTabCompletions(server, sender, args, pos);
		}
	}

}
