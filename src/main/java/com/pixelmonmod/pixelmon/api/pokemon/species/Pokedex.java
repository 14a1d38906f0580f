/*
 * Builds two static views of the species registry. resetPokedex fills a species array and its
 * count, and loadPokedex fills a map from dex number to an entry with name, weight and height.
 * Both skip species with an "undexable" form and species whose generation is disabled in the
 * spawning config. resetPokedex clears the map, so loadPokedex must run after it for nameToID and
 * isEntryEmpty lookups to find entries.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexEntry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pokedex 
{
	/**
     * Maps a pokemon ID to a PokedexEntry
     */
    public static final Map<Integer, PokedexEntry> FULL_POKEDEX = new HashMap<>();
    /**
     * After resetPokedex this equals the length of actualPokedex.
     */
    public static int pokedexSize;
    public static Species[] actualPokedex;
    
    public static void resetPokedex() 
    {
        FULL_POKEDEX.clear();
        Pokedex.pokedexSize = 0;
        Pokedex.actualPokedex = null;
        int pokeDexSize = 0;
        List<Species> species = Lists.newArrayList();

        for (Species pokemon : PixelmonSpecies.getAll()) 
        {
        	// Passing false ignores temporary forms, so only a non-temporary form's tag excludes
        	// the species.
        	if (pokemon.hasFlaggedForm(false, "undexable"))
        		continue;
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(pokemon.getGeneration()) && !pokemon.is(PixelmonSpecies.MISSINGNO))
            {
            	pokeDexSize++;
            	species.add(pokemon);
            }
        }
        Pokedex.pokedexSize = pokeDexSize;
        Pokedex.actualPokedex = species.toArray(new Species[0]);
    }

    public static void loadPokedex() 
    {
    	for (Species pokemon : PixelmonSpecies.getAll())
        {
        	if (pokemon.hasFlaggedForm(false, "undexable"))
        		continue;
        	// getDefaultForm picks randomly among default forms, so weight and height come from
        	// whichever default form is chosen.
        	Stats bs = pokemon.getDefaultForm();

        	if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(pokemon.getGeneration())) 
        	{
        		if (bs == null) {
        			Pixelmon.LOGGER.error("Null stats! " + pokemon.getName());
        			continue;
        		}
        		FULL_POKEDEX.put(pokemon.getDex(),
                            new PokedexEntry(pokemon.getDex(),
                                             pokemon.getLocalizedName(),
                                             bs.getWeight(),
                                             (float) bs.getDimensions().getHeight()));
            }
        }
    	// MISSINGNO is removed after the loop, and only if its registry value is initialized.
    	PixelmonSpecies.MISSINGNO.ifInitialized(r -> Pokedex.FULL_POKEDEX.remove(r.getDex()));
    }

    public static int nameToID(String name) 
    {
    	RegistryValue<Species> optional = PixelmonSpecies.fromName(name);
    	// An unknown name yields 0.
    	return optional.map(Species::getDex).orElse(0);
    }

    public static boolean isEntryEmpty(int i) 
    {
        if (!FULL_POKEDEX.containsKey(i))
            return true;
        String checkName = FULL_POKEDEX.get(i).getName();
        // An entry also counts as empty when its stored name no longer resolves to an initialized
        // species.
        return checkName.equals("???") || !PixelmonSpecies.fromName(checkName).isInitialized();
    }
}
