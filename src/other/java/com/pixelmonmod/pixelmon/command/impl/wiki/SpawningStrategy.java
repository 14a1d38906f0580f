/*
 * Reports where the given Pokemon spawns by scanning every loaded spawn set for Pokemon spawn
 * entries whose species has the same dex number. The "standard" and "legendaries" groups are
 * merged and printed first as one "standard" section. Every other group except "npc" and "megas"
 * gets its own section, preceded by a blank line. For each match sendBiomeMessage prints the spec,
 * its biomes, a rarity bucket from getRarityFormatted, and weather and time lines when present.
 * When nothing matches in any group, a single "no biome" line is sent instead.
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
        // This priority places the spawning banner within the order MainStrategy takes from
        // WikiCommandStrategyLoader.
        return 100;
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.header",
                PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD)), false);

        Map<String, List<SpawnSet>> spawnSets = PixelmonSpawning.getAll();

        List<SpawnSet> standard = Lists.newArrayList();
        if (spawnSets.containsKey("standard")) {
            // remove both yields the group's list and drops its key from the map, so the later
            // loop does not print these groups a second time.
            standard.addAll(spawnSets.remove("standard"));
        }
        if (spawnSets.containsKey("legendaries")) {
            standard.addAll(spawnSets.remove("legendaries"));
        }

        // Matching is by dex number only, so entries for any form or palette of the species all
        // count.
        List<SpawnInfoPokemon> standardSpawnInfos = getSpawnInfo(pokemon, standard);
        if (!standardSpawnInfos.isEmpty()) {
            sendBiomeMessage(sender, standardSpawnInfos, "standard");
        }

        boolean anyBiome = false;

        for (Map.Entry<String, List<SpawnSet>> entry : spawnSets.entrySet()) {
            // Group names are compared ignoring case, so "NPC" or "Megas" are skipped too.
            if (entry.getKey().equalsIgnoreCase("npc") || entry.getKey().equalsIgnoreCase("megas")) {
                continue;
            }

            List<SpawnInfoPokemon> spawnInfos = getSpawnInfo(pokemon, entry.getValue());
            if (!spawnInfos.isEmpty()) {
                anyBiome = true;
                sender.m_288197_(() -> Component.m_237113_(""), false);
                sendBiomeMessage(sender, spawnInfos, entry.getKey());
            }
        }

        // Any printed section, standard or otherwise, suppresses the fallback message.
        if (!standardSpawnInfos.isEmpty() || anyBiome) {
            return;
        }

        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.nobiome"), false);
    }

    private static void sendBiomeMessage(CommandSourceStack sender, List<SpawnInfoPokemon> spawnInfos, String name) {
        // The group name is appended to the translation key, so a group called "fishing" needs the
        // key "pixelmon.command.wiki.spawning.fishing".
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning." + name), false);
        for (SpawnInfoPokemon spawnInfo : spawnInfos) {
            // Biomes are shown by their toString form joined with ", "; an empty biome list
            // switches to the "no spawns in biome" line below.
            String biomes = spawnInfo.condition.biomes.stream().map(biome -> biome.toString())
                    .collect(Collectors.joining(", "));
            sender.m_288197_(() -> TextHelper.space(1)
                    .m_7220_(Component.m_237115_("pixelmon.command.wiki.spawning.spec"))
                    .m_7220_(Component.m_237113_(spawnInfo.getPokemonSpec().toString())), false);
            if (biomes.isEmpty()) {
                sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.nospawnsinbiome"),
                        false);
            } else {
                sender.m_288197_(() -> TextHelper.space(1)
                        .m_7220_(Component.m_237115_("pixelmon.command.wiki.spawning.biomes"))
                        .m_7220_(PixelmonCommandUtils.format(biomes)), false);
            }
            sender.m_288197_(() -> TextHelper.space(2).m_7220_(getRarityFormatted(spawnInfo.rarity)), false);
            // Weather and time lines are added only when their lists are non-null and non-empty,
            // so unrestricted entries show neither.
            if (spawnInfo.condition.cachedWeathers != null && !spawnInfo.condition.cachedWeathers.isEmpty()) {
                sender.m_288197_(() -> TextHelper.space(2)
                        .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.spawning.weather",
                                spawnInfo.condition.cachedWeathers.stream().map(WeatherType::getLocalizedName)
                                        .collect(Collectors.joining(", ")))),
                        false);
            }
            if (spawnInfo.condition.times != null && !spawnInfo.condition.times.isEmpty()) {
                sender.m_288197_(() -> TextHelper.space(2).m_7220_(PixelmonCommandUtils.format(
                        "pixelmon.command.wiki.spawning.time",
                        spawnInfo.condition.times.stream().map(ITranslatable::getLocalizedName)
                                .collect(Collectors.joining(", ")))),
                        false);
            }
        }
    }

    private static List<SpawnInfoPokemon> getSpawnInfo(Pokemon pokemon, List<SpawnSet> spawnSets) {
        // Entries keep the order of the spawn sets and, within each set, of its entries;
        // non-Pokemon spawn infos and entries with a null species are ignored.
        List<SpawnInfoPokemon> spawnInfos = Lists.newArrayList();

        for (SpawnSet spawnSet : spawnSets) {
            for (SpawnInfo spawnInfo : spawnSet.spawnInfos) {
                if (spawnInfo instanceof SpawnInfoPokemon) {
                    SpawnInfoPokemon spawnInfoPokemon = (SpawnInfoPokemon) spawnInfo;
                    if (spawnInfoPokemon.getSpecies() != null
                            && spawnInfoPokemon.getSpecies().getDex() == pokemon.getSpecies().getDex()) {
                        spawnInfos.add(spawnInfoPokemon);
                    }
                }
            }
        }

        return spawnInfos;
    }

    private static MutableComponent getRarityFormatted(float rarity) {
        // Upper bounds are inclusive: up to 10 is ultra rare, up to 25 very rare, up to 50 rare,
        // up to 200 uncommon, above that common; e.g. 10 gives ultra_rare, 30 gives rare, 200.5
        // gives common.
        String rarityKey = "pixelmon.command.wiki.spawning.rarity.";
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
                .m_7220_(TextHelper.space(1)).m_7220_(PixelmonCommandUtils.format(rarityKey));
    }

}
