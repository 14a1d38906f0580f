/*
 * Lists every form and palette of the given Pokemon's species that differs from its own, one chat
 * line each, with a clickable anchor that runs the wiki command for that variant. execute sends a
 * blank line and a header, then getUniqueFormPalettes builds the lines. It walks each form of the
 * species and, for every possible gender of that form, each palette. shouldDisplayForm and
 * shouldDisplayPalette filter out the Pokemon's current form and palette, temporary forms and the
 * "none" and "shiny" entries. Lines are keyed by their display name, so duplicates collapse, and
 * they are sent sorted by that name. getBanner opts out entirely when PokemonHelper reports no
 * permanent forms or palettes.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public class FormsPaletteStrategy extends WikiCommandStrategy {

    public FormsPaletteStrategy() {
        super("formsandpalette", "forms", "palettes");
    }

    @Override
    public int getPriority() {
        // This value feeds the ordering of WikiCommandStrategyLoader.getStrategiesPrioritized,
        // which MainStrategy walks to lay out its banner row.
        return 60;
    }

    @Override
    public Optional<Component> getBanner(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        // An empty result makes MainStrategy leave this strategy out of its banner row, so species
        // without variants get no link to an empty listing.
        if (!PokemonHelper.hasPermanentFormsOrPalettes(pokemon)) {
            return Optional.empty();
        }
        return super.getBanner(sender, pokemon, args);
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> Component.m_237113_(""), false);
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.formsandpalette.header",
                PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD)), false);
        // HashMap iteration order is unspecified, so entries are sorted by their display-name key
        // to give a stable, String-ordered (case-sensitive) list.
        getUniqueFormPalettes(pokemon).entrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(entry -> sender.m_288197_(entry::getValue, false));
    }

    private static Map<String, Component> getUniqueFormPalettes(Pokemon pokemon) {
        // Keyed by the label shown to the player, so two variants that produce the same text yield
        // one line, keeping the wiki command of whichever was met first.
        Map<String, Component> texts = new HashMap<>();

        for (Stats form : pokemon.getSpecies().getForms()) {
            if (shouldDisplayForm(pokemon, form)) {
                // The form label combines the translated form name, the Pokemon's own current
                // palette when that is not the default, and its localized name.
                String name = makeFormString(pokemon, form);
                if (!texts.containsKey(name)) {
                    String wiki = "/wiki " + pokemon.getSpecies().getName() + " form:" + form.getName();
                    texts.put(name, makeFormPaletteText(name, wiki));
                }
            }
            // This loop runs even when the form itself was filtered out, so palettes of the
            // current form are still listed; a palette present under both genders produces the
            // same label and is stored once.
            for (Gender gender : form.getPossibleGenders()) {
                for (PaletteProperties palette : form.getGenderProperties(gender).getPalettes()) {
                    if (shouldDisplayPalette(pokemon, palette)) {
                        // For the current form shouldDisplayForm is false, so the label is just
                        // the palette translation plus the name, e.g. "Palette Species".
                        String name = makeFormPaletteString(pokemon, form, palette);
                        if (!texts.containsKey(name)) {
                            // The command uses the raw form and palette names, not their
                            // translations, so the click works regardless of the player's
                            // language.
                            String wiki = "/wiki " + pokemon.getSpecies().getName() + " form:" + form.getName() + " palette:" + palette.getName();
                            texts.put(name, makeFormPaletteText(name, wiki));
                        }
                    }
                }
            }
        }

        return texts;
    }

    private static Component makeFormPaletteText(String name, String wiki) {
        // Builds "  - <label> [anchor]" with the brackets and anchor in aqua; hovering the anchor
        // shows a text with the label, and clicking it runs the wiki command for that variant.
        return TextHelper.space(2)
                .m_7220_(Component.m_237113_("- "))
                .m_7220_(PixelmonCommandUtils.format(name))
                .m_7220_(TextHelper.space(1))
                .m_7220_(Component.m_237113_("[").m_130940_(ChatFormatting.AQUA)
                        .m_7220_(Component.m_237115_("pixelmon.command.wiki.formsandpalette.anchor")
                                .m_130938_(s -> s
                                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                                Component.m_237110_("pixelmon.command.wiki.formsandpalette.anchor.hover", name)))
                                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, wiki))
                                ).m_130940_(ChatFormatting.AQUA))
                        .m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.AQUA))
                );
    }

    private static String makeFormString(Pokemon pokemon, Stats form) {
        String formName = "";
        // Non-default forms prefix the translated form name plus a space, so a form translated
        // "Form" on species "Species" with the default palette gives "Form Species".
        if (shouldDisplayForm(pokemon, form) && !form.isDefault()) {
            formName = Component.m_237115_(form.getTranslationKey()).getString() + " ";
        }
        String palette = "";
        if (!pokemon.isDefaultPalette()) {
            palette = pokemon.getPalette().getLocalizedName() + " ";
        }
        return formName + palette + pokemon.getLocalizedName();
    }

    private static String makeFormPaletteString(Pokemon pokemon, Stats form, PaletteProperties palette) {
        String formName = "";
        if (shouldDisplayForm(pokemon, form) && !form.isDefault()) {
            formName = Component.m_237115_(form.getTranslationKey()).getString() + " ";
        }

        String paletteName = "";
        // In the palette loop this check has already passed, so the palette translation is always
        // included there.
        if (shouldDisplayPalette(pokemon, palette)) {
            paletteName = Component.m_237115_(palette.getTranslationKey()).getString() + " ";
        }
        return formName + paletteName + pokemon.getLocalizedName();
    }

    private static boolean shouldDisplayForm(Pokemon pokemon, Stats form) {
        // The current form is excluded by reference identity, as are temporary forms and any form
        // matching "shiny", so only permanent alternatives are offered.
        return !form.isTemporary() && pokemon.getForm() != form && !form.isForm("shiny");
    }

    private static boolean shouldDisplayPalette(Pokemon pokemon, PaletteProperties palette) {
        boolean isDifferentPalette = pokemon.getPalette() != palette;
        boolean isNone = palette.getName().equalsIgnoreCase("none");
        boolean isShiny = palette.getName().equalsIgnoreCase("shiny");
        // Non-short-circuit & evaluates all three flags; the palette matches by reference, and the
        // "none" and "shiny" names are rejected in any letter case.
        return isDifferentPalette & !isNone & !isShiny;
    }

}
