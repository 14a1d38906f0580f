/*
 * Lists the TM moves of a species through the tms command. execute looks the species up by name or
 * dex number and builds a Pokémon of that species to reach its form's move set. It then sends a
 * header and either a no-moves line or a comma-separated list of move names. getTabCompletions
 * offers Pokémon names for the single argument.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.CommandChatHandler;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public class TMCommand extends PixelCommand {

    public TMCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "tms", "/tms <pokemon>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Exactly one argument, the species, is accepted; any other count gets the invalid message
        // and the usage text.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        // The argument may be a name or a dex number; when nothing matches, the command ends with
        // the not-found message naming the argument.
        Optional<Species> species = PixelmonSpecies.fromNameOrDex(args[0]);
        if (!species.isPresent())
            PixelmonCommandUtils.endCommand("pixelmon.command.movelist.pokemonnotfound", args[0]);

        // A Pokémon is created only to read the TM moves of its form; this code keeps it for
        // nothing beyond the messages below.
        Pokemon pokemon = PokemonFactory.create(species.get());
        Set<ImmutableAttack> tmMoves = pokemon.getForm().getMoves().getTMMoves();
        // attackNames holds the plain attack names and is the list that gets sent below.
        List<String> attackNames =
                tmMoves.stream().map(ImmutableAttack::getAttackName).collect(Collectors.toList());

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.tm.header",
                pokemon.getLocalizedName()), false);
        // An empty TM set gets its own line naming the Pokémon instead of an empty list.
        if (tmMoves.isEmpty()) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.tm.none",
                    pokemon.getLocalizedName()), false);
        } else {
            List<String> names = Lists.newArrayList();
            for (ImmutableAttack tmMove : tmMoves) {
                names.add(tmMove.getTranslatedName().getString());
            }
            // The separator puts the green formatting code before each comma, so the colour is
            // restated between names; two moves come out as the first name, the green code, a
            // comma and a space, then the second name.
            CommandChatHandler.sendFormattedChat(sender, ChatFormatting.GREEN, String.join(ChatFormatting.GREEN + ", ", attackNames));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos targetPos) throws CommandSyntaxException {
        // Pokémon names are suggested only for the first argument.
        if (args.length == 1) return PixelmonCommandUtils.tabCompletePokemon();
        else return super.getTabCompletions(server, sender, args, targetPos);
    }
}
