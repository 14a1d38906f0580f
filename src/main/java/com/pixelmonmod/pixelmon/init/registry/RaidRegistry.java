/*
 * Loads raid spawn tables from JSON and turns them into per-biome raid pools with star weights.
 * registerRaidSpawns parses each JSON entry into a RaidCollection of biomes plus raids grouped by
 * star level, lets event listeners veto or change the defaults, and appends the result to
 * ALL_RAIDS. remap then rebuilds BIOME_TO_RAIDS from ALL_RAIDS, so it must run after registration
 * to pick up new entries. getBiomeStarWeights reads the map that remap built and falls back to the
 * configured den weights for unknown biomes.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.raids.RegisterRaidEvent;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class RaidRegistry {

    /**
     * Only registerRaidSpawns appends to this list and nothing here clears it, so each call adds
     * to what earlier calls loaded.
     */
    private static final List<RaidCollection> ALL_RAIDS = new ArrayList<>();
    private static final Map<String, RaidBiomeGrouping> BIOME_TO_RAIDS = new HashMap<>();

    // The raid registry should not be instantiated, all fields and methods must be static.
    private RaidRegistry() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static List<RaidCollection> getAllRaids() {
        return ALL_RAIDS;
    }

    public static Map<String, RaidBiomeGrouping> getBiomeToRaids() {
        return BIOME_TO_RAIDS;
    }

    public static List<Integer> getBiomeStarWeights(String biome) {
        // A biome that remap never saw yields null, which is logged and answered with the global
        // den weights instead of a per-biome list.
        RaidBiomeGrouping grouping = BIOME_TO_RAIDS.getOrDefault(biome, null);
        if (grouping == null) {
            Pixelmon.LOGGER.error("No Raids are defined for the \"" + biome + "\" biome.");
            return PixelmonConfigProxy.getRaids().getDenStarWeights();
        } else return grouping.getWeights();
    }

    public static void registerRaidSpawns(JsonObject json) {
        for (Map.Entry<String, JsonElement> entry: json.entrySet()) {
            // Entries whose value is not a JSON object are skipped without a message.
            if (entry.getValue().isJsonObject()) {
                JsonObject inner = (JsonObject) entry.getValue();
                JsonArray biomes = inner.getAsJsonArray("biomes");
                JsonArray species = inner.getAsJsonArray("species");

                List<String> finalBiomes = new ArrayList<>(biomes.size());
                for (JsonElement element: biomes) finalBiomes.add(element.getAsString());


                RaidStarGrouping grouping = new RaidStarGrouping();

                // Listeners get the empty grouping before any defaults are added. If a listener
                // turns defaults off, only the raids of its own grouping are kept for the entry.
                RegisterRaidEvent.Register event = new RegisterRaidEvent.Register(grouping);
                Pixelmon.EVENT_BUS.post(event);

                if (event.shouldUseDefaults()) {
                    for (JsonElement element: species) {
                        String raidString = element.getAsString();
                        try {
                            // Each species string is stars-name with an optional -form suffix, and
                            // the stars are comma separated, so 1,3-name-form yields raids at star
                            // 1 and star 3 with form "form". A missing name or a non-numeric star
                            // throws and lands in the catch, and any stars added before the bad
                            // one stay.
                            String[] split = raidString.split("-");
                            String[] starStrs = split[0].split(",");
                            Species pokemon = PixelmonSpecies.fromName(split[1]).getValueUnsafe();
                            // A species is kept only if it resolved, config allows legendaries or
                            // ultra beasts or it is neither, its name is not blacklisted and its
                            // generation is enabled for spawning.
                            if (pokemon != null && (PixelmonConfigProxy.getRaids().isRaidHaveLegendaries() || !pokemon.getDefaultForm().getTags().isLegendary()) && (PixelmonConfigProxy.getRaids().isRaidHaveUltraBeasts() || !pokemon.getDefaultForm().getTags().isUltraBeast()) && !PixelmonConfigProxy.getRaids().getRaidBlacklist().contains(pokemon.getName()) && PixelmonConfigProxy.getSpawning().isGenerationEnabled(pokemon.getGeneration())) {
                                String form = "";
                                if (split.length > 2) {
                                    form = split[2];
                                }

                                int star;
                                for (String starStr: starStrs) {
                                    star = Integer.parseInt(starStr);
                                    RegisterRaidEvent.AddDefault addDefault = new RegisterRaidEvent.AddDefault(grouping, star, new Raid(pokemon.getDex(), form));
                                    // Forge's post returns true when a listener cancels the event,
                                    // and cancelled defaults are dropped. Listeners may also
                                    // change the star or the raid, which is why both are read back
                                    // from the event.
                                    if (!Pixelmon.EVENT_BUS.post(addDefault)) {
                                        grouping.addRaid(addDefault.getStars(), addDefault.getRaid());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Pixelmon.LOGGER.error("Failed to parse raid string: {}", raidString);
                        }
                    }
                }

                ALL_RAIDS.add(new RaidCollection(finalBiomes, grouping));
            }
        }
    }

    public static void remap() {
        // Clearing first means remap always rebuilds from ALL_RAIDS instead of adding onto an
        // earlier mapping.
        BIOME_TO_RAIDS.clear();
        List<Integer> starWeights = PixelmonConfigProxy.getRaids().getDenStarWeights();
        for (RaidCollection collection: ALL_RAIDS) {
            for (String biome: collection.getBiomes()) {
                BIOME_TO_RAIDS.computeIfAbsent(biome, RaidBiomeGrouping::new);

                // Raids from every collection that names this biome are merged per star level.
                for (Map.Entry<Integer, List<Raid>> entry: collection.getRaids().getGroupings().entrySet()) {
                    BIOME_TO_RAIDS.get(biome).getRaids().addRaids(entry.getKey(), entry.getValue());
                }

                // The first collection that names the biome fixes its weights, and later ones only
                // add raids. The supplier keeps each configured weight where that collection has
                // raids at star i+1 and uses 0 elsewhere, so configured weights 10,20,30,40,50
                // with raids only at stars 1 and 3 give 10,0,30,0,0.
                BIOME_TO_RAIDS.get(biome).setWeightsIfUnset(() -> {
                    List<Integer> weights = new ArrayList<>(starWeights.size());
                    for (int i = 0; i < starWeights.size(); i++) {
                        // The size check stops getGroup from creating star entries past those
                        // already in the map.
                        List<Raid> raids = i >= collection.getRaids().getGroupings().size() ? null : collection.getRaids().getGroup(i + 1);
                        weights.add(raids != null && !raids.isEmpty() ? starWeights.get(i) : 0);
                    }
                    return weights;
                });
            }
        }
    }

    public static class RaidCollection {

        private final List<String> biomes;
        private final RaidStarGrouping raids;

        public RaidCollection(List<String> biomes, RaidStarGrouping raids) {
            this.biomes = biomes;
            this.raids = raids;
        }

        public List<String> getBiomes() {
            return biomes;
        }

        public RaidStarGrouping getRaids() {
            return raids;
        }
    }

    public static class RaidBiomeGrouping {

        private final String biome;
        private final RaidStarGrouping raids;
        private final List<Integer> weights;

        public RaidBiomeGrouping(String biome) {
            this.biome = biome;
            this.raids = new RaidStarGrouping();
            this.weights = new ArrayList<>();
        }

        public String getBiome() {
            return biome;
        }

        public RaidStarGrouping getRaids() {
            return raids;
        }

        public List<Integer> getWeights() {
            return weights;
        }

        public void setWeightsIfUnset(Supplier<List<Integer>> weights) {
            // The supplier runs only while the list is empty, so an empty result leaves the next
            // caller free to set the weights.
            if (this.weights.isEmpty()) this.weights.addAll(weights.get());
        }
    }

    public static class RaidStarGrouping {

        private final Map<Integer, List<Raid>> groupings;

        public RaidStarGrouping() {
            // Stars one to five always start with empty lists so remap's index loop finds them,
            // while getGroup adds any other star value on demand.
            this.groupings = new HashMap<>(5);
            for (int i = 1; i <= 5; i++) {
                groupings.put(i, new ArrayList<>());
            }
        }

        public Map<Integer, List<Raid>> getGroupings() {
            return groupings;
        }

        public List<Raid> getGroup(int stars) {
            return groupings.computeIfAbsent(stars, key -> new ArrayList<>());
        }

        public void addRaid(int stars, int species, String form) {
            addRaid(stars, new Raid(species, form));
        }

        public void addRaid(int stars, Raid raid) {
            getGroup(stars).add(raid);
        }

        public void addRaids(int stars, Collection<Raid> raids) {
            getGroup(stars).addAll(raids);
        }
    }

    public static class Raid {

        /**
         * The species is stored as its dex number, and the form is empty when the raid string had
         * no form part.
         */
        private final int species;
        private final String form;

        public Raid(int species, String form) {
            this.species = species;
            this.form = form;
        }

        public int getSpecies() {
            return species;
        }

        public String getForm() {
            return form;
        }
    }
}
