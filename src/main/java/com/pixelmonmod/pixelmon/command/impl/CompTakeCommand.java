/*
 * Moves a Pokémon out of a named player's PC slot and into the PC of the player who runs the
 * command. The player, 1-based box and 1-based slot arguments are checked in that order through
 * the PixelmonCommandUtils require helpers before any storage is changed. The target's slot is
 * then emptied and the same Pokémon object is added to the sender's PC, and a success message
 * names the Pokémon and the target.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CompTakeCommand extends PixelCommand {
    /**
     * Extra names returned by getAliases alongside the primary name comptake.
     */
    private static final List<String> ALIASES = Lists.newArrayList("pctake", "ctake");

    public CompTakeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "comptake", "/comptake <player> <box> <slot>", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // The player, box and slot arguments are all required here, so fewer than three reports
        // the invalid-arguments message and then the usage.
        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(target), "pixelmon.command.general.invalidplayer");

        // Accepts 1 up to the target's own box count, and passes that count again as the message
        // argument.
        int box = PixelmonCommandUtils.requireInt(args[1], 1, storage.getBoxCount(), "pixelmon.command.box", storage.getBoxCount());
        int slot = PixelmonCommandUtils.requireInt(args[2], 1, 30, "pixelmon.command.slot", 30);

        // Arguments are 1-based but StoragePosition is 0-based, so box 2 slot 5 becomes
        // StoragePosition(1, 4).
        StoragePosition storagePosition = new StoragePosition(box - 1, slot - 1);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(storagePosition), "pixelmon.command.compslot.nothing", target.m_7755_());
        // A console or command-block sender has no PC to receive the Pokémon, so it is refused
        // before the Pokémon is taken.
        ServerPlayer senderPlayer = PixelmonCommandUtils.requireEntityPlayer(sender);
        // The slot is cleared through the Pokémon's own position before the add below, so the
        // Pokémon is not held by both PCs.
        storage.set(pokemon.getPosition(), null);

        PixelmonCommandUtils.getComputerStorage(senderPlayer).add(pokemon);
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.comptake.success",
                pokemon.getLocalizedName(), args[0]), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Suggestions depend only on which argument is being typed: player names, then box
        // numbers, then slot numbers.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        if (args.length == 2) {
            // IntStream.range excludes its end, so this offers 1 through 99 whatever the target's
            // box count.
            return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
        }
        if (args.length == 3) {
            return IntStream.range(1, 30).mapToObj(String::valueOf).toList();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }

}
