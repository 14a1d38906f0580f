/*
 * Converts Pokémon to Showdown-style team text and back. Export writes a header line (name,
 * gender, item), then one line per value that differs from a default: level 100, happiness 255,
 * EVs 0 and IVs 31. It can add section-sign colour codes. Import splits the text into
 * blank-line-separated entries and parses each header from right to left. It creates the Pokémon,
 * resets those same defaults, then applies every later line in turn. The first unknown or
 * out-of-range value stops the import with a ShowdownImportException that names the field.
 * STAT_NAMES is shared by both directions.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterProxy;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.ShowdownFieldType;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.ShowdownImportException;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Reads and writes the Pokémon Showdown team text format:
 * <pre>
 * Nickname (Species-Form) (M) @ Item
 * Ability: Static
 * Level: 50
 * Shiny: Yes
 * Happiness: 255
 * EVs: 252 Atk / 4 SpD / 252 Spe
 * Adamant Nature
 * IVs: 0 Atk
 * - Thunderbolt
 * </pre>
 */
public class ShowdownConverter implements PokemonConverterProxy {

    /**
     * Looked up by BattleStatsType.getBattleStatIndex(), both when writing stat lines and when
     * matching names in readStats, so the position of each name decides which stat it labels.
     */
    private static final String[] STAT_NAMES = {"HP", "Atk", "Def", "SpA", "SpD", "Spe"};

    @Override
    public String getExportText(Pokemon data) {
        return this.export(data, false);
    }

    @Override
    public String getColorfulExportText(Pokemon data) {
        return this.export(data, true);
    }

    private String export(Pokemon data, boolean colour) {
        String key = colour ? "\u00a76" : "";
        String value = colour ? "\u00a7f" : "";
        StringBuilder builder = new StringBuilder();
        String speciesName = getSpeciesName(data);
        // The nickname is written only when it is non-empty and differs from the species name. For
        // example, "Sparky" on a Pikachu gives "Sparky (Pikachu)", while a nickname of "Pikachu"
        // gives just "Pikachu".
        if (data.getNickname() != null && !data.getNickname().getString().isEmpty()
                && !data.getNickname().getString().equals(data.getSpecies().getName())) {
            builder.append(value).append(data.getNickname().getString()).append(" (").append(speciesName).append(")");
        } else {
            builder.append(value).append(speciesName);
        }
        // A gender of NONE adds no marker, and the importer then leaves the created Pokémon's
        // gender as it is.
        if (data.getGender() == Gender.MALE) {
            builder.append(" (M)");
        } else if (data.getGender() == Gender.FEMALE) {
            builder.append(" (F)");
        }
        // The item part is written only for a non-null stack that passes the m_41619_ check, using
        // the string of m_41786_.
        ItemStack held = data.getHeldItem();
        if (held != null && !held.m_41619_()) {
            builder.append(" @ ").append(held.m_41786_().getString());
        }
        builder.append('\n');
        if (data.getAbility() != null) {
            builder.append(key).append("Ability: ").append(value).append(data.getAbility().getLocalizedName()).append('\n');
        }
        // Level 100 and happiness 255 are left out because importText sets exactly these values
        // before reading lines, so a round trip keeps them.
        if (data.getPokemonLevel() != 100) {
            builder.append(key).append("Level: ").append(value).append(data.getPokemonLevel()).append('\n');
        }
        if (data.isShiny()) {
            builder.append(key).append("Shiny: ").append(value).append("Yes").append('\n');
        }
        if (data.getFriendship() != 255) {
            builder.append(key).append("Happiness: ").append(value).append(data.getFriendship()).append('\n');
        }
        // The "Pokeball" key written here is one of the two keys ("pokeball", "ball") that the
        // importer's switch accepts.
        if (data.getBall() != null) {
            builder.append(key).append("Pokeball: ").append(value).append(data.getBall().getName()).append('\n');
        }
        if (data.getDynamaxLevel() != 0) {
            builder.append(key).append("Dynamax Level: ").append(value).append(data.getDynamaxLevel()).append('\n');
        }
        if (data.hasGigantamaxFactor()) {
            builder.append(key).append("Gigantamax: ").append(value).append("Yes").append('\n');
        }
        // statLine returns an empty string when every EV is 0, and then no EVs line is written at
        // all.
        String evs = statLine(data, true);
        if (!evs.isEmpty()) {
            builder.append(key).append("EVs: ").append(value).append(evs).append('\n');
        }
        // Written as, for example, "Adamant Nature". The importer recognises this line by its "
        // Nature" ending, not by a colon.
        if (data.getNature() != null) {
            builder.append(value).append(data.getNature().getLocalizedName()).append(key).append(" Nature").append('\n');
        }
        String ivs = statLine(data, false);
        if (!ivs.isEmpty()) {
            builder.append(key).append("IVs: ").append(value).append(ivs).append('\n');
        }
        // Null slots, and attacks whose getActualMove() is null, are skipped, so the text can list
        // fewer moves than the moveset holds.
        for (Attack attack : data.getMoveset()) {
            if (attack != null && attack.getActualMove() != null) {
                builder.append(key).append("- ").append(value).append(attack.getActualMove().getAttackName()).append('\n');
            }
        }
        // trim drops the newline after the last line.
        return builder.toString().trim();
    }

