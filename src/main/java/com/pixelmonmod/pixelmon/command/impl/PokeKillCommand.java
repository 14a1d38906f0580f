/*
 * Implements the /pokekill command, also reachable as pkill, which scans every entity that the
 * chosen ServerLevel exposes through m_142646_().m_142273_() and calls m_6074_ on each unowned,
 * non-battling Pixelmon that matches an optional spec. The arguments are parsed once into a
 * PokemonSpecification before the scan. The scan counts each entity it acts on, and that count is
 * sent back to the sender in a green success message. Tab completion offers spec requirements for
 * the first argument only.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Allows you to delete unowned Pokemon from the world
 **/
public class PokeKillCommand extends PixelCommand {
	/**
	 * Alternative command name.
	 */
	private static final List<String> ALIASES = Lists.newArrayList("pkill");

	public PokeKillCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "pokekill", "/pokekill <specs...>", 2);
	}

	@Override
	public List<String> getAliases() {
		return ALIASES;
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
		// The level is resolved from the arguments and the sender, and the scan below covers that
		// one level only.
		ServerLevel world = PixelmonCommandUtils.getWorld(args, sender);
		// With no arguments the spec stays null, which matches every wild Pokemon.
		ParseAttempt<PokemonSpecification> parseAttempt = args.length == 0 ? null : PokemonSpecificationProxy.create(args);
		// A failed parse is reported with the parser's own error under the invalid-spec
		// translation key.
		if (parseAttempt != null && !parseAttempt.wasSuccess()) {
			PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
		}

		PokemonSpecification spec = parseAttempt == null ? null : parseAttempt.get();
		int count = 0;

		for (Entity entity : world.m_142646_().m_142273_()) {
			// Owned Pokemon and Pokemon in a battle are never removed.
			if (!(entity instanceof PixelmonEntity pixelmon) || pixelmon.hasOwner() || pixelmon.battleController != null) continue;

			// For example, when no arguments are given, every entity that passed the filter above
			// is acted on; otherwise only those the spec matches are.
			if (spec == null || spec.matches(pixelmon)) {
				pixelmon.m_6074_();
				++count;
			}
		}

		// The lambda needs an effectively final copy of the count.
		int finalCount = count;
		// A count of 3 is formatted into the pokekill success key as the message's argument.
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokekill.success", finalCount), false);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
		if (args.length <= 1) {
			// Only the first argument gets spec suggestions.
			return PixelmonCommandUtils.SPEC_REQUIREMENTS;
		}
		// Later arguments get no suggestions.
		return Collections.emptyList();
	}
}
