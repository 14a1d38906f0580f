/*
 * Resets a player's Pixelmon progress by emptying the party and PC, resetting the day care, wiping
 * the Pokédex, clearing the starter choice, replacing the stats and clearing cooldowns. execute
 * resolves the target and both storages, then requires an argument containing "--confirm" before
 * restartPlayer performs the wipe. Afterwards the target is sent the reset day care and registered
 * with TickHandler's starter list, and the sender gets a success message.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerStats;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.SendEntireDayCarePacket;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * This command is used to restart Player on your server
 **/
public class PokeRestartCommand extends PixelCommand {
	private static final List<String> ALIASES = Lists.newArrayList("prestart");

	public PokeRestartCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "pokerestart", "/pokerestart [player] <--confirm>", 2);
	}

	@Override
	public List<String> getAliases() {
		return ALIASES;
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		// Check to see if the first value is a name.  If it isn't, set the target as who sent the command.
		args = setupTargetOrSourceAsTarget(sender, args, 0);

		// If no argument remains after target setup, the invalid message is sent and then the
		// usage text is passed to endCommand.
		if (args.length < 1) {
			sender.m_288197_(
					() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
					false
			);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}

		ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
		PlayerPartyStorage storage = PixelmonCommandUtils.require(
				PixelmonCommandUtils.getPlayerStorage(target),
				"pixelmon.command.general.invalidplayer"
		);
		PCStorage pc = PixelmonCommandUtils.require(
				PixelmonCommandUtils.getComputerStorage(target),
				"pixelmon.command.general.invalidplayer"
		);
		// Any argument containing "--confirm" as a substring counts. The target and both storages
		// are resolved before this check, so a bad player name is reported first.
		if (Arrays.stream(args).noneMatch(it -> it.contains("--confirm"))) {
			PixelmonCommandUtils.endCommand("pixelmon.command.pokerestart.noconfirm");
		}

		restartPlayer(target, storage, pc);
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokerestart.success", target.m_5446_().getString()), false);
	}

	private void restartPlayer(ServerPlayer target, PlayerPartyStorage storage, PCStorage pc) {
		// Wipe the player's party
		storage.retrieveAll("Command");
		// Each non-null member is cleared at its own position, so a party of any size ends empty.
		for (Pokemon pokemon : storage.getAll()) {
			if (pokemon != null) storage.set(pokemon.getPosition(), null);
		}

		// Wipe the player's PC
		for (Pokemon pokemon : pc.getAll()) {
			// PC entries are cleared the same way, each at the position it reports.
			if (pokemon != null) pc.set(pokemon.getPosition(), null);
		}

		// Wipe the daycare
		storage.getDayCare().reset();

		// Wipe the pokedex and set that they haven't chosen a starter
		storage.starterPicked = false;
		storage.playerPokedex.wipe();

		// Wipe the player's stats
		storage.stats = new PlayerStats();

		// Wipe all cooldowns
		storage.clearCooldowns();

		// The packet is built after the reset, so it carries the emptied day care.
		NetworkHelper.sendPacket(target, new SendEntireDayCarePacket(storage.getDayCare()));
		// Registered after starterPicked has been set to false.
		TickHandler.registerStarterList(target);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
		// Usernames are suggested only for the first argument, and only to senders allowed to
		// target others.
		if(args.length == 1 && hasPermissionOtherTarget(sender)) {
			return PixelmonCommandUtils.tabCompleteUsernames();
		}
		return super.getTabCompletions(server, sender, args, pos);
	}
}