    /**
     * For a non-default form with a non-empty name, appends "-" and the capitalised form name,
     * e.g. form "alolan" on Vulpix gives "Vulpix-Alolan". importText splits such text at the first
     * dash and lowercases the form part.
     */
    private static String getSpeciesName(Pokemon data) {
        String name = data.getSpecies().getName();
        Stats form = data.getForm();
        if (form != null && form.getName() != null && !form.getName().isEmpty() && !data.isDefaultForm()) {
            name += "-" + capitalise(form.getName());
        }
        return name;
    }

    /**
     * Collects, in EV_IV_STATS order, only the stats that differ from the default: EVs other than
     * 0, or IVs other than 31. For EVs 252 Atk, 4 SpD and 252 Spe with the rest at 0, the result
     * is "252 Atk / 4 SpD / 252 Spe".
     */
    private static String statLine(Pokemon data, boolean evs) {
        List<String> parts = new ArrayList<>();
        for (BattleStatsType type : BattleStatsType.EV_IV_STATS) {
            int amount = evs ? data.getEVs().getStat(type) : data.getIVs().getStat(type);
            if (evs ? amount != 0 : amount != 31) {
                parts.add(amount + " " + STAT_NAMES[type.getBattleStatIndex()]);
            }
        }
        return String.join(" / ", parts);
    }

