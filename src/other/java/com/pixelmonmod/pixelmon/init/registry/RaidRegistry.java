/*
 * Loads raid spawn tables from JSON, lets event listeners add, alter or cancel raids, and builds a
 * per-biome lookup with star weights. registerRaidSpawns appends one RaidCollection per JSON
 * object entry to ALL_RAIDS, pairing a biome list with a RaidStarGrouping that maps star level to
 * raids. remap then clears BIOME_TO_RAIDS and merges every collection into one RaidBiomeGrouping
 * per biome. remap sees only collections already loaded, and getBiomeStarWeights reads the map
 * remap built.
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
    private RaidRegistry() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    private static final List<RaidCollection> ALL_RAIDS = new ArrayList<>();
    /**
     * Rebuilt from scratch by remap, whereas nothing in this class clears ALL_RAIDS, so loading
     * the same JSON twice doubles its collections.
     */
    private static final Map<String, RaidBiomeGrouping> BIOME_TO_RAIDS = new HashMap<>();

    public static List<RaidCollection> getAllRaids() {
        return ALL_RAIDS;
    }

    public static Map<String, RaidBiomeGrouping> getBiomeToRaids() {
        return BIOME_TO_RAIDS;
    }

    public static List<Integer> getBiomeStarWeights(String biome) {
        // A biome absent from the map, which includes every biome before remap has run, falls back
        // to the configured den star weights.
        RaidBiomeGrouping grouping = BIOME_TO_RAIDS.getOrDefault(biome, null);

        if (grouping == null) {
            return PixelmonConfigProxy.getRaids().getDenStarWeights();
        }

        return grouping.getWeights();
    }

    /**
     * Species strings take the form stars-name or stars-name-form, with the stars comma separated.
     * For example, "3,4-foo-bar" adds species foo in form bar at star levels 3 and 4.
     */
    public static void registerRaidSpawns(JsonObject object) {
        // Each entry holds the biomes and species of one raid collection
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // Non-object values at the top level are skipped.
            if (!entry.getValue().isJsonObject()) continue;

            JsonObject o = (JsonObject) entry.getValue();
            JsonArray biomes = o.getAsJsonArray("biomes");
            JsonArray species = o.getAsJsonArray("species");

            // This will contain the biomes that this raid collection will spawn in
            List<String> finalBiomes = new ArrayList<>(biomes.size());
            for (JsonElement element : biomes) {
                finalBiomes.add(element.getAsString());
            }

            // A fresh grouping is posted in a Register event so listeners can fill it before any
            // JSON species are added.
            RaidRegistry.RaidStarGrouping grouping = new RaidRegistry.RaidStarGrouping();
            RegisterRaidEvent.Register event = new RegisterRaidEvent.Register(grouping);
            Pixelmon.EVENT_BUS.post(event);

            // A listener that turns defaults off keeps only the raids of its own grouping.
            if (!event.shouldUseDefaults()) {
                ALL_RAIDS.add(new RaidCollection(finalBiomes, grouping));
                continue;
            }

            // Now we handle species
            for (JsonElement element : species) {
                String str = element.getAsString();

                try {
                    // A string with no dash leaves split[1] out of range, and a star that is not
                    // an integer throws mid-loop. For "1,x-foo", star 1 is already added before
                    // the error is logged, and in either case the catch skips only that one
                    // string.
                    String[] split = str.split("-");
                    String[] starStrs = split[0].split(",");
                    // A name that gives a null species is dropped just below without any log
                    // entry.
                    Species s = PixelmonSpecies.fromName(split[1]).getValueUnsafe();

                    // If the species is a "blacklisted" legendary or UB then don't add it
                    if (s == null) continue;
                    if (!PixelmonConfigProxy.getRaids().isRaidHaveLegendaries() && s.getDefaultForm().getTags().isLegendary()) continue;
                    if (!PixelmonConfigProxy.getRaids().isRaidHaveUltraBeasts() && s.getDefaultForm().getTags().isUltraBeast()) continue;
                    if (PixelmonConfigProxy.getRaids().getRaidBlacklist().contains(s.getName())) continue;
                    // If the species is from a generation that is disabled
                    if (!PixelmonConfigProxy.getSpawning().isGenerationEnabled(s.getGeneration())) continue;

                    // Empty form when the string has only two parts; any part after the third is
                    // ignored.
                    String form = "";
                    if (split.length > 2) {
                        form = split[2];
                    }

                    for (String starStr : starStrs) {
                        int star = Integer.parseInt(starStr);

                        // The raid is stored under the stars and raid read back from the event
                        // after posting, not under the local star and species.
                        RegisterRaidEvent.AddDefault e = new RegisterRaidEvent.AddDefault(grouping, star, new Raid(s.getDex(), form));
                        // If the event is canceled we don't want to add the default raid to the grouping
                        if (Pixelmon.EVENT_BUS.post(e)) continue;
                        // A star level outside 1 to 5 is not rejected; getGroup creates a new list
                        // for it.
                        grouping.addRaid(e.getStars(), e.getRaid());
                    }

                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to parse raid string: {}", str);
                }
            }

            // A collection is kept even when every species was filtered out, in which case its
            // five levels stay empty.
            ALL_RAIDS.add(new RaidCollection(finalBiomes, grouping));
        }
    }

    public static void remap() {
        // Clearing first means raids and weights from an earlier remap do not carry over.
        RaidRegistry.BIOME_TO_RAIDS.clear();

        List<Integer> starWeights = PixelmonConfigProxy.getRaids().getDenStarWeights();

        for (RaidRegistry.RaidCollection collection : RaidRegistry.ALL_RAIDS) {
            for (String biome : collection.getBiomes()) {
                // A biome listed by several collections gets one grouping whose levels collect
                // raids from each of them. A biome listed twice in one collection gets its raids
                // twice.
                RaidRegistry.BIOME_TO_RAIDS.computeIfAbsent(biome, RaidBiomeGrouping::new);

                for (Map.Entry<Integer, List<Raid>> entry : collection.getRaids().getGroupings().entrySet()) {
                    RaidRegistry.BIOME_TO_RAIDS.get(biome).getRaids().addRaids(entry.getKey(), entry.getValue());
                }

                // Weights are fixed by the first collection listing the biome; later collections
                // add raids but leave the weights unchanged. With den weights [40, 30, 20, 8, 2]
                // and raids only at levels 1 and 2, the biome gets [40, 30, 0, 0, 0]. An empty
                // config list leaves the weights empty, so the next collection fills them again.
                RaidRegistry.BIOME_TO_RAIDS.get(biome).setWeightsIfUnset(() -> {
                    List<Integer> weights = new ArrayList<>(starWeights.size());

                    for (int i = 0; i < starWeights.size(); i++) {
                        // Index i holds the weight for star i + 1, since star keys start at 1; the
                        // map is read without adding any missing level.
                        List<Raid> raids = collection.getRaids().getGroupings().get(i + 1);
                        weights.add(raids == null || raids.isEmpty() ? 0 : starWeights.get(i));
                    }

                    return weights;
                });
            }
        }
    }

    public static class RaidCollection {
        private final List<String> biomes;
        private final RaidRegistry.RaidStarGrouping raids;

        public RaidCollection(List<String> biomes, RaidStarGrouping raids) {
            this.biomes = biomes;
            this.raids = raids;
        }

        public List<String> getBiomes() {
            return this.biomes;
        }

        public RaidStarGrouping getRaids() {
            return this.raids;
        }
    }

    /**
     * Merges the raids of every collection naming this biome, plus one star weight per configured
     * level.
     */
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
            return this.biome;
        }

        public RaidStarGrouping getRaids() {
            return this.raids;
        }

        public List<Integer> getWeights() {
            return this.weights;
        }

        /**
         * Only an empty list is filled, so the supplier is not called once weights exist.
         * getWeights returns this same list, so callers see the change.
         */
        public void setWeightsIfUnset(Supplier<List<Integer>> weights) {
            if (this.weights.isEmpty()) {
                this.weights.addAll(weights.get());
            }
        }
    }

    public static class RaidStarGrouping {
        private final Map<Integer, List<Raid>> groupings;

        public RaidStarGrouping() {
            // Levels 1 to 5 start as empty lists, so the map has those keys even before any raid
            // is added.
            this.groupings = new HashMap<>(5);

            for (int i = 1; i <= 5; i++) {
                this.groupings.put(i, new ArrayList<>());
            }
        }

        public Map<Integer, List<Raid>> getGroupings() {
            return this.groupings;
        }

        /**
         * A missing level gets an empty list stored for it, so even a read through this method
         * adds the key.
         */
        public List<Raid> getGroup(int stars) {
            return this.groupings.computeIfAbsent(stars, k -> new ArrayList<>());
        }

        public void addRaid(int stars, int species, String form) {
            this.addRaid(stars, new Raid(species, form));
        }

        public void addRaid(int stars, Raid raid) {
            this.getGroup(stars).add(raid);
        }

        public void addRaids(int stars, Collection<Raid> raids) {
            this.getGroup(stars).addAll(raids);
        }
    }

    /**
     * One spawn option: the dex number taken from the species and a form name, empty when the JSON
     * string gave none.
     */
    public static class Raid {
        private final int species;
        private final String form;

        public Raid(int species, String form) {
            this.species = species;
            this.form = form;
        }

        public int getSpecies() {
            return this.species;
        }

        public String getForm() {
            return this.form;
        }
    }
}
