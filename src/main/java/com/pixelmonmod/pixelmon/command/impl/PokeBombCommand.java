/*
 * Applies one Pokémon specification to every unowned Pokémon entity that is not in battle in the
 * sender's level. All arguments are parsed together into a PokemonSpecification, and a failed
 * parse ends the command with the parser's error. Each matching entity then has the spec applied,
 * its Pokémon re-initialised and its AI reset, in that order. No success text is sent.
 */
package com.pixelmonmod.pixelmon.command.impl;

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

public class PokeBombCommand extends PixelCommand {

    public PokeBombCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokebomb", "/pokebomb <specs...>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // A spec needs at least one word; with none, the invalid text and the usage are given.
        if (args.length == 0) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerLevel world = sender.m_81372_();

        // The whole array is handed over at once, so separate words combine into a single
        // specification.
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(args);
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        PokemonSpecification spec = parseAttempt.get();

        for (Entity entity : world.m_142646_().m_142273_()) {
            if (!(entity instanceof PixelmonEntity)) continue;
            PixelmonEntity pixelmon = (PixelmonEntity) entity;
            // Entities with an owner or a battle controller are skipped, so only unowned entities
            // outside battle change.
            if (pixelmon.hasOwner() || pixelmon.battleController != null) continue;
            spec.apply(pixelmon);
            // initialize runs after apply, so it works on the fields the spec has just changed;
            // resetAI follows last.
            pixelmon.getPokemon().initialize();
            pixelmon.resetAI();
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender,
                                           String[] args, BlockPos pos) throws CommandSyntaxException {
        // Any position past zero gets the spec requirement list; with no arguments the list is
        // empty.
        if (args.length >= 1) {
            return PixelmonCommandUtils.SPEC_REQUIREMENTS;
        }
        return Collections.emptyList();
    }

}
