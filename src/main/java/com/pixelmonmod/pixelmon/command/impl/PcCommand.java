/*
 * Opens a PC storage GUI for the sender, optionally showing another player's PC and optionally
 * starting at a chosen box. execute first turns away senders who are in a battle or whose party
 * GUI is already open. It then reads the first argument as an online player, then as a profile,
 * and only then as a box number, with a second argument giving the box. Opening a PC that is not
 * the sender's own needs hasPermissionOtherTarget, and the chosen 1-based box is stored as the
 * last box before open is called.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Allows you to open your PC in another box
 **/
public class PcCommand extends PixelCommand {
	private static final List<String> ALIASES = Lists.newArrayList("pokepc", "ppc");

	public PcCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The usage text lists only the box form, but execute also accepts a player name or
		// profile followed by a box.
		super(dispatcher, "pc", "/pc [boxnumber]", 2);
	}

	@Override
	public List<String> getAliases() {
		return ALIASES;
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
		// These checks run before any PC is resolved, so a sender in a registered battle or with
		// the party GUI open never gets as far as opening one.
		if (BattleRegistry.getBattle(player) != null) {
			PixelmonCommandUtils.endCommand("pixelmon.general.nochangingpartyinbattle");
		}
		if (StorageProxy.getPartyNow(player).guiOpened) {
			PixelmonCommandUtils.endCommand("pixelmon.command.pc.busy");
		}

		PCStorage pc = StorageProxy.getPCForPlayerNow(player);
		// Defaults to the first box; boxes are 1-based here and shifted to 0-based only at
		// setLastBox.
		int box = 1;

		if (args.length > 0) {
			// See if it's a player name
			ServerPlayer target = PixelmonCommandUtils.getEntityPlayer(args[0]);
			if (target == null) {
				// Look up if it's player UUID
				GameProfile offlineTarget = PixelmonCommandUtils.findProfile(args[0]);
				// An argument that is neither an online player nor a known profile falls back to a
				// box number bounded by 1 and this PC's box count, so "/pc 3" opens box 3 of the
				// sender's own PC.
				if (offlineTarget == null) {
					// Ok, it must be a box
					box = PixelmonCommandUtils.requireInt(
							args[0],
							1,
							pc.getBoxCount(),
							"pixelmon.command.box",
							pc.getBoxCount()
					);
				} else {
					pc = StorageProxy.getPCForPlayerNow(offlineTarget.getId());
					if (args.length > 1) {
						box = PixelmonCommandUtils.requireInt(
								args[1],
								1,
								pc.getBoxCount(),
								"pixelmon.command.box",
								pc.getBoxCount()
						);
					}
				}
			} else {
				pc = StorageProxy.getPCForPlayerNow(target);
			}
			// Runs for both player branches: a second argument is range-checked against the target
			// PC's box count, so "/pc <name> 2" opens box 2 of that player's PC.
			if (args.length > 1) {
				box = PixelmonCommandUtils.requireInt(args[1], 1, pc.getBoxCount(), "pixelmon.command.box", pc.getBoxCount());
			}
		}
		// Compares the resolved PC's unique id with player.m_20148_(), so only a PC other than the
		// sender's own requires hasPermissionOtherTarget.
		if (!Objects.equals(pc.getUniqueId(), player.m_20148_()) && !hasPermissionOtherTarget(sender)) {
			throw PixelmonCommandUtils.getException("pixelmon.command.other.nopermission");
		}
		pc.setLastBox(box - 1);
		pc.open(player);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
		// Suggests the strings "1" through "99" for the first argument, since the range end is
		// exclusive, whatever the real box count is.
		if (args.length == 1) return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
		return super.getTabCompletions(server, sender, args, pos);
	}
}
