/*
 * Resolves a target player and looks up the spawner registered under that player's name in the
 * static spawning coordinator. If a state is given, the spawner is switched on or off. The state
 * is then read back and reported, so a bare player argument works as a query and an on/off
 * argument gets a confirmation from the same message.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Turns the spawning around a player on or off, or with no state given tells whether it is on.
 */
public class SpawningCommand extends PixelCommand {
    public SpawningCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "spawning", "/spawning [player] [on|off]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // After target setup, args[0] is the player. A second argument must be on or off in any
        // letter case, so ON passes and yes fails. More than two arguments are rejected.
        if (args.length > 2 || (args.length == 2 && !args[1].equalsIgnoreCase("on") && !args[1].equalsIgnoreCase("off"))) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // The coordinator field is checked for null before getSpawner is called on it.
        PixelmonCommandUtils.require(PixelmonSpawning.coordinator, "pixelmon.command.spawning.nocoordinator");
        // Spawners are keyed by the player's name string; a player without one gets the nospawner
        // message with that name.
        AbstractSpawner spawner = PixelmonCommandUtils.require(PixelmonSpawning.coordinator.getSpawner(player.m_7755_().getString()), "pixelmon.command.spawning.nospawner", player.m_7755_().getString());

        if (args.length == 2) {
            // Only on sets true. Anything else here is off, because the check above lets through
            // no other word.
            spawner.setActive(args[1].equalsIgnoreCase("on"));
        }
        // isActive is read after setActive, so the message shows what the spawner reports rather
        // than what was requested.
        String key = spawner.isActive() ? "pixelmon.command.spawning.on" : "pixelmon.command.spawning.off";
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, key, player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // With target permission the first argument completes to usernames. Every other position,
        // including the second argument, is offered on and off.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return Lists.newArrayList("on", "off");
    }
}
