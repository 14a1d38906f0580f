/*
 * Builds a new PC storage and a new party storage, both built with the calling player's
 * player.m_20148_() value, and hands both to the save scheduler. The PC gets one Pokémon for every
 * combination of species, form, possible gender and palette, built through PokemonBuilder. The
 * party gets six Pokémon created from the "random" specification.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class GenerateStorageTestFileCommand extends PixelCommand {
    public GenerateStorageTestFileCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "generatestoragetest", "/generatestoragetest", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The sender itself supplies the player; no arguments are read.
        ServerPlayer player = sender.m_81375_();
        PCStorage pc = new PCStorage(player.m_20148_(), 512);

        for (Species species : PixelmonSpecies.getAll()) {
            // Each species is walked form by form, then by gender, then by palette, so the PC size
            // equals the total count of these combinations.
            for (com.pixelmonmod.pixelmon.api.pokemon.species.Stats form : species.getForms()) {
                for (Gender genderProperty : form.getPossibleGenders()) {
                    for (PaletteProperties palette : form.getGenderProperties(genderProperty).getPalettes()) {
                        // Each Pokémon takes the palette by its name from PaletteProperties.
                        pc.add(PokemonBuilder.builder()
                                .species(species)
                                .form(form)
                                .gender(form.isGenderless() ? Gender.NONE : genderProperty)
                                .palette(palette.getName())
                                .build()
                        );
                    }
                }
            }
        }

        PartyStorage party = new PartyStorage(player.m_20148_());
        // Exactly six party members are created, each from its own "random" specification.
        for(int i = 0; i < 6; i++){
            party.add(PokemonSpecificationProxy.create("random").get().create());
        }

        // Both containers are passed to the same save scheduler.
        StorageProxy.getSaveScheduler().save(pc);
        StorageProxy.getSaveScheduler().save(party);
    }
}
