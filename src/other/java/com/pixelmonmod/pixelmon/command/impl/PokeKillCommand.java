/*
 * Removes wild Pokémon entities in a world that match a specification, then reports how many were
 * removed. The whole argument list is parsed as one specification, and a failed parse ends the
 * command with the parser's error. The command walks every entity in the chosen world and skips
 * any Pokémon that has an owner or a non-null battleController. Each remaining match is counted
 * and has m_6074_ invoked. The command can also be run under the alias pkill.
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

public class PokeKillCommand extends PixelCommand {

    private static final List<String> ALIASES = Lists.newArrayList("pkill");

    public PokeKillCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher,"pokekill", "/pokekill <specs...>", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // The world comes from getWorld using both the arguments and the sender, and every later
        // lookup is limited to that one world.
        ServerLevel world = PixelmonCommandUtils.getWorld(args, sender);

        // All arguments go to the parser together, so "/pokekill shiny lvl:5" only matches Pokémon
        // meeting both requirements.
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(args);
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.general.invalid", parseAttempt.getError());
        }
        PokemonSpecification spec = parseAttempt.get();

        int count = 0;
        for (Entity entity : world.m_142646_().m_142273_()) {
            if (entity instanceof PixelmonEntity pixelmon) {
                // Owned Pokémon and Pokémon attached to a battle controller are never counted or
                // touched, even when they match the spec.
                if (pixelmon.hasOwner() || pixelmon.battleController != null) {
                    continue;
                }
                if (spec.matches(pixelmon)) {
                    ++count;
                    pixelmon.m_6074_();
                }
            }
        }
        // The count is copied to an effectively final local because the message supplier lambda
        // cannot capture the mutable loop counter.
        int finalCount = count;
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokekill.success", finalCount), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Every word is part of the spec, but completions are only offered for the first one;
        // after that the list is empty.
        if (args.length <= 1) {
            return PixelmonCommandUtils.SPEC_REQUIREMENTS;
        }
        return Collections.emptyList();
    }

}
