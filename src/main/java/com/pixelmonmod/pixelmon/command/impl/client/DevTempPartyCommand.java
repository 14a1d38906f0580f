/*
 * Toggles temporary party mode on the sender's party for /devtempparty. When the mode is off, it
 * is switched on with one Pokémon built from the given spec, or from Bulbasaur when no arguments
 * are given; when it is on, it is switched off. Color.RED is passed in both directions.
 */
package com.pixelmonmod.pixelmon.command.impl.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public class DevTempPartyCommand extends PixelCommand {
    public DevTempPartyCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "devtempparty", "/devtempparty [spec]", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] arguments) throws CommandRuntimeException, CommandSyntaxException {
        sender.m_81375_();

        PokemonSpecification spec;
        // All arguments together form the spec; a failed parse passes its error to endCommand with
        // the invalid-spec key.
        if(arguments.length > 0) {
            ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(arguments);
            if (!parseAttempt.wasSuccess()) PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
            spec = parseAttempt.get();
        }
        else spec = PokemonSpecificationProxy.create(PixelmonSpecies.BULBASAUR.getValueUnsafe().getName()).get();

        // The party is fetched through getPartyNow for the player from sender.m_81375_().
        PlayerPartyStorage party = StorageProxy.getPartyNow(sender.m_81375_());

        // The spec is parsed before this check, but spec.create() is only called when entering
        // temporary mode.
        if(party.inTemporaryMode()) party.setInTemporaryMode(false, Color.RED);
        else party.setInTemporaryMode(true, Color.RED, spec.create());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos targetPos) {
        return args.length == 1 ? PixelmonCommandUtils.tabCompletePokemon() : Collections.emptyList();
    }
}
