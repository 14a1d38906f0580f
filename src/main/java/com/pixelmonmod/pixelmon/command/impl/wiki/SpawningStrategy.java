/*
 * Reports where and how a Pokémon species spawns, drawn from every registered spawn set. execute
 * fetches the sets grouped by name, merges the standard and legendaries groups into one standard
 * section, then prints a section per remaining group, skipping npc and megas. getSpawnInfo picks
 * out the Pokémon spawn entries matching the species' dex number, and sendBiomeMessage prints each
 * entry's spec, biomes or location fallback, rarity tier, weathers and times. getRarityFormatted
 * maps the numeric rarity to a tier label, and a fallback message is sent when no group has a
 * match.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class SpawningStrategy extends WikiCommandStrategy {
    public SpawningStrategy() {
        super("spawning");
    }

    @Override
    public int getPriority() {
        // 100 is the highest priority among the wiki strategies in this package, against 90 for
        // evolution and 70 for moves.
        return 100;
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(
                () -> PixelmonCommandUtils.format(
                        "pixelmon.command.wiki.spawning.header",
                        PokemonHelper.getFullName(pokemon)
                                .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD)
                ),
                false);
        // Groups are keyed by spawn set name; each key is reused as the suffix of its section's
        // header translation key.
        Map<String, List<SpawnSet>> spawnSets = PixelmonSpawning.getAll();

        // Standard and legendary sets go into one list so both appear under the single standard
        // header.
        List<SpawnSet> standard = Lists.newArrayList();
        if (spawnSets.containsKey("standard")) {
            // Removing each group from the map, rather than only reading it, keeps the loop below
            // from printing it again as a section of its own.
            standard.addAll(spawnSets.remove("standard"));
        }

        if (spawnSets.containsKey("legendaries")) {
            standard.addAll(spawnSets.remove("legendaries"));
        }

        // The standard section is sent only when it matched something, and without the blank line
        // that precedes every later section.
        List<SpawnInfoPokemon> standardSpawnInfos = getSpawnInfo(pokemon, standard);
        if (!standardSpawnInfos.isEmpty()) {
            sendBiomeMessage(sender, standardSpawnInfos, "standard");
        }

        // Set once any other group prints a section; together with the standard result it decides
        // whether the nobiome fallback is needed.
        boolean anyBiome = false;

        for (Map.Entry<String, List<SpawnSet>> entry : spawnSets.entrySet()) {
            // npc and megas groups are never listed, and the match ignores case, so a group named
            // "NPC" is skipped too.
            if (entry.getKey().equalsIgnoreCase("npc") || entry.getKey().equalsIgnoreCase("megas")) continue;

            List<SpawnInfoPokemon> spawnInfos = getSpawnInfo(pokemon, entry.getValue());
            if (spawnInfos.isEmpty()) continue;

            anyBiome = true;
            sender.m_288197_(() -> Component.m_237113_(""), false);
            sendBiomeMessage(sender, spawnInfos, entry.getKey());
        }

        // The fallback appears only when neither the merged standard list nor any other group held
        // an entry for this species.
        if (standardSpawnInfos.isEmpty() && !anyBiome) {
            sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.nobiome"), false);
        }
    }

    /**
     * Sends the group header, then a block for each entry in list order; name forms the header
     * key, so "standard" gives pixelmon.command.wiki.spawning.standard.
     */
    private static void sendBiomeMessage(CommandSourceStack sender, List<SpawnInfoPokemon> spawnInfos, String name) {
        sender.m_288197_(
                () -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning." + name),
                false);
        for (SpawnInfoPokemon spawnInfo : spawnInfos) {
            // Biome values are joined with ", " using their toString form; an entry with no biomes
            // yields an empty string, which selects the fallback branch below.
            String biomes = spawnInfo
                    .condition
                    .biomes
                    .stream()
                    .map(biome -> biome.toString())
                    .collect(Collectors.joining(", "));

            sender.m_288197_(
                    () -> TextHelper.space(1)
                            .m_7220_(Component.m_237115_("pixelmon.command.wiki.spawning.spec"))
                            .m_7220_(Component.m_237113_(spawnInfo.getPokemonSpec().toString())),
                    false);

            // With no biomes, an entry whose location types include underground, in any case, is
            // shown as an underground spawn; otherwise the nospawnsinbiome message takes the place
            // of a biome line.
            if (biomes.isEmpty()) {
                if (spawnInfo.stringLocationTypes.stream().anyMatch(location -> location.equalsIgnoreCase("underground"))) {
                    sender.m_288197_(
                            () -> TextHelper.space(1)
                                    .m_7220_(Component.m_237115_("pixelmon.command.wiki.spawning.biomes"))
                                    .m_7220_(Component.m_237115_("enum.spawnlocation.underground")),
                            false);
                } else {
                    sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.nospawnsinbiome"), false);
                }
            } else {
                sender.m_288197_(() -> TextHelper.space(1)
                                .m_7220_(Component.m_237115_("pixelmon.command.wiki.spawning.biomes"))
                                .m_7220_(PixelmonCommandUtils.format(biomes)),
                        false);
            }

            // Every entry gets a rarity line, whichever biome branch was taken above.
            sender.m_288197_(
                    () -> TextHelper.space(2)
                            .m_7220_(getRarityFormatted(spawnInfo.rarity)),
                    false);

            // Weather and time lines are optional: each is sent only when its collection is
            // non-null and non-empty, so a missing list and an empty one print the same.
            if (spawnInfo.condition.cachedWeathers != null && !spawnInfo.condition.cachedWeathers.isEmpty()) {
                sender.m_288197_(
                        () -> TextHelper.space(2)
                                .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.weather",
                                        spawnInfo
                                            .condition
                                            .cachedWeathers
                                            .stream()
                                            .map(WeatherType::getLocalizedName)
                                            .collect(Collectors.joining(", ")))),
                        false);
            }

            if (spawnInfo.condition.times != null && !spawnInfo.condition.times.isEmpty()) {
                sender.m_288197_(
                        () -> TextHelper.space(2)
                                .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.time",
                                        spawnInfo
                                                .condition
                                                .times
                                                .stream()
                                                .map(ITranslatable::getLocalizedName)
                                                .collect(Collectors.joining(", ")))),
                        false);
            }
        }
    }

    /**
     * Collects the Pokémon spawn entries from the given sets that match by dex number alone, so an
     * entry for any form of the species counts, not just the form this Pokémon has.
     */
    private static List<SpawnInfoPokemon> getSpawnInfo(Pokemon pokemon, List<SpawnSet> spawnSets) {
        List<SpawnInfoPokemon> spawnInfos = Lists.newArrayList();
        for (SpawnSet spawnSet : spawnSets) {
            for (SpawnInfo spawnInfo : spawnSet.spawnInfos) {
                // Entries for other kinds of spawns sit in the same lists and are passed over.
                if (!(spawnInfo instanceof SpawnInfoPokemon)) continue;
                SpawnInfoPokemon spawnInfoPokemon = (SpawnInfoPokemon) spawnInfo;
                // Entries without a species are skipped before getDex would be called on them.
                if (spawnInfoPokemon.getSpecies() == null) continue;
                if (spawnInfoPokemon.getSpecies().getDex() != pokemon.getSpecies().getDex()) continue;
                spawnInfos.add(spawnInfoPokemon);
            }
        }
        return spawnInfos;
    }

    /**
     * Maps rarity to a tier with upper bounds included: 10 gives ultra_rare, 25 very_rare, 30
     * rare, 200 uncommon and 200.5 common; the result is the rarity label, a space, then the tier
     * text.
     */
    private static MutableComponent getRarityFormatted(float rarity) {
        String rarityKey = "pixelmon.command.wiki.spawning.rarity.";
        // Lower rarity numbers mean rarer tiers, so the checks run from the smallest bound up and
        // the first one that holds wins.
        if (rarity <= 10) {
            rarityKey += "ultra_rare";
        } else if (rarity <= 25) {
            rarityKey += "very_rare";
        } else if (rarity <= 50) {
            rarityKey += "rare";
        } else if (rarity <= 200) {
            rarityKey += "uncommon";
        } else {
            rarityKey += "common";
        }
        return PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.rarity")
                .m_7220_(TextHelper.space(1))
                .m_7220_(PixelmonCommandUtils.format(rarityKey));
    }
}
