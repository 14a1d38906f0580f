/*
 * Parses three integer coordinates and finds a warp plate tile entity at the player's block
 * position, or failing that at its m_7495_ neighbour. The coordinates are then stored on that
 * plate as its warp position. The coordinates are checked before the plate lookup, so a bad number
 * fails without any world access. Tab completion proposes one component of pos for each of the
 * three arguments.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sets where the warp plate the player stands on sends whoever steps on it.
 */
public class WarpPlateCommand extends PixelCommand {
    public WarpPlateCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "warpplate", "/warpplate <x> <y> <z>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Exactly three arguments are accepted: x, y and z.
        if (args.length != 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        // The sender itself must be a player, because the plate is looked up at their position.
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        // All three coordinates share the invalidcoordinate message, so it does not say which one
        // was bad. The bounds-free requireInt is used here.
        BlockPos target = new BlockPos(
                PixelmonCommandUtils.requireInt(args[0], "pixelmon.command.warpplate.invalidcoordinate"),
                PixelmonCommandUtils.requireInt(args[1], "pixelmon.command.warpplate.invalidcoordinate"),
                PixelmonCommandUtils.requireInt(args[2], "pixelmon.command.warpplate.invalidcoordinate"));

        // A warp plate is a thin block, so the player stands in its block space.
        WarpPlateTileEntity warpPlate = BlockHelper.getTileEntity(WarpPlateTileEntity.class, player.m_9236_(), player.m_20183_());
        // The player's own block is tried first; only if it has no plate is the m_7495_ position
        // tried.
        if (warpPlate == null) {
            warpPlate = BlockHelper.getTileEntity(WarpPlateTileEntity.class, player.m_9236_(), player.m_20183_().m_7495_());
        }
        // If neither spot holds a plate, the command ends with noplate.
        PixelmonCommandUtils.require(warpPlate, "pixelmon.command.warpplate.noplate");

        // The target is stored as given, without any check against the world.
        warpPlate.setWarpPosition(target);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.warpplate.set", target.m_123341_(), target.m_123342_(), target.m_123343_());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Each of the first three arguments gets a single suggestion from pos; later arguments
        // fall back to the default.
        if (args.length == 1) return List.of(String.valueOf(pos.m_123341_()));
        if (args.length == 2) return List.of(String.valueOf(pos.m_123342_()));
        if (args.length == 3) return List.of(String.valueOf(pos.m_123343_()));
        return super.getTabCompletions(server, sender, args, pos);
    }
}
