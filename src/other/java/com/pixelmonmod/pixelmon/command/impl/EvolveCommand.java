/*
 * Evolves the Pokemon in a given party slot of a target player. The arguments run through
 * setupCommandTargets, after which index 0 names the player and index 1 the 1-based slot. The
 * slot's Pokemon is turned into an entity with getOrSpawnPixelmon. Its form's evolutions are tried
 * in list order, and the first whose conditions all pass is applied through doEvolution; a "-f"
 * argument skips the condition checks. If nothing applies, retrieve is called on the Pokemon and
 * an error line is sent.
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

import java.util.ArrayList;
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
     * Extra names returned by getAliases alongside pokeevolve.
     */
    private static final List<String> ALIASES = Lists.newArrayList("evolve", "pevolve");
    private static final List<String> FORCE_ARGUMENT_SUGGESTION = Lists.newArrayList("-f");

    public EvolveCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokeevolve", "/pokeevolve [player] <slot> [-f]", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // Slots 1 to 6 map to party indexes 0 to 5 on the next line.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());
        List<Evolution> evolutions = pokemon.getForm().getEvolutions();
        if (evolutions.isEmpty()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.evolve.nopokemon");
            return;
        }
        if (pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.evolve.egg");
            return;
        }
        PixelmonEntity pixelmon = pokemon.getOrSpawnPixelmon(player);
        boolean evolved = true;
        // The flag is matched at any position in the argument array and ignores letter case, so
        // "-F" also forces.
        boolean force = Arrays.stream(args).anyMatch(e -> e.equalsIgnoreCase("-f"));
        // evolved ends true only if some evolution was applied, because each failing entry sets it
        // false and a success breaks out at once. With force, the first evolution in the list is
        // always the one used.
        for (Evolution evolution : evolutions) {
            if (evoPassesAll(evolution.conditions, pixelmon, force)) {
                evolution.doEvolution(pixelmon, "Command");
                evolved = true;
                break;
            } else {
                evolved = false;
            }
        }
        if (evolved) {
            String[] finalArgs = args;
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.evolve.success", finalArgs[0]), false);
        } else {
            // Called with the same "Command" source string that doEvolution gets, after
            // getOrSpawnPixelmon above produced the entity.
            pokemon.retrieve("Command");
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.evolve.error"));
        }


    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        // With other-target permission, the suggestions for arguments 1 to 3 are player, slot and
        // "-f". Without it they shift left to slot and "-f", and a third argument falls through to
        // the superclass.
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
                if (hasPermissionOtherTarget)
                    return FORCE_ARGUMENT_SUGGESTION;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }

    private boolean evoPassesAll(ArrayList<EvoCondition> evoConditions, PixelmonEntity pixelmon, boolean force) {
        // Force returns before any condition is read. An empty condition list also passes, and
        // otherwise the first failing condition returns false without checking the rest.
        if (force) return true;
        for (EvoCondition e : evoConditions) {
            if (!e.passes(pixelmon)) {
                return false;
            }
        }
        return true;
    }
}
