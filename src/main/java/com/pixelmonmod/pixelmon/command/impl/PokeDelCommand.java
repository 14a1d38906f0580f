/*
 * Deletes Pokémon from a target's party or PC, chosen either by position or by a spec that may
 * match several at once. execute normalises the arguments so that args[0] names the target and
 * args[1] chooses "party" or "pc", then hands everything to partyDelete or compDelete. Both paths
 * call retrieveAll on the storage first and report each removal to the sender with a success
 * message. Party deletion refuses to remove the last remaining Pokémon, while PC deletion has no
 * such limit.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Allows server operators to remove Pokemon from a player's party or PC
 **/
public class PokeDelCommand extends PixelCommand {
	/**
	 * Shared suggestion list for the storage-kind argument.
	 */
	private static final List<String> PC_PARTY_SUGGESTION = Lists.newArrayList("party", "pc");

	public PokeDelCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "pokedel", "Invalid usage! Usages:\n" + "/pokedel [player] party <slot>\n" + "/pokedel [player] party <spec...>\n" + "/pokedel [player] pc <box> <slot>\n" + "/pokedel [player] pc <box> <spec...>\n" + "/pokedel [player] pc <spec...>", 2);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		args = setupTargetOrSourceAsTarget(sender, args, 0);

		// After normalisation, at least a target, a storage kind and one selector are required;
		// fewer prints the usage in red and returns without throwing.
		if (args.length < 3) {
			PixelmonCommandUtils.sendMessage(sender, ChatFormatting.RED, getUsage(sender));
			return;
		}

		ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);

		if (!args[1].equalsIgnoreCase("party") && !args[1].equalsIgnoreCase("pc"))
			PixelmonCommandUtils.endCommand("pixelmon.command.pokedel.invalidstorage");

		boolean isParty = args[1].equalsIgnoreCase("party");
		if (isParty) {
			partyDelete(sender, target, args);
		} else {
			compDelete(sender, target, args);
		}
	}

	private void partyDelete(CommandSourceStack sender, ServerPlayer target, String[] args) {
		PlayerPartyStorage storage = PixelmonCommandUtils.require(
				PixelmonCommandUtils.getPlayerStorage(target),
				"pixelmon.command.general.invalidplayer"
		);
		storage.retrieveAll("Command");

		// A party holding a single Pokémon is never edited, whichever selector was given.
		if (storage.countAll() == 1) {
			sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.pokedel.lastpokemon", target.m_5446_().getString()));
			return;
		}

		// A non-numeric third argument means the arguments from index 2 onward form a spec.
		OptionalInt slotOptional = NumberHelper.parseInt(args[2]);
		if (!slotOptional.isPresent()) {
			String[] specList = Arrays.copyOfRange(args, 2, args.length);
			PokemonSpecification spec = parseSpec(specList);

			// Every matching member is removed, but the count is rechecked each time so one always
			// stays: with three matching members, the first two are removed and the third triggers
			// the last-Pokémon message.
			for (Pokemon pokemon : storage.getTeam()) {
				if (pokemon == null || !spec.matches(pokemon)) continue;

				if (storage.countAll() == 1) {
					sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.pokedel.lastpokemon", target.m_5446_().getString(), pokemon.getLocalizedName()));
					return;
				}

				storage.set(pokemon.getPosition(), null);
				sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success", target.m_5446_().getString(), pokemon.getLocalizedName()), false);
			}

		} else {
			// The raw text must be one of PARTY_SLOTS, so a number that is not an allowed slot
			// string is reported as an invalid slot instead of indexing the party.
			if (PixelmonCommandUtils.PARTY_SLOTS.contains(args[2])) {
				// Slots are typed 1-based, so "1" reads index 0; an empty slot ends the command
				// through require with the target's name.
				Pokemon pokemon = PixelmonCommandUtils.require(
						storage.get(slotOptional.getAsInt() - 1),
						"pixelmon.command.partyslot.nothing",
						target.m_7755_().getString()
				);

				storage.set(pokemon.getPosition(), null);
				sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success", target.m_5446_().getString(), pokemon.getLocalizedName()), false);
			} else {
				sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.invalidslot", args[2]));
			}
		}
	}

	/**
	 * Accepts three forms: box then slot, box then spec, or spec over the whole PC. A numeric
	 * third argument is always read as a box.
	 */
	private void compDelete(CommandSourceStack sender, ServerPlayer target, String[] args) {
		PCStorage storage = PixelmonCommandUtils.require(
				PixelmonCommandUtils.getComputerStorage(target),
				"pixelmon.command.general.invalidplayer"
		);
		storage.retrieveAll("Command");
		PokemonSpecification spec = null;

		// check for box or spec
		OptionalInt boxOptional = NumberHelper.parseInt(args[2]);
		if (boxOptional.isPresent()) {
			int box = boxOptional.getAsInt();

			// are we deleting by slot or spec?
			if (args.length < 4) PixelmonCommandUtils.endCommand(getUsage(sender));
			// A box with no fourth argument is rejected with the usage text; otherwise a numeric
			// fourth argument is a slot and anything else starts a spec.
			OptionalInt slotOptional = NumberHelper.parseInt(args[3]);
			if (slotOptional.isPresent()) {
				int slot = slotOptional.getAsInt();

				Pokemon pokemon = PixelmonCommandUtils.require(
						storage.get(box - 1, slot - 1),
						"pixelmon.command.compslot.nothing",
						target.m_7755_().getString()
				);
				// Box and slot are both shifted to 0-based, so "pc 2 5" clears box index 1, slot
				// index 4, once require has confirmed the slot was occupied.
				storage.set(box - 1, slot - 1, null);

				sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success", target.m_5446_().getString(), pokemon.getDisplayName()), false);
			} else {
				// The spec starts after the box number and is matched only against that box's
				// contents.
				String[] specList = Arrays.copyOfRange(args, 3, args.length);
				spec = parseSpec(specList);

				for (Pokemon pokemon : storage.getBox(box - 1).getAll()) {
					checkAndDeleteFromPC(sender, target, storage, spec, pokemon);
				}
			}
		} else {
			// With no box, the spec runs from index 2 and is checked against every Pokémon the PC
			// returns.
			String[] specList = Arrays.copyOfRange(args, 2, args.length);
			spec = parseSpec(specList);

			for (Pokemon pokemon : storage.getAll()) {
				checkAndDeleteFromPC(sender, target, storage, spec, pokemon);
			}
		}
	}

	/**
	 * Parses the spec typed; one that does not parse ends the command with the parser's error.
	 */
	private static PokemonSpecification parseSpec(String[] specList) {
		ParseAttempt<PokemonSpecification> attempt = PokemonSpecificationProxy.create(specList);
		if (!attempt.wasSuccess()) PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", attempt.getError());
		return attempt.get();
	}

	private void checkAndDeleteFromPC(CommandSourceStack sender, ServerPlayer target, PCStorage storage, PokemonSpecification spec, Pokemon pokemon) {
		// Empty entries, non-matches and Pokémon without a position are skipped; each remaining
		// match is cleared at its stored position and reported.
		if (pokemon == null || !spec.matches(pokemon) || pokemon.getPosition() == null) return;

		storage.set(pokemon.getPosition(), null);
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success", target.m_5446_().getString(), pokemon.getLocalizedName()), false);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
		// Computed once because cases 1 and 2 both depend on whether a target name comes before
		// the storage kind.
		boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);

		switch (args.length) {
			case 0:
				return super.getTabCompletions(server, sender, args, pos);
			case 1:
				if (hasPermissionOtherTarget) {
					return PixelmonCommandUtils.tabCompleteUsernames();
				}
				return PC_PARTY_SUGGESTION;
			// Without the permission, case 2 has no return and falls through to default, because
			// the storage kind was already the first argument.
			case 2:
				if (hasPermissionOtherTarget) {
					return PC_PARTY_SUGGESTION;
				}
			default:
				// Later arguments may be spec requirement names or party slot strings, so both
				// lists are merged into a new list.
				ArrayList<String> suggestions = Lists.newArrayList(PokemonSpecificationProxy.getRequirementNames());
				suggestions.addAll(PixelmonCommandUtils.PARTY_SLOTS);
				return suggestions;
		}
	}
}
