/*
 * Deletes Pokémon from a player's party or PC, chosen either by slot position or by matching a
 * specification. execute resolves the target and routes to partyDelete or compDelete based on the
 * storage word. compDelete then decides between a box and slot, a box-limited spec search, or a
 * search over the whole PC. Both paths call retrieveAll("Command") before looking at slots. Party
 * deletion refuses to remove the player's last Pokémon, while PC deletion has no such limit.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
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
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeDelCommand extends PixelCommand {

    /**
     * These are the two accepted storage words, offered as completions for the storage argument.
     */
    private static final List<String> PC_PARTY_SUGGESTION = Lists.newArrayList("party", "pc");

    public PokeDelCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The usage text lists every form the execute branches accept, and it is shown in red
        // whenever there are too few arguments.
        super(dispatcher, "pokedel",
            "Invalid usage! Usages:\n" +
            "/pokedel [player] party <slot>\n" +
            "/pokedel [player] party <spec...>\n" +
            "/pokedel [player] pc <box> <slot>\n" +
            "/pokedel [player] pc <box> <spec...>\n" +
            "/pokedel [player] pc <spec...>",
            2
        );
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // After target setup, args[0] is the player, args[1] is the storage word and args[2]
        // begins the slot, box or spec, so fewer than three entries cannot name anything to
        // delete.
        args = setupTargetOrSourceAsTarget(sender, args, 0);

        if (args.length < 3) {
            // Unlike the other commands, this prints the usage and returns instead of calling
            // endCommand.
            PixelmonCommandUtils.sendMessage(sender, ChatFormatting.RED, this.getUsage(sender));
            return;
        }
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        if (!args[1].equalsIgnoreCase("party") && !args[1].equalsIgnoreCase("pc")) {
            PixelmonCommandUtils.endCommand("pixelmon.command.pokedel.invalidstorage");
        }

        // The storage word is matched without regard to case, so "PARTY" and "Party" both select
        // the party path.
        boolean isParty = args[1].equalsIgnoreCase("party");
        if (isParty) {
            this.partyDelete(sender, target, args);
        } else {
            this.compDelete(sender, target, args);
        }
    }

    private void partyDelete(CommandSourceStack sender, ServerPlayer target, String[] args) {
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        storage.retrieveAll("Command");

        // This early check covers the slot path, where deleting one Pokémon from a party of two or
        // more always leaves at least one.
        if (storage.countAll() == 1) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.pokedel.lastpokemon",
                target.m_5446_().getString()
            ));
            return;
        }
        // A number in args[2] is treated as a slot; any other text sends the arguments down the
        // specification path.
        Optional<Integer> slotOptional = NumberHelper.parseInteger(args[2]);

        if (!slotOptional.isPresent()) {
            // The spec words start at args[2] because there is no box argument for the party.
            String[] specList = Arrays.copyOfRange(args, 2, args.length);
            PokemonSpecification spec = PokemonSpecificationProxy.create(specList).get();
            for (Pokemon pokemon : storage.getTeam()) {
                if (pokemon == null) {
                    continue;
                }
                if (spec.matches(pokemon)) {
                    // The count is checked again before each deletion, so when every member of a
                    // three-Pokémon party matches, the first two are deleted and the third is
                    // refused with a message.
                    if (storage.countAll() == 1) {
                        sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.pokedel.lastpokemon",
                                target.m_5446_().getString(),
                                pokemon.getLocalizedName()));
                        return;
                    }
                    // The Pokémon is cleared at its own reported position rather than at the loop
                    // index.
                    storage.set(pokemon.getPosition(), null);
                    sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success",
                        target.m_5446_().getString(),
                        pokemon.getLocalizedName()
                    ), false);
                }
            }
            return;
        }
        // The raw text must be one of PARTY_SLOTS, not merely parse as a number, so an
        // out-of-range value such as 9 is rejected here before any storage access.
        if (!PixelmonCommandUtils.PARTY_SLOTS.contains(args[2])) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.invalidslot",
                target.m_5446_().getString()
            ));
            return;
        }

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slotOptional.get() - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
        storage.set(pokemon.getPosition(), null);
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success",
            target.m_5446_().getString(),
            pokemon.getLocalizedName()
        ), false);
    }

    private void compDelete(CommandSourceStack sender, ServerPlayer target, String[] args) {
        PCStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(target), "pixelmon.command.general.invalidplayer");
        storage.retrieveAll("Command");

        // A numeric args[2] is taken as a box number; otherwise the whole PC is searched by
        // specification.
        Optional<Integer> boxOptional = NumberHelper.parseInteger(args[2]);

        if (boxOptional.isPresent()) {
            int box = boxOptional.get();

            // A box number alone does not say what to delete, so a slot or spec must follow it in
            // args[3].
            if (args.length < 4) {
                PixelmonCommandUtils.sendMessage(sender, ChatFormatting.RED, this.getUsage(sender));
                return;
            }
            Optional<Integer> slotOptional = NumberHelper.parseInteger(args[3]);

            if (slotOptional.isPresent()) {
                int slot = slotOptional.get();
                // Box and slot are both one-based input, so "pc 2 5" reads box index 1, slot index
                // 4.
                Pokemon pokemon = PixelmonCommandUtils.require(storage.get(box - 1, slot - 1), "pixelmon.command.compslot.nothing", target.m_7755_().getString());
                storage.set(box - 1, slot - 1, null);
                sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success",
                        target.m_5446_().getString(),
                        pokemon.getDisplayName()
                ), false);
            } else {
                // With a box given, the spec words start after it at args[3], and only that box's
                // contents are checked.
                String[] specList = Arrays.copyOfRange(args, 3, args.length);
                PokemonSpecification spec = PokemonSpecificationProxy.create(specList).get();
                for (Pokemon pokemon : storage.getBox(box - 1).getAll()) {
                    checkAndDeleteFromPC(sender, target, storage, spec, pokemon);
                }
            }
        } else {
            // With no box, the spec begins at args[2], so "pc shiny" checks every Pokémon returned
            // by storage.getAll().
            String[] specList = Arrays.copyOfRange(args, 2, args.length);
            PokemonSpecification spec = PokemonSpecificationProxy.create(specList).get();
            for (Pokemon pokemon : storage.getAll()) {
                checkAndDeleteFromPC(sender, target, storage, spec, pokemon);
            }
        }
    }

    /**
     * Shared by both PC spec paths: it skips empty entries, deletes a matching Pokémon at its own
     * position and reports each deletion separately.
     */
    private void checkAndDeleteFromPC(CommandSourceStack sender, ServerPlayer target, PCStorage storage, PokemonSpecification spec, Pokemon pokemon) {
        if (pokemon == null) {
            return;
        }
        if (spec.matches(pokemon)) {
            // A match with no recorded position has no slot to clear, so it is skipped silently.
            if (pokemon.getPosition() == null) {
                return;
            }
            storage.set(pokemon.getPosition(), null);
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokedel.success",
                    target.m_5446_().getString(),
                    pokemon.getLocalizedName()
            ), false);
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = this.hasPermissionOtherTarget(sender);
        switch (args.length) {
            case 0: {
                return super.getTabCompletions(server, sender, args, pos);
            }
            case 1: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PC_PARTY_SUGGESTION;
            }
            // Without target permission, case 2 falls out of the switch, so later words are
            // offered both spec requirement names and party slot numbers to cover both slot and
            // spec forms.
            case 2: {
                if (hasPermissionOtherTarget) {
                    return PC_PARTY_SUGGESTION;
                }
            }
        }
        ArrayList<String> suggestions = Lists.newArrayList(PokemonSpecificationProxy.getRequirementNames());
        suggestions.addAll(PixelmonCommandUtils.PARTY_SLOTS);
        return suggestions;
    }
}
