/*
 * Evolves the Pokémon in one party slot of a target player. It evolves when all of an evolution's
 * conditions pass, or without checking any conditions when the -f flag is present. execute
 * resolves the player, party and slot through PixelmonCommandUtils, then gets or spawns the
 * entity. It walks the form's evolutions in list order and applies only the first one that
 * evoPassesAll accepts. If none passes, pokemon.retrieve is called and an error goes to the
 * sender. getTabCompletions moves its suggestions one position right when the sender may target
 * other players, because the player argument then comes first.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class EvolveCommand extends PixelCommand {
    /**
     * Extra names accepted alongside the primary name "pokeevolve".
     */
    private static final List<String> ALIASES = Lists.newArrayList("evolve", "pevolve");
    /**
     * Only suggestion for the optional force flag.
     */
    private static final List<String> FORCE_ARGUMENT_SUGGESTION = Lists.newArrayList("-f");

    public EvolveCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokeevolve", "/pokeevolve [player] <slot> [-f]", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException,
                                                                         CommandSyntaxException {
        // From here on, args[0] is read as the player and args[1] as the slot.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        // Both a player and a slot must be present after setup.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player),
                "pixelmon.command.general.invalidplayer");
        // The slot is accepted from 1 to 6 inclusive. Party storage is 0-based, so slot 1 reads
        // index 0.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());

        List<Evolution> evolutions = pokemon.getForm().getEvolutions();
        // This check runs before the egg check, so an egg whose form has no evolutions gets the
        // nopokemon message.
        if (evolutions.isEmpty()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.evolve.nopokemon");
            return;
        }
        if (pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.evolve.egg");
            return;
        }

        // Conditions are tested against the entity, so it must exist before the loop.
        PixelmonEntity pixelmon = pokemon.getOrSpawnPixelmon(player);

        boolean evolved = true;
        // The flag may sit anywhere in args and is matched case-insensitively, so "-F" also
        // forces.
        boolean force = Arrays.stream(args).anyMatch(e -> e.equalsIgnoreCase("-f"));

        // Example: with two evolutions where the first fails and the second passes, evolved goes
        // false and then true, and the loop breaks. When forcing, the first evolution in the list
        // is always the one applied.
        for (Evolution evolution : evolutions) {
            if (evoPassesAll(evolution.conditions(), pixelmon, force)) {
                evolution.doEvolution(pixelmon, "Command");
                evolved = true;
                break;
            } else {
                evolved = false;
            }
        }

        // The list is non-empty here, so evolved is false only when every evolution failed its
        // conditions.
        if (evolved) {
            // The lambda needs an effectively final copy because args was reassigned above.
            String[] finalArgs = args;
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.evolve.success", finalArgs[0]), false);
        } else {
            pokemon.retrieve("Command");
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.evolve.error"));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        // With other-target permission, position 1 offers usernames, 2 offers slots and 3 offers
        // the flag. Without it, 1 offers slots and 2 offers the flag. Case 3 without permission
        // drops through to super.
        switch (args.length) {
            case 1:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;

            case 2:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }

                return FORCE_ARGUMENT_SUGGESTION;

            case 3:
                if (hasPermissionOtherTarget) {
                    return FORCE_ARGUMENT_SUGGESTION;
                }

        }
        return super.getTabCompletions(server, sender, args, pos);
    }

    private boolean evoPassesAll(List<EvoCondition> evoConditions, PixelmonEntity pixelmon, boolean force) {
        // Forcing skips every condition check.
        if (force) {
            return true;
        }

        // Every condition must pass. An empty condition list passes.
        for (EvoCondition e : evoConditions) {
            if (!e.passes(pixelmon)) {
                return false;
            }
        }
        return true;
    }
}