    /**
     * Only the first character is upper-cased; the rest is kept as it is.
     */
    private static String capitalise(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * The editor and PokePaste send a team one line per string: the lines are read as one text and
     * each block between blank lines is one Pokémon.
     */
    @Override
    public List<Pokemon> importText(String... importText) throws PokemonImportException {
        List<Pokemon> imported = new ArrayList<>();
        // Lines are joined with "\n" and carriage returns removed. The text is then split wherever
        // a line holds only whitespace. For example, "Pikachu\n- Thunderbolt\n\nEevee" gives two
        // entries. Blank entries are skipped, so empty input returns an empty list. One failing
        // entry throws, and the Pokémon already read are discarded.
        for (String entry : String.join("\n", importText).replace("\r", "").split("\\n\\s*\\n")) {
            if (!entry.trim().isEmpty()) {
                imported.add(this.importText(entry));
            }
        }
        return imported;
    }

    @Override
    public Pokemon importText(String importText) throws PokemonImportException {
        // Null or blank text is reported against the SPECIES field, since that is the first thing
        // read.
        if (importText == null || importText.trim().isEmpty()) {
            throw new ShowdownImportException(importText, "Empty text", importText, ShowdownFieldType.SPECIES, importText);
        }
        // The colourful export text (the editor's colour mode) reads the same without its colours.
        String[] lines = importText.replaceAll("\u00a7.", "").trim().split("\\r?\\n");
        // The header is taken apart from the right. For "Sparky (Pikachu-Alola) (F) @ Light Ball",
        // the item becomes "Light Ball", the gender FEMALE, and what remains is "Sparky
        // (Pikachu-Alola)".
        String first = lines[0].trim();
        String item = null;
        int at = first.lastIndexOf(" @ ");
        if (at >= 0) {
            item = first.substring(at + 3).trim();
            first = first.substring(0, at).trim();
        }
        Gender gender = null;
        if (first.endsWith("(M)")) {
            gender = Gender.MALE;
            first = first.substring(0, first.length() - 3).trim();
        } else if (first.endsWith("(F)")) {
            gender = Gender.FEMALE;
            first = first.substring(0, first.length() - 3).trim();
        }
        String nickname = null;
        String speciesText = first;
        // Requiring lastIndexOf('(') > 0 means text must come before the parenthesis. So
        // "(Pikachu)" alone is kept whole as the species text, with no nickname.
        if (first.endsWith(")") && first.lastIndexOf('(') > 0) {
            int open = first.lastIndexOf('(');
            nickname = first.substring(0, open).trim();
            speciesText = first.substring(open + 1, first.length() - 1).trim();
        }
        String formText = null;
        // The form is split off only when the whole text is not a species, and only at the first
        // dash. "Pikachu-Alola" becomes species "Pikachu" and form "Alola".
        Optional<Species> species = findSpecies(speciesText);
        if (!species.isPresent() && speciesText.contains("-")) {
            int dash = speciesText.indexOf('-');
            formText = speciesText.substring(dash + 1);
            species = findSpecies(speciesText.substring(0, dash));
        }
        if (!species.isPresent()) {
            throw new ShowdownImportException(importText, "Unknown species", speciesText, ShowdownFieldType.SPECIES, speciesText);
        }
        Pokemon pokemon = PokemonFactory.create(species.get());
        if (formText != null) {
            Species s = species.get();
            // Form ids are looked up in lower case; a form the species lacks throws with the FORM
            // field.
            String id = formText.toLowerCase(Locale.ROOT);
            if (!s.hasForm(id)) {
                throw new ShowdownImportException(importText, "Unknown form", formText, ShowdownFieldType.FORM, formText);
            }
            pokemon.setForm(s.getForm(id));
        }
        if (gender != null) {
            pokemon.setGender(gender);
        }
        if (nickname != null && !nickname.isEmpty()) {
            pokemon.setNickname(nickname);
        }
        if (item != null) {
            Item found = findItem(item);
            if (found == null) {
                throw new ShowdownImportException(importText, "Unknown item", item, ShowdownFieldType.ITEM, item);
            }
            pokemon.setHeldItem(new ItemStack(found));
        }
        // These resets run before the line loop, so explicit lines override them. Lines that are
        // absent leave exactly the values that export omits.
        pokemon.setLevel(100);
        pokemon.setFriendship(255);
        for (BattleStatsType type : BattleStatsType.EV_IV_STATS) {
            pokemon.getEVs().setStat(type, 0);
            pokemon.getIVs().setStat(type, 31);
        }
        List<Attack> moves = new ArrayList<>();
        // Lines after the header are checked in this order: "-" starts a move, a " Nature" ending
        // is a nature, then "key: value". Lines matching none of these, and unknown keys, are
        // ignored.
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("-")) {
                String move = line.substring(1).trim();
                // A move is looked up by registry name first, then by English name. Moves past the
                // fourth are still checked but not added.
                Optional<ImmutableAttack> attack = AttackRegistry.getAttackBase(move);
                if (!attack.isPresent()) {
                    attack = AttackRegistry.getAttackBaseFromEnglishName(move);
                }
                if (!attack.isPresent()) {
                    throw new ShowdownImportException(importText, "Unknown move", move, ShowdownFieldType.MOVE, move);
                }
                if (moves.size() < 4) {
                    moves.add(new Attack(attack.get()));
                }
            } else if (line.endsWith(" Nature")) {
                // "Adamant Nature" gives "Adamant"; a null result from natureFromString throws
                // with the NATURE field.
                String name = line.substring(0, line.length() - " Nature".length()).trim();
                Nature nature = Nature.natureFromString(name);
                if (nature == null) {
                    throw new ShowdownImportException(importText, "Unknown nature", name, ShowdownFieldType.NATURE, name);
                }
                pokemon.setNature(nature);
            } else if (line.contains(":")) {
                // The line is split at the first colon and the key lowercased, so "EVs" matches
                // "evs" and "Dynamax Level" matches "dynamax level".
                int colon = line.indexOf(':');
                String field = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                switch (field) {
                    case "ability": {
                        // Spaces are removed before the lookup, so "Lightning Rod" is looked up as
                        // "LightningRod".
                        Optional<Ability> ability = AbilityRegistry.getAbility(value.replace(" ", ""));
                        if (!ability.isPresent()) {
                            throw new ShowdownImportException(importText, "Unknown ability", value, ShowdownFieldType.ABILITY, value);
                        }
                        pokemon.setAbility(ability.get().getNewInstance());
                        break;
                    }
                    case "level":
                        pokemon.setLevel(parseInt(importText, value, ShowdownFieldType.LEVEL, 1, 100));
                        break;
                    case "shiny":
                        // "yes" or "true" in any case turns shiny on; any other value sets it off.
                        pokemon.setShiny(value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
                        break;
                    case "happiness":
                    case "friendship":
                        pokemon.setFriendship(parseInt(importText, value, ShowdownFieldType.HAPPINESS, 0, 255));
                        break;
                    case "dynamax level":
                        pokemon.setDynamaxLevel(parseInt(importText, value, ShowdownFieldType.DYNAMAX_LEVEL, 0, 10));
                        break;
                    case "gigantamax":
                        pokemon.setGigantamaxFactor(value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
                        break;
                    case "pokeball":
                    case "ball":
                        // The ball is set only when the lookup yields one; an unmatched name
                        // raises no error and leaves the ball unchanged.
                        PokeBallRegistry.getPokeBall(value).getValue().ifPresent(pokemon::setBall);
                        break;
                    case "evs":
                        readStats(importText, value, pokemon, true);
                        break;
                    case "ivs":
                        readStats(importText, value, pokemon, false);
                        break;
                    default:
                        break;
                }
            }
        }
        // Listed moves replace the whole moveset. With no move lines, the moveset
        // PokemonFactory.create produced is kept.
        if (!moves.isEmpty()) {
            pokemon.getMoveset().clear();
            for (Attack attack : moves) {
                pokemon.getMoveset().add(attack);
            }
        }
        // updateStats runs after level, EVs, IVs and nature are all set, and heal runs after it so
        // it works from the recalculated stats.
        pokemon.updateStats();
        pokemon.heal();
        return pokemon;
    }

    /**
     * Each "/"-separated part must be exactly an amount and a stat name, e.g. "252 Atk", with the
     * name matched case-insensitively. The name is checked before the number, so "abc Atk" fails
     * as "Not a number" and "252 Foo" as "Unknown stat". Stats not listed keep the values reset in
     * importText.
     */
    private static void readStats(String importText, String value, Pokemon pokemon, boolean evs) throws ShowdownImportException {
        ShowdownFieldType field = evs ? ShowdownFieldType.EVS : ShowdownFieldType.IVS;
        for (String part : value.split("/")) {
            String[] pieces = part.trim().split("\\s+");
            if (pieces.length != 2) {
                throw new ShowdownImportException(importText, "Bad stat entry", part, field, value);
            }
            BattleStatsType type = null;
            for (BattleStatsType t : BattleStatsType.EV_IV_STATS) {
                if (STAT_NAMES[t.getBattleStatIndex()].equalsIgnoreCase(pieces[1])) {
                    type = t;
                }
            }
            if (type == null) {
                throw new ShowdownImportException(importText, "Unknown stat", pieces[1], field, value);
            }
            int amount = parseInt(importText, pieces[0], field, 0, evs ? 252 : 31);
            if (evs) {
                pokemon.getEVs().setStat(type, amount);
            } else {
                pokemon.getIVs().setStat(type, amount);
            }
        }
    }

    /**
     * The range exception is thrown inside the try but is not a NumberFormatException, so it
     * passes through unchanged. With max 255, "300" gives "Value out of range" and "abc" gives
     * "Not a number".
     */
    private static int parseInt(String importText, String value, ShowdownFieldType field, int min, int max) throws ShowdownImportException {
        try {
            int parsed = Integer.parseInt(value.trim());
            if (parsed < min || parsed > max) {
                throw new ShowdownImportException(importText, "Value out of range", value, field, value);
            }
            return parsed;
        } catch (NumberFormatException e) {
            throw new ShowdownImportException(importText, "Not a number", value, field, value);
        }
    }

    /**
     * Tries the name as given, then again with spaces, dashes, dots and apostrophes removed, e.g.
     * "Mr. Mime" is retried as "MrMime".
     */
    private static Optional<Species> findSpecies(String name) {
        Optional<Species> found = PixelmonSpecies.get(name.trim()).flatMap(r -> r.getValue());
        if (!found.isPresent()) {
            found = PixelmonSpecies.get(name.trim().replace(" ", "").replace("-", "").replace(".", "").replace("'", "")).flatMap(r -> r.getValue());
        }
        return found;
    }

    /**
     * Builds a registry path such as "choice_scarf" from "Choice Scarf" or "kings_rock" from
     * "King's Rock". It tries the pixelmon namespace, then minecraft. A result counts only if the
     * m_135815_ of its registry key equals the id, so a different item returned for an unknown id
     * is not taken as a match.
     */
    private static Item findItem(String name) {
        String id = name.trim().toLowerCase(Locale.ROOT).replace(' ', '_').replace("-", "_").replaceAll("[^a-z0-9_]", "");
        for (String namespace : new String[]{"pixelmon", "minecraft"}) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(namespace, id));
            if (item != null && ForgeRegistries.ITEMS.getKey(item) != null
                    && ForgeRegistries.ITEMS.getKey(item).m_135815_().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
