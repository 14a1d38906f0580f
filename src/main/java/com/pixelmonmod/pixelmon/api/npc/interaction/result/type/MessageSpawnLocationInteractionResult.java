/*
 * Tells the interacting player where and when a Pokémon spawns by filling each configured message
 * with a species name, a biome name and a spawn time. When specs is empty or holds only the
 * missingno default, handle picks a random spawn suited to the biome at the context position and
 * finds the species from the standard spawn set that contains it. It then goes through specs and
 * looks up each species in the legendary or standard spawn sets. sendSpawnLocationMessage builds
 * the text with getOneBiome and getSpawnTime, then adds hint lines for the first rarity multiplier
 * condition it finds. Messages and specs are both kept as mutable copies for the editor.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.conditions.RarityMultiplier;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.api.tags.TagsHelper;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;
import com.pixelmonmod.pixelmon.api.util.helpers.BiomeHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagEntry;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

public class MessageSpawnLocationInteractionResult extends MutableInteractionResult {

    /**
     * This is the default for the optional specs field, and handle compares against it to choose
     * the random-biome path.
     */
    protected final static List<PokemonSpecification> defaultSpec = List.of(PokemonSpecificationProxy.create("missingno").get());

    public static final Codec<MessageSpawnLocationInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    ExtraCodecs.f_252442_.listOf().fieldOf("messages").forGetter(o -> o.messages),
                    PokemonSpecification.CODEC.listOf().optionalFieldOf("specs", defaultSpec).forGetter(o -> o.specs)
            )
            .apply(instance, MessageSpawnLocationInteractionResult::new)
    );

    protected final List<Component> messages;
    protected final List<PokemonSpecification> specs;

    protected MessageSpawnLocationInteractionResult(List<Component> messages, List<PokemonSpecification> specs) {
        // The default instance built by this supplier has no messages and no specs.
        super(CODEC, () -> new MessageSpawnLocationInteractionResult(List.of(), List.of()));
        this.messages = Lists.newArrayList(messages);
        this.specs = Lists.newArrayList(specs);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (Component message : this.messages) inputTypes.add(InputType.text(message.getString(), Component.m_237119_()));
        // Message rows come first, followed by one row per spec, all in one shared list.
        for (PokemonSpecification spec : this.specs) inputTypes.add(InputType.text(spec.toString(), Component.m_237119_()));
        ExpandableListInputType list = new ExpandableListInputType(inputTypes);

        // Both setters below are registered on the same row list; this one rebuilds messages from
        // every row and colours each string.
        variable(list, (messageInputs) -> {
            this.messages.clear();
            for (InputType<?> inputType : messageInputs)
                this.messages.add(TextHelper.colour((String) inputType.value()));
        });
        // This one parses every row as a specification and keeps only those that parse; rows that
        // fail are dropped without any message.
        variable(list, (specInputs) -> {
            this.specs.clear();
            for (InputType<?> inputType : specInputs)
                PokemonSpecificationProxy.create((String) inputType.value()).ifSuccessful(this.specs::add);
        });
    }

    /**
     * Uses the missingno spec, so handle takes the random-biome path.
     */
    public static MessageSpawnLocationInteractionResult of(Component... messages) {
        return new MessageSpawnLocationInteractionResult(List.of(messages), List.of(PokemonSpecificationProxy.create("missingno").get()));
    }

    public static MessageSpawnLocationInteractionResult of(List<Component> messages, List<PokemonSpecification> specs) {
        return new MessageSpawnLocationInteractionResult(messages, specs);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;

        // Example: specs that is empty, or holds exactly the missingno default, enters this
        // branch; any other spec list skips it.
        if (specs.isEmpty() || (specs.size() == 1 && specs.get(0).equals(defaultSpec.get(0)))) {
            Vec3 vec3 = context.getNullableContext(ContextKeys.POSITION);
            if (vec3 == null) return;

            // The coordinates are cast to int, which truncates toward zero, so an x of -3.7
            // becomes -3 rather than -4.
            Holder<Biome> biome = player.m_9236_().m_204166_(new BlockPos((int) vec3.m_7096_(), (int) vec3.m_7098_(), (int) vec3.m_7094_()));
            AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(player.m_6302_());

            // If the coordinator returns no spawner, this branch sends nothing and the spec loop
            // still runs.
            if (spawner != null) {
                List<SpawnInfo> spawns = spawner.getSuitableSpawnsForBiome(biome);
                SpawnInfo randomSpawnInfo = RandomHelper.getRandomElementFromList(spawns);

                // A random pick that is null or not a Pokémon spawn ends handle entirely, so the
                // spec loop below is skipped.
                if (!(randomSpawnInfo instanceof SpawnInfoPokemon)) return;
                Species species = getSpeciesMatchingSpawnInfo(randomSpawnInfo);
                // The biome holder is passed so the message can name the actual biome at the
                // position when the spawn lists it.
                sendSpawnLocationMessage(player, randomSpawnInfo, species, biome);
            }
        }

        // Runs whether or not the branch above ran. Each spec is turned into a Pokémon to get its
        // species, and no biome holder is passed, so the biome named is a random one from the
        // spawn's list.
        for (PokemonSpecification spec : specs) {
            Species species = spec.create().getSpecies();
            SpawnInfo spawnInfo = getSpawnInfo(species);
            sendSpawnLocationMessage(player, spawnInfo, species, null);
        }
        
    }

    private void sendSpawnLocationMessage(ServerPlayer player, SpawnInfo spawnInfo, Species species, Holder<Biome> biomeHolder) {
        // Null spawn info, for example a species with no matching spawn set, sends nothing at all.
        if (spawnInfo == null) return;

        String biome = getOneBiome(spawnInfo, biomeHolder);
        if (biome == null) return;

        String time = getSpawnTime(spawnInfo);
        // When the spawn lists no times, the placeholder reads "any time".
        if (time == null) time = "any time";

        for (Component message : this.messages) {
            MutableComponent speciesComponent = Component.m_237115_(species.getTranslationKey());
            // The message's plain string is used as the translation key or pattern, with the
            // species name, biome and time as its arguments in that order; the species name is
            // turned into a string first.
            MutableComponent formattedMessage = Component.m_237110_(message.getString(), speciesComponent.getString(), biome, time);
            player.m_213846_(formattedMessage);
        }

        // Hint lines come after all the main messages and are sent once per spawn, not once per
        // message.
        handleMessagingRarityMultiplierCondition(spawnInfo, player);
    }

    @Nonnull
    private Species getSpeciesMatchingSpawnInfo(SpawnInfo spawnInfo) {
        // Searches only the standard sets; the first set whose spawnInfos contains this exact info
        // gives the species, looked up by the set id.
        List<SpawnSet> spawns = PixelmonSpawning.standard;
        for (SpawnSet spawn : spawns) {
            if (spawn.spawnInfos.contains(spawnInfo)) {
                return PixelmonSpecies.fromName(spawn.id).orElse(PixelmonSpecies.MISSINGNO);
            }
        }
        // If no set contains the info, the result falls back to missingno, as it also does when a
        // set id names no species.
        return PixelmonSpecies.MISSINGNO.getValueUnsafe();
    }

    @Nullable
    private SpawnInfo getSpawnInfo(Species species) {
        // A dex number that is in the legendary list selects the legendary sets; every other
        // species uses the standard sets.
        List<SpawnSet> spawns =
                PixelmonSpecies.getLegendaries().stream().anyMatch(e -> species.getDex() == e)
                ? PixelmonSpawning.legendaries
                : PixelmonSpawning.standard;
        for (SpawnSet spawn : spawns) {
            // Set ids are matched to the species name ignoring case. The first info with a biome
            // condition is returned, because getOneBiome needs a biome list.
            if (spawn.id.equalsIgnoreCase(species.getName())) {
                for (SpawnInfo info : spawn.spawnInfos) {
                    if (info != null && info.condition != null && info.condition.biomes != null) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private String getOneBiome(SpawnInfo spawnInfo, @Nullable Holder<Biome> biomeHolder) {
        ResourceLocation biomeId = null;
        // With a holder, the first tag entry that the holder matches names the actual biome; with
        // no holder, the loop stops straight away.
        for (TagEntry biomeTagEntry : spawnInfo.condition.biomes) {
            if (biomeHolder == null) break;
            if (biomeHolder.m_203543_().isPresent() && TagsHelper.is(biomeHolder, biomeTagEntry)) {
                biomeId = biomeHolder.m_203543_().get().m_135782_();
                break;
            }
        }
        if (biomeId == null) {
            // Otherwise a random listed entry is used; if the pick gives null, no name is produced
            // and the caller sends nothing.
            TagEntry biomeTagEntry = RandomHelper.getRandomElementFromCollection(spawnInfo.condition.biomes);
            if (biomeTagEntry != null) biomeId = biomeTagEntry.getId();
        }
        if (biomeId == null) return null;
        // Example: the path tags/snowy_plains becomes snowy plains, which capitalizeAllWords then
        // formats. A path with no slash is looked up as a localized biome name instead.
        int indexOfSlash = biomeId.m_135815_().indexOf("/");
        if (indexOfSlash != -1) {
            return StringHelper.capitalizeAllWords(biomeId.m_135815_().substring(indexOfSlash + 1).replace("_", " "));
        } else {
            return BiomeHelper.getLocalizedBiomeName(biomeId).getString();
        }
    }

    @Nullable
    private String getSpawnTime(SpawnInfo spawnInfo) {
        // Only the first listed time is named; null or empty times give null.
        if (spawnInfo.condition.times != null) {
            for (WorldTime time : spawnInfo.condition.times) {
                return time.getLocalizedName();
            }
        }
        return null;
    }

    @Nullable
    private SpawnCondition getRarityMultiplierConditionForPositiveMultiplier(SpawnInfo spawnInfo) {
        if (spawnInfo.rarityMultipliers == null) {
            return null;
        }

        for (RarityMultiplier rarityMultiplier : spawnInfo.rarityMultipliers) {
            if (rarityMultiplier.multiplier < 1) return null;
            if (rarityMultiplier.condition != null) return rarityMultiplier.condition;
        }

        return null;
    }

    /**
     * This helper and the three after it each turn one list of the condition into strings,
     * returning null when that list is null; the caller uses only the first string from each.
     */
    @Nullable
    private List<String> getRarityMultiplierWeather(SpawnCondition rarityMultiplierCondition) {
        if (rarityMultiplierCondition.weathers != null) {
            List<String> weathers = new ArrayList<>();
            for (WeatherType weather : rarityMultiplierCondition.weathers) {
                weathers.add(weather.getLocalizedName());
            }
            return weathers;
        }
        return null;
    }

    @Nullable
    private List<String> getRarityMultiplierBiome(SpawnCondition rarityMultiplierCondition) {
        if (rarityMultiplierCondition.biomes != null) {
            List<String> biomes = new ArrayList<>();
            // Biome and block entries use TagEntry.toString, not a localized name.
            for (TagEntry biome : rarityMultiplierCondition.biomes) {
                biomes.add(biome.toString());
            }
            return biomes;
        }
        return null;
    }

    @Nullable
    private List<String> getRarityMultiplierTime(SpawnCondition rarityMultiplierCondition) {
        if (rarityMultiplierCondition.times != null) {
            List<String> times = new ArrayList<>();
            for (WorldTime time : rarityMultiplierCondition.times) {
                times.add(time.getLocalizedName());
            }
            return times;
        }
        return null;
    }

    @Nullable
    private List<String> getRarityMultiplierBlock(SpawnCondition rarityMultiplierCondition) {
        if (rarityMultiplierCondition.neededNearbyBlocks != null) {
            List<String> blocks = new ArrayList<>();
            for (TagEntry block : rarityMultiplierCondition.neededNearbyBlocks) {
                blocks.add(block.toString());
            }
            return blocks;
        }
        return null;
    }

    /**
     * Sends up to four lines, in the order weather, biome, time and block, each naming only the
     * first entry of its list.
     */
    private void handleMessagingRarityMultiplierCondition(SpawnInfo spawnInfo, ServerPlayer player) {
        SpawnCondition rarityMultiplierCondition = getRarityMultiplierConditionForPositiveMultiplier(spawnInfo);
        if (rarityMultiplierCondition == null) return;

        List<String> conditionWeather = getRarityMultiplierWeather(rarityMultiplierCondition);
        if (conditionWeather != null && !conditionWeather.isEmpty()) {
            MutableComponent rarityMultiplierConditionMessage = Component.m_237110_("pixelmon.interaction.result.message_spawn_location.weather_multiplier", conditionWeather.get(0));
            player.m_213846_(rarityMultiplierConditionMessage);
        }

        List<String> conditionBiome = getRarityMultiplierBiome(rarityMultiplierCondition);
        if (conditionBiome != null && !conditionBiome.isEmpty()) {
            MutableComponent rarityMultiplierConditionMessage = Component.m_237110_("pixelmon.interaction.result.message_spawn_location.biome_multiplier", conditionBiome.get(0));
            player.m_213846_(rarityMultiplierConditionMessage);
        }

        List<String> conditionTime = getRarityMultiplierTime(rarityMultiplierCondition);
        if (conditionTime != null && !conditionTime.isEmpty()) {
            MutableComponent rarityMultiplierConditionMessage = Component.m_237110_("pixelmon.interaction.result.message_spawn_location.time_multiplier", conditionTime.get(0));
            player.m_213846_(rarityMultiplierConditionMessage);
        }

        List<String> conditionBlock = getRarityMultiplierBlock(rarityMultiplierCondition);
        if (conditionBlock != null && !conditionBlock.isEmpty()) {
            MutableComponent rarityMultiplierConditionMessage = Component.m_237110_("pixelmon.interaction.result.message_spawn_location.block_multiplier", conditionBlock.get(0));
            player.m_213846_(rarityMultiplierConditionMessage);
        }
    }

}
