/*
 * Lists every move a species can learn. The single argument is resolved by name or Dex number, and
 * a fresh Pokémon of that species is built to reach its form's move list. The attack names are
 * then sent as one comma-separated green line after a header naming the Pokémon.
 */
package com.pixelmonmod.pixelmon.command.impl;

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
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.StringUtils;

public class MoveListCommand extends PixelCommand {

	public MoveListCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "movelist", "/movelist <pokemon>", 2);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		// Exactly one argument is accepted, and args[0] is read right after as the species.
		if (args.length != 1) {
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}

		Optional<Species> species = PixelmonSpecies.fromNameOrDex(args[0]);
		if (!species.isPresent()) {
			PixelmonCommandUtils.endCommand("pixelmon.command.movelist.pokemonnotfound", args[0]);
		}
		// This Pokémon exists only to reach getForm() and is not stored here, so the list reflects
		// whichever form PokemonFactory.create gives it.
		Pokemon pokemon = PokemonFactory.create(species.get());
		List<String> attackNames = pokemon.getForm()
			.getMoves()
			.getAllMoves()
			.stream()
			.map(ImmutableAttack::getAttackName)
			.collect(Collectors.toList());
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.movelist.header", pokemon.getLocalizedName()), false);
		// The separator carries its own green code, so for ["Tackle", "Growl"] the text is
		// "Tackle", green code, ", ", "Growl", and each separator restarts the green colour.
		CommandChatHandler.sendFormattedChat(sender, ChatFormatting.GREEN, StringUtils.join(attackNames, ChatFormatting.GREEN + ", "));
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		// Only the first position gets species suggestions.
		if (args.length == 1) {
			return PixelmonCommandUtils.tabCompletePokemon();
		} else {
			return super.getTabCompletions(server, sender, args, pos);
		}
	}

}
