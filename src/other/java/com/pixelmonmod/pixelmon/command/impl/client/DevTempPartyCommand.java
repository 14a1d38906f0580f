/*
 * Turns temporary party mode on or off for the player who runs the command. A Pokémon
 * specification is built from the arguments, or from Bulbasaur's name when there are none. If the
 * party is already in temporary mode, the mode is switched off. Otherwise it is switched on with a
 * new Pokémon created from that specification. Red is passed as the colour in both cases.
 */
package com.pixelmonmod.pixelmon.command.impl.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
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
    public String getName() {
        return "devtempparty";
    }

    @Override
    public String getUsage(CommandSourceStack sender) {
        return "/devtempparty [spec]";
    }

    @Override
    public int getRequiredPermissionLevel() {
        // This override decides the level the command reports, whatever level was passed to the
        // constructor.
        return 2;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Fails early if the sender is not a player
        sender.m_81375_();
        PokemonSpecification spec;
        // All arguments go to the specification parser together, so a species with extra
        // properties can be given across several words.
        if (args.length > 0) {
            spec = PokemonSpecificationProxy.create(args).get();
        } else {
            // With no arguments, the specification is made from Bulbasaur's species name.
            spec = PokemonSpecificationProxy.create(PixelmonSpecies.BULBASAUR.getValueUnsafe().getName()).get();
        }
        // The same player is looked up again here to get their party.
        PlayerPartyStorage party = StorageProxy.getPartyNow(sender.m_81375_());
        // Each run flips the current state, so running it twice returns the party to normal mode;
        // the specification is built even when it is only switching off.
        if (party.inTemporaryMode()) {
            party.setInTemporaryMode(false, Color.RED);
        } else {
            // spec.create() makes a new Pokémon on each switch-on rather than reusing one.
            party.setInTemporaryMode(true, Color.RED, spec.create());
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
        // Suggests Pokémon names for the first argument only, matching the optional specification.
        return args.length == 1 ? PixelmonCommandUtils.tabCompletePokemon() : Collections.emptyList();
    }
}
