/*
 * Wipes a player's progress: it empties the party and PC, resets the day care, clears the starter
 * flag, Pokédex and stats, then sends the day care and registers the starter list. execute
 * resolves the target and both storages first, and only goes ahead when some argument contains
 * "--confirm". restartPlayer performs the wipe in a fixed order, with the client packet sent only
 * after the day care is reset.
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

public class PokeRestartCommand extends PixelCommand
{
    private static final List<String> ALIASES = Lists.newArrayList("prestart");

    public PokeRestartCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "pokerestart", "/pokerestart [player] <--confirm>", 2);
    }

    @Override
    public List<String> getAliases()
    {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException
    {
        args = setupTargetOrSourceAsTarget(sender, args, 0);

        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // The PC storage is required as well because restartPlayer empties it; a missing one stops
        // the command before anything is wiped.
        PCStorage pc = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(target), "pixelmon.command.general.invalidplayer");

        // The match is by substring, so any argument containing "--confirm" counts. The check runs
        // after the lookups, so an unknown player is reported before a missing confirmation.
        if (Arrays.stream(args).noneMatch(it -> it.contains("--confirm"))) {
            PixelmonCommandUtils.endCommand("pixelmon.command.pokerestart.noconfirm");
        }

        this.restartPlayer(target, storage, pc);

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokerestart.success", target.m_5446_().getString()), false);
    }

    private void restartPlayer(ServerPlayer target, PlayerPartyStorage storage, PCStorage pc)
    {
        // retrieveAll runs before the party slots are emptied.
        storage.retrieveAll("Command");

        // Each non-null Pokémon is cleared at its own position, so empty slots are skipped and
        // both party and PC end with every slot null.
        for (Pokemon pokemon : storage.getAll()) {
            if (pokemon != null) {
                storage.set(pokemon.getPosition(), null);
            }
        }

        for (Pokemon pokemon : pc.getAll()) {
            if (pokemon != null) {
                pc.set(pokemon.getPosition(), null);
            }
        }

        // Progress state is reset after the Pokémon are removed: the day care, the starter flag,
        // the Pokédex, and a new PlayerStats replacing the old one.
        storage.getDayCare().reset();
        storage.starterPicked = false;
        storage.playerPokedex.wipe();
        storage.stats = new PlayerStats();

        // The packet is built from the day care after its reset, so the client receives the
        // emptied state.
        NetworkHelper.sendPacket(target, new SendEntireDayCarePacket(storage.getDayCare()));
        // The starter list is registered only after starterPicked has been set to false above.
        TickHandler.registerStarterList(target);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException
    {
        // Usernames are suggested for the first argument only to senders allowed to target other
        // players.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
