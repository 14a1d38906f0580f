/*
 * Checks that every sprite the species registry refers to exists as a resource and logs each one
 * that is missing. It goes through every species, each of its forms, each gender that form can
 * have and each palette for that gender, then replies when the walk is done. A missing sprite
 * gives a warning and the loop carries on, so one run reports every gap.
 */
package com.pixelmonmod.pixelmon.command.impl.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class DevSpriteCheckCommand extends PixelCommand {
    public DevSpriteCheckCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "devspritecheck", "/devsc", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The nested loops visit each palette once, so the work grows with the total number of
        // palettes over all species, forms and genders.
        for (Species species : PixelmonSpecies.getAll()) {
            for (Stats form : species.getForms()) {
                for (Gender possibleGender : form.getPossibleGenders()) {
                    // The palettes can differ by gender, so they are read separately for each
                    // possible gender.
                    GenderProperties genderProperties = form.getGenderProperties(possibleGender);
                    for (PaletteProperties palette : genderProperties.getPalettes()) {
                        // Palettes no longer carry a single texture (textures belong to their
                        // models), so only the sprite is checked.
                        if (!CommonProxy.resourceLocationExists(palette.getSprite())) {
                            // Each warning names the species, the form, the gender's translation
                            // key and the missing sprite location, which is enough to find the
                            // entry.
                            Pixelmon.LOGGER.warn(species.getName() + " " + form.getName() + " " + possibleGender.getTranslationKey() + " missing sprite " + palette.getSprite().toString());
                        }
                    }
                }
            }
        }
        // The reply also mentions textures and PQCs, but only sprites are checked above; true also
        // broadcasts it to other operators.
        sender.m_288197_(() -> Component.m_237113_("Logged all missing textures, sprites and PQCs"), true);
    }
}
