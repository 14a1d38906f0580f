/*
 * Decides whether a Pokémon's party holds a companion matching any of four lists: Pokémon
 * specifications, elemental types, form names or palette names. Both passes overloads find the
 * player's party storage and walk its team. They return true as soon as one member satisfies any
 * non-empty list, and false with no party or with every list empty. getDescription describes only
 * the first non-empty list, in the order specifications, types, forms, palettes.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class PartyCondition extends EvoCondition {

    /**
     * Criteria are ORed both across these four lists and within each list; an empty list
     * contributes no match.
     */
    public ArrayList<PokemonSpecification> withPokemon = new ArrayList<>();
    public ArrayList<Element> withTypes = new ArrayList<>();
    public ArrayList<String> withForms = new ArrayList<>();
    public ArrayList<String> withPalettes = new ArrayList<>();

    public PartyCondition() {
        super("party");
    }

    /**
     * Null specifications are dropped, so matching never meets a null entry.
     */
    public PartyCondition(PokemonSpecification... with) {
        this();
        for (PokemonSpecification pokemon : with) {
            if (pokemon != null) {
                withPokemon.add(pokemon);
            }
        }
    }

    public PartyCondition(Element... types) {
        this();
        for (Element type : types) {
            if (type != null) {
                withTypes.add(type);
            }
        }
    }

    /**
     * Every given string, lowercased with the root locale, goes into both the form list and the
     * palette list, so a party member passes if either its form name or its palette matches any of
     * them.
     */
    public PartyCondition(String... forms) {
        this();
        for (String form : forms) {
            withForms.add(form.toLowerCase(Locale.ROOT));
        }
        for (String palette : forms) {
            withPalettes.add(palette.toLowerCase(Locale.ROOT));
        }
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Uses the entity's own party; an entity with no party storage cannot pass.
        PlayerPartyStorage storage = pixelmon.getPlayerParty();
        if (storage == null) {
            return false;
        }
        for (Pokemon pokemonInTeam : storage.getTeam()) {
            if (partyContainsExactPokemon(pokemonInTeam) || partyContainsPokemonWithType(pokemonInTeam) || partyContainsPokemonWithForm(pokemonInTeam) || partyContainsPokemonWithPalette(pokemonInTeam)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // The storage holding the Pokémon counts only if it is a player party; any other storage
        // type fails the condition.
        PokemonStorage pokemonStorage = pokemon.getStorageAndPosition().m_14418_();
        PlayerPartyStorage playerPartyStorage = null;
        if (pokemonStorage != null && pokemonStorage instanceof PlayerPartyStorage) {
            playerPartyStorage = (PlayerPartyStorage) pokemonStorage;
        }
        if (playerPartyStorage == null) {
            return false;
        }
        for (Pokemon pokemonInTeam : playerPartyStorage.getTeam()) {
            if (partyContainsExactPokemon(pokemonInTeam) || partyContainsPokemonWithType(pokemonInTeam) || partyContainsPokemonWithForm(pokemonInTeam) || partyContainsPokemonWithPalette(pokemonInTeam)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        // Only the first non-empty list is described; for example, with both specifications and
        // types set, just the Pokémon names appear, joined with the "or" delimiter.
        if (!this.withPokemon.isEmpty()) {
            // Each specification is turned into a Pokémon with create() purely to obtain its
            // translated name.
            MutableComponent pokeNames = TextHelper.join(
                    withPokemon.stream().map(s -> s.create().getTranslatedName()).collect(Collectors.toList()),
                    TextHelper.OR_DELIMITER
            );
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.pokemon", pokeNames);
        } else if (!this.withTypes.isEmpty()) {
            MutableComponent types = TextHelper.join(
                    withTypes.stream().map(ITranslatable::getTranslatedName).collect(Collectors.toList()),
                    TextHelper.OR_DELIMITER
            );
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.types", types);
        } else if (!this.withForms.isEmpty()) {
            MutableComponent forms = TextHelper.joinStrings(
                    withForms,
                    TextHelper.OR_DELIMITER
            );
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.forms", forms);
        } else if (!this.withPalettes.isEmpty()) {
            MutableComponent forms = TextHelper.joinStrings(
                    withPalettes,
                    TextHelper.OR_DELIMITER
            );
            // Palettes reuse the forms translation key.
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.forms", forms);
        }
        // With no criteria at all the description is an empty text component.
        return Component.m_237113_("");
    }

    private boolean partyContainsExactPokemon(Pokemon pokemonInTeam) {
        for (PokemonSpecification spec : this.withPokemon) {
            if (spec.matches(pokemonInTeam)) {
                return true;
            }
        }
        return false;
    }

    private boolean partyContainsPokemonWithType(Pokemon pokemonInTeam) {
        // The first type is always read, so the form must list at least one type; a second is
        // checked only when present, e.g. a Water/Flying member matches a list holding just
        // Flying.
        Stats stats = pokemonInTeam.getForm();
        if (withTypes.contains(stats.getTypes().get(0))
                || (stats.getTypes().size() > 1 && withTypes.contains(stats.getTypes().get(1)))) {
            return true;
        }
        return false;
    }

    private boolean partyContainsPokemonWithForm(Pokemon pokemonInTeam) {
        for (String form : withForms) {
            // Accepts either the localized form name or the internal form name, both compared
            // ignoring case.
            if (pokemonInTeam.getForm().getLocalizedName().equalsIgnoreCase(form) || pokemonInTeam.getForm().getName().equalsIgnoreCase(form)) {
                return true;
            }
        }
        return false;
    }

    private boolean partyContainsPokemonWithPalette(Pokemon pokemonInTeam) {
        for (String palette : withPalettes) {
            // Palette comparison is delegated to the palette's is method.
            if (pokemonInTeam.getPalette().is(palette)) {
                return true;
            }
        }
        return false;
    }

}
