/*
 * Keeps a static table of form specifications for each species and turns it into numeric form ids
 * and per-player seen data. init clears the table and refills it through createCategory, so it
 * must run before any lookup; until then every species looks unregistered. A form's id is its
 * position in the flattened list of all specifications registered for that species, in the order
 * they were added. getFormId, getFirstIdFromPokemon and getFormFromId each rebuild that list, so
 * they agree only while registration order stays the same. getData and getMenuData read a player's
 * Pokédex seen-form map into arrays sized by that id space, and assignRandomFish uses the same
 * table to give a spawn a random registered species and one of its specifications.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

public class FormLogRegistry {

    /**
     * Maps each species registry value to a multimap from category number to specifications.
     * Because the multimap is linked, it iterates values in the order they were put, which is what
     * keeps the flattened index stable as an id.
     */
    private static final Map<RegistryValue<Species>, LinkedHashMultimap<Integer, PokemonSpecification>> REGISTRY = Maps.newHashMap();

    public static void init() {
        // Clearing first makes init repeatable: afterwards the table holds only what the calls
        // below register, with nothing left over from an earlier run.
        REGISTRY.clear();
        // Palettes are grouped into numbered categories per species;
        // the registration order defines each form's id
        createCategory(PixelmonSpecies.MAGIKARP, 0,
                PokemonSpecificationProxy.create("palette:none").get(),
                PokemonSpecificationProxy.create("palette:skelly").get()
        );
        // Ids keep counting across categories. Category 0 took ids 0 and 1, so these four get ids
        // 2 to 5, and getFormFromId(MAGIKARP, 2) returns the calico_orange_white specification.
        createCategory(PixelmonSpecies.MAGIKARP, 1,
                PokemonSpecificationProxy.create("palette:calico_orange_white").get(),
                PokemonSpecificationProxy.create("palette:calico_orange_white_black").get(),
                PokemonSpecificationProxy.create("palette:calico_white_orange").get(),
                PokemonSpecificationProxy.create("palette:calico_orange_gold").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 2,
                PokemonSpecificationProxy.create("palette:orange_twotone").get(),
                PokemonSpecificationProxy.create("palette:orange_orca").get(),
                PokemonSpecificationProxy.create("palette:orange_dapples").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 3,
                PokemonSpecificationProxy.create("palette:pink_twotone").get(),
                PokemonSpecificationProxy.create("palette:pink_orca").get(),
                PokemonSpecificationProxy.create("palette:pink_dapples").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 4,
                PokemonSpecificationProxy.create("palette:gray_bubbles").get(),
                PokemonSpecificationProxy.create("palette:gray_diamonds").get(),
                PokemonSpecificationProxy.create("palette:gray_patches").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 5,
                PokemonSpecificationProxy.create("palette:purple_bubbles").get(),
                PokemonSpecificationProxy.create("palette:purple_diamonds").get(),
                PokemonSpecificationProxy.create("palette:purple_patches").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 6,
                PokemonSpecificationProxy.create("palette:apricot_tiger").get(),
                PokemonSpecificationProxy.create("palette:apricot_zebra").get(),
                PokemonSpecificationProxy.create("palette:apricot_stripes").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 7,
                PokemonSpecificationProxy.create("palette:brown_tiger").get(),
                PokemonSpecificationProxy.create("palette:brown_zebra").get(),
                PokemonSpecificationProxy.create("palette:brown_stripes").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 8,
                PokemonSpecificationProxy.create("palette:orange_forehead").get(),
                PokemonSpecificationProxy.create("palette:orange_mask").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 9,
                PokemonSpecificationProxy.create("palette:black_forehead").get(),
                PokemonSpecificationProxy.create("palette:black_mask").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 10,
                PokemonSpecificationProxy.create("palette:blue_saucy").get(),
                PokemonSpecificationProxy.create("palette:blue_raindrops").get()
        );
        createCategory(PixelmonSpecies.MAGIKARP, 11,
                PokemonSpecificationProxy.create("palette:violet_saucy").get(),
                PokemonSpecificationProxy.create("palette:violet_raindrops").get()
        );
        // This is the last Magikarp category. With 35 Magikarp specifications registered in total,
        // Magikarp ids run from 0 to 34, and these three take ids 32 to 34.
        createCategory(PixelmonSpecies.MAGIKARP, 12,
                PokemonSpecificationProxy.create("palette:shiny").get(),
                PokemonSpecificationProxy.create("palette:roasted").get(),
                PokemonSpecificationProxy.create("palette:valencian").get()
        );
        // Each species numbers its own list from 0, so the east Shellos forms get ids 0 to 7
        // whatever was registered for Magikarp above.
        createCategory(PixelmonSpecies.SHELLOS, 0,
                PokemonSpecificationProxy.create("form:east palette:none").get(),
                PokemonSpecificationProxy.create("form:east palette:shiny").get(),
                PokemonSpecificationProxy.create("form:east palette:gray_bubbles").get(),
                PokemonSpecificationProxy.create("form:east palette:purple_bubbles").get(),
                PokemonSpecificationProxy.create("form:east palette:violet_saucy").get(),
                PokemonSpecificationProxy.create("form:east palette:apricot_saucy").get(),
                PokemonSpecificationProxy.create("form:east palette:moons").get(),
                PokemonSpecificationProxy.create("form:east palette:golde").get()
        );
        // These are added after category 0, so the west forms take ids 8 to 15, with form:west
        // palette:none at id 8.
        createCategory(PixelmonSpecies.SHELLOS, 1,
                PokemonSpecificationProxy.create("form:west palette:none").get(),
                PokemonSpecificationProxy.create("form:west palette:shiny").get(),
                PokemonSpecificationProxy.create("form:west palette:gray_diamonds").get(),
                PokemonSpecificationProxy.create("form:west palette:purple_diamonds").get(),
                PokemonSpecificationProxy.create("form:west palette:brown_stripes").get(),
                PokemonSpecificationProxy.create("form:west palette:blue_stripes").get(),
                PokemonSpecificationProxy.create("form:west palette:sun").get(),
                PokemonSpecificationProxy.create("form:west palette:goldw").get()
        );
        createCategory(PixelmonSpecies.CLOBBOPUS, 0,
                PokemonSpecificationProxy.create("palette:none").get(),
                PokemonSpecificationProxy.create("palette:irish").get(),
                PokemonSpecificationProxy.create("palette:diamonds").get(),
                PokemonSpecificationProxy.create("palette:clubs").get(),
                PokemonSpecificationProxy.create("palette:martian").get(),
                PokemonSpecificationProxy.create("palette:starry").get(),
                PokemonSpecificationProxy.create("palette:yellow_ringed").get(),
                PokemonSpecificationProxy.create("palette:red_ringed").get(),
                PokemonSpecificationProxy.create("palette:alien").get(),
                PokemonSpecificationProxy.create("palette:shiny").get()
        );
        createCategory(PixelmonSpecies.SPHEAL, 0,
                PokemonSpecificationProxy.create("palette:none").get(),
                PokemonSpecificationProxy.create("palette:pokeball").get(),
                PokemonSpecificationProxy.create("palette:duskball").get(),
                PokemonSpecificationProxy.create("palette:loveball").get(),
                PokemonSpecificationProxy.create("palette:friendball").get(),
                PokemonSpecificationProxy.create("palette:heavyball").get(),
                PokemonSpecificationProxy.create("palette:moonball").get(),
                PokemonSpecificationProxy.create("palette:premierball").get(),
                PokemonSpecificationProxy.create("palette:masterball").get(),
                PokemonSpecificationProxy.create("palette:gsball").get(),
                PokemonSpecificationProxy.create("palette:shiny").get()
        );
        createCategory(PixelmonSpecies.SLUGMA, 0,
                PokemonSpecificationProxy.create("palette:none").get(),
                PokemonSpecificationProxy.create("palette:copper_sulfate").get(),
                PokemonSpecificationProxy.create("palette:cupric_chloride").get(),
                PokemonSpecificationProxy.create("palette:lithium_chloride").get(),
                PokemonSpecificationProxy.create("palette:magnesium_sulfide").get(),
                PokemonSpecificationProxy.create("palette:manganese_chloride").get(),
                PokemonSpecificationProxy.create("palette:potassium_chloride").get(),
                PokemonSpecificationProxy.create("palette:sodium_carbonate").get(),
                PokemonSpecificationProxy.create("palette:calcium_carbonate").get(),
                PokemonSpecificationProxy.create("palette:shiny").get()
        );
    }

    public static Stream<Species> getSpeciesList() {
        // Order comes from sorting the Species values, not from the HashMap, whose key order is
        // unspecified. getMenuData depends on this to emit species in the same order every time.
        return REGISTRY.keySet().stream().map(RegistryValue::getValueUnsafe).sorted();
    }

    public static LinkedHashMultimap<Integer, PokemonSpecification> getFormsForSpecies(Species species) {
        // For an unregistered species, getOrDefault hands back a new empty multimap, so callers
        // see size 0 and writing to it does not register anything. For a registered species it
        // returns the stored multimap itself.
        return REGISTRY.getOrDefault(species.getRegistryValue(), LinkedHashMultimap.create());
    }

    public static int getFormId(Species species, PokemonSpecification palette) {
        LinkedHashMultimap<Integer, PokemonSpecification> map = FormLogRegistry.getFormsForSpecies(species);
        List<PokemonSpecification> specs = Lists.newArrayList(map.values());
        // indexOf compares using equals and returns -1 when the specification is not registered
        // for the species, including when the species has no entry at all.
        return specs.indexOf(palette);
    }

    // Id of the first registered form the Pokemon matches, or -1 if none
    public static int getFirstIdFromPokemon(Pokemon pokemon) {
        LinkedHashMultimap<Integer, PokemonSpecification> map = FormLogRegistry.getFormsForSpecies(pokemon.getSpecies());
        List<PokemonSpecification> specs = Lists.newArrayList(map.values());
        // The scan runs in id order and returns at the first match, so a Pokemon that fits several
        // specifications gets the lowest of their ids.
        for (int i = 0; i < specs.size(); i++) {
            if (specs.get(i).matches(pokemon)) {
                return i;
            }
        }
        return -1;
    }

    public static PokemonSpecification getFormFromId(Species species, int id) {
        LinkedHashMultimap<Integer, PokemonSpecification> map = FormLogRegistry.getFormsForSpecies(species);
        List<PokemonSpecification> specs = Lists.newArrayList(map.values());
        // List.get throws IndexOutOfBoundsException for a negative id, for an id at or past the
        // species' form count, and for any id when the species is unregistered. A -1 from the
        // lookups above has to be checked before calling this.
        return specs.get(id);
    }

    public static void createCategory(
            RegistryValue<Species> species,
            int category,
            PokemonSpecification... palettes) {
        // A species' multimap is created on its first call, and later calls for that species add
        // to it, so their entries get ids after all earlier ones.
        if (!REGISTRY.containsKey(species)) {
            REGISTRY.put(species, LinkedHashMultimap.create());
        }
        Multimap<Integer, PokemonSpecification> map = REGISTRY.get(species);
        // The palettes are added under the category in array order. Reusing a category number adds
        // to that category, but ids follow overall insertion order, not category number.
        map.putAll(category, Lists.newArrayList(palettes));
    }

    public static int[] getData(ServerPlayer target, Species species) {
        // Keys of this map are used below as form ids into the array; each value is a short stored
        // for that form.
        Map<Short, Short> cells = StorageProxy.getPartyNow(target).playerPokedex.seenForms(species);

        // The array is sized to the species' form count, so forms with no entry stay 0. A key
        // outside 0 to size-1 throws ArrayIndexOutOfBoundsException, and an unregistered species
        // gives a zero-length array where any key fails.
        final int[] data = new int[FormLogRegistry.getFormsForSpecies(species).size()];
        cells.forEach((key, value) -> data[key] = value);
        return data;
    }

    public static int[] getMenuData(ServerPlayer playerIn) {
        ArrayList<Integer> list = new ArrayList<>();
        // Total size

        list.add(REGISTRY.size());
        // After the species count, each species adds its dex number, its form count n, then n
        // values. For example, a single species with dex d and values 1, 0, 2 produces [1, d, 3,
        // 1, 0, 2].
        FormLogRegistry.getSpeciesList().forEachOrdered((species) -> {
            // Entry Dex
            list.add(species.getDex());

            // Add to list
            int[] data = FormLogRegistry.getData(playerIn, species);
            list.add(data.length);
            for (int seen : data) {
                list.add(seen);
            }
        });
        // Each Integer is unboxed into a primitive array of the same length and order.
        int[] ret = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    public static void assignRandomFish(SpawnActionPokemon spawnPokemon) {
        // The pick is drawn from every registered species, so init must have run first.
        RegistryValue<Species> species = RandomHelper.getRandomElementFromCollection(FormLogRegistry.REGISTRY.keySet());
        spawnPokemon.pokemon.setSpecies(species, true);
        // Reinitialises the species and intrinsic categories for the new species, then clears the
        // moveset, so the spawn ends with an empty moveset.
        spawnPokemon.pokemon.initialize(InitializeCategory.SPECIES, InitializeCategory.INTRINSIC);
        spawnPokemon.pokemon.getMoveset().clear();
        // The palette is drawn from the species' specifications across all of its categories.
        // REGISTRY.get cannot return null here, because the species came from the same key set.
        PokemonSpecification palette = RandomHelper.getRandomElementFromCollection(
                FormLogRegistry.REGISTRY.get(species).values());
        // The specification is applied last, so it acts on the Pokemon after it has been
        // initialised for its new species.
        palette.apply(spawnPokemon.pokemon);
    }
}
