/*
 * Turns levelling on or off for one party Pokémon. After target setup the command needs exactly a
 * player, a slot from 1 to 6 and a status word; it then finds the Pokémon in that slot and calls
 * setDoesLevel. Both outcome texts are passed to the target player object rather than to the
 * sender. Tab completion mirrors the argument order, shifted by one when the sender may name
 * another player.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class LevellingCommand extends PixelCommand {
	/**
	 * Extra command names returned alongside "levelling" through getAliases.
	 */
	private static final List<String> ALIASES = Lists.newArrayList("plevelling", "level", "plevel");
	/**
	 * Completion values for the status argument.
	 */
	private static final List<String> STATUS = Lists.newArrayList("off", "on");

	public LevellingCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "levelling", "/levelling [player] <slot> <on|off>", 2);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
		// Exactly three entries are accepted, so a trailing extra word is rejected here instead of
		// being ignored.
		if (args.length != 3) {
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}
		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
		PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
		int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.levelling.slot");
		Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_());
		// Only "on", in any case, enables levelling; "off" and any other word, such as "yes",
		// disable it.
		boolean isLevelling = args[2].equalsIgnoreCase("on");
		// Eggs are refused with a red failure text to the target, and the method returns without
		// changing anything.
		if (pokemon == null || pokemon.isEgg()) {
			player.m_213846_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.levelling.failed"));
			return;
		}
		pokemon.setDoesLevel(isLevelling);

		player.m_213846_(PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.levelling.success", isLevelling ? "Enabled" : "Disabled",
				pokemon.getLocalizedName()));
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		switch (args.length) {
			case 1:
				if (hasPermissionOtherTarget(sender)) {
					return PixelmonCommandUtils.tabCompleteUsernames();
				}
				return PixelmonCommandUtils.PARTY_SLOTS;
			case 2:
				if (hasPermissionOtherTarget(sender)) {
					return PixelmonCommandUtils.PARTY_SLOTS;
				}
				return STATUS;
			case 3:
				// The third position is always the status word, whatever the permissions.
				return STATUS;
			default:
				return super.getTabCompletions(server, sender, args, pos);
		}
	}

	@Override
	public List<String> getAliases() {
		return ALIASES;
	}

}
