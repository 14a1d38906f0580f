/*
 * Opens the command sender's PC, optionally jumping to a box first. The sender must be a player
 * with party and PC storage, and a party whose guiOpened flag is set ends the command as busy. A
 * box number from 1 to the PC's box count is stored 0-based as the last box. Then the client
 * receives the PC's uuid and the PC screen is opened.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientChangeOpenPCPacket;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PcCommand extends PixelCommand {

	/**
	 * Extra command names returned by getAliases.
	 */
	private static final List<String> ALIASES = Lists.newArrayList("pokepc", "ppc");

	public PcCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "pc", "/pc [boxnumber]", 2);
	}

	@Override
	public List<String> getAliases() {
		return ALIASES;
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender); 
		PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
		// A set guiOpened flag ends the command before the PC is touched, so the last box is not
		// changed while another screen is marked open.
		if (storage.guiOpened)
			PixelmonCommandUtils.endCommand("pixelmon.command.pc.busy");
		PCStorage pc = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(player), "pixelmon.command.general.invalidplayer");
		if (args.length > 0) {
			// The upper bound is the PC's own box count; for example, "/pc 3" with at least three
			// boxes calls setLastBox(2).
			int box = PixelmonCommandUtils.requireInt(args[0], 1, pc.getBoxCount(),"pixelmon.command.box", pc.getBoxCount());
			pc.setLastBox(box - 1);
		}
		// The packet carrying the PC's uuid is sent before the screen-open call.
		NetworkHelper.sendPacket(new ClientChangeOpenPCPacket(pc.uuid), player);
        OpenScreenPacket.open(player, EnumGuiScreen.PC);
	}
	
	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		if (args.length == 1) {
			// Suggests "1" to "99", since the end of range is exclusive, whatever the real box
			// count is.
			return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
		}
		return super.getTabCompletions(server, sender, args, pos);
	}
}
