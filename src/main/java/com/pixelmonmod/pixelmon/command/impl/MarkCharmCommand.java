/*
 * Gives or takes the Mark Charm state on a player's party storage. The optional second argument
 * "remove" sets EnumFeatureState.Disabled; anything else, or no second argument, sets Active. The
 * target gets a received or removed text, the sender gets a success text when it differs from the
 * target, and a notify text names both.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class MarkCharmCommand extends PixelCommand {

	public MarkCharmCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "markcharm", "/markcharm [player]", 2);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		// The limit is checked on the raw arguments, before target setup may change the array.
		if (args.length > 2) {
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}

		args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);

		PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage(player);
		// Only the word "remove", in any case, disables; for example, "/markcharm <player> off"
		// still sets Active.
		EnumFeatureState newState = args.length == 2 && args[1].equalsIgnoreCase("remove") ? EnumFeatureState.Disabled : EnumFeatureState.Active;

		party.setMarkCharm(newState);

		// The comparison is by reference: when the sender's m_81373_() result is the target object
		// itself, the separate success text is skipped.
		if (sender.m_81373_() != player) {
			PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.markcharm.success", player.m_7755_());
		}
		if (newState.equals(EnumFeatureState.Active)) {
			PixelmonCommandUtils.sendMessage(player, "pixelmon.command.markcharm.received");
			PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.markcharm.notify.received", sender.m_81368_(),
					player.m_7755_());
		} else {
			PixelmonCommandUtils.sendMessage(player, "pixelmon.command.markcharm.removed");
			PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.markcharm.notify.removed", sender.m_81368_(),
					player.m_7755_());
		}
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		// With permission to target others, the first position suggests usernames. The first
		// position without that permission, and the second position in either case, suggest the
		// remove word.
		if (args.length == 1 && hasPermissionOtherTarget(sender)) {
			return PixelmonCommandUtils.tabCompleteUsernames();
		}
		if (args.length <= 2) {
			return PixelmonCommandUtils.REMOVE_ARGUMENT;
		}
		return super.getTabCompletions(server, sender, args, pos);
	}
}
