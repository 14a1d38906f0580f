/*
 * Lists the occupied slots of one PC box belonging to a player, one chat line per Pokémon. The box
 * number is validated against the player's box count and passed 0-based to searchComputerPokemon.
 * That method scans all 30 slots, skips empty ones and builds a hover-text component for each
 * Pokémon with its 1-based slot number. A box with no Pokémon ends the command with the noresults
 * key; otherwise a header with the player's name and box number is sent, followed by the
 * components in slot order.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CompSeeCommand extends PixelCommand {
    private static final List<String> ALIASES = Lists.newArrayList("pokecompsee", "pcompsee");

    public CompSeeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "compsee", "/compsee [player] <box>", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args)
            throws CommandRuntimeException, CommandSyntaxException {
        // The player and box lookups below read from the array returned here.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(player), "pixelmon.command.general.invalidplayer");

        // With three or more arguments the box is read from args[2]; with exactly two it is read
        // from args[1].
        int box = PixelmonCommandUtils.requireInt(args.length >= 3 ? args[2] : args[1], 1, storage.getBoxCount(), "pixelmon.command.compsee.notspecified");

        // Boxes are numbered from 1 in the command and from 0 in storage, so box 1 reads
        // getBox(0).
        List<Component> pokemonList = this.searchComputerPokemon(storage.getBox(box - 1));
        if (pokemonList.isEmpty()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.compsee.noresults");
        }

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.AQUA, "pixelmon.command.compsee.header",
                player.m_7755_().getString(), "" + box), false);
        for (Component c : pokemonList) {
            sender.m_288197_(() -> c, false);
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        // Every position except a permitted first one is offered box numbers 1 through 99.
        return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
    }

    /**
     * Builds the list in ascending slot order and leaves it empty when the box holds no Pokémon.
     */
    private List<Component> searchComputerPokemon(PCBox box) {
        int boxLimit = 30;
        List<Component> pokemonList = Lists.newArrayList();

        // The loop reads slots 0 to 29 by index, which matches the 30-slot limit that comptake and
        // comptest accept.
        for (int slot = 0; slot < boxLimit; ++slot) {
            Pokemon pokemon = box.get(slot);

            if (pokemon == null) {
                continue;
            }

            // slot + 1 turns the 0-based index into the slot number players type, so index 0 is
            // shown as slot 1.
            pokemonList.add(CommandHelper.getHoverTextPokemon(pokemon, box.boxNumber, slot + 1));
        }

        return pokemonList;
    }

}
