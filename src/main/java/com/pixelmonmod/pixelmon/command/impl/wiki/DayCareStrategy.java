/*
 * Wiki page for a Pokémon's breeding data, registered under the names passed to the super
 * constructor. execute sends three messages in order: a header with the full name styled by
 * m_130944_ with LIGHT_PURPLE and BOLD, the form's egg group keys joined into one line, and the
 * form's egg cycle count.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;

import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;

/**
 * The breeding page: the egg groups of the form and the egg cycles its eggs take to hatch.
 */
public class DayCareStrategy extends WikiCommandStrategy {

    public DayCareStrategy() {
        super("daycare", "breeding");
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.daycare.header",
                PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD)), false);
        // The keys are joined with ", ", so groups A and B give "A, B". A form with no egg groups
        // gives an empty string, and the line is still sent.
        String groups = pokemon.getForm().getEggGroups().stream()
                .map(EggGroup::getKey)
                .collect(Collectors.joining(", "));
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.daycare.egggroups", groups), false);
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.daycare.eggcycles", pokemon.getForm().getEggCycles()), false);
    }
}
