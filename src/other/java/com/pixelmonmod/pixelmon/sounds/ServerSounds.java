/*
 * Reads the bundled sounds.json and, for each EnumPokemon species that has base stats, adds
 * neutral, female and male sound events to its BaseStats. A sound is added only when its key
 * exists in the JSON.
 */
package com.pixelmonmod.pixelmon.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Optional;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ServerSounds 
{
	public static void checkMFSounds()
	{
		InputStream istream = ServerSounds.class.getResourceAsStream("/assets/pixelmon/sounds.json");

		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(istream));
		// The top-level JSON must be an object. Its keys are only checked for presence, and their
		// values are never read.
		JsonObject json = new JsonParser().parse(bufferedreader).getAsJsonObject();
		for(EnumPokemon e : EnumPokemon.values())
		{
			// pixelmon.mob.<pokemon>
			JsonElement basele = json.get("pixelmon.mob." + e.name.toLowerCase());
			
			Optional<BaseStats> statsOptional = Entity3HasStats.getBaseStats(e.name);
			// Species without base stats are skipped, so none of their sounds are added.
			if (!statsOptional.isPresent()) continue;
			BaseStats stats = statsOptional.get();
			if(basele != null)
			{
				// For example, the name "Pikachu" gives the key "pixelmon.mob.pikachu" and the
				// location "pixelmon:pixelmon.mob.pikachu".
				ResourceLocation re = new ResourceLocation("pixelmon:pixelmon.mob." + e.name.toLowerCase());
				SoundEvent se= new SoundEvent(re);
				stats.addSound(BaseStats.SoundType.Neutral, se, re);
			}
			
			// pixelmon.mob.<pokemon>F (female)
			JsonElement female = json.get("pixelmon.mob." + e.name.toLowerCase() + "F");
			if(female != null)
			{
				// The suffix is added after lowercasing, so the key must end in a capital F, as in
				// "pixelmon.mob.pikachuF".
				ResourceLocation re = new ResourceLocation("pixelmon:pixelmon.mob." + e.name.toLowerCase() + "F");
				SoundEvent se= new SoundEvent(re);
				stats.addSound(BaseStats.SoundType.Female, se, re);
			}
			// pixelmon.mob.<pokemon>M (male)
			JsonElement male = json.get("pixelmon.mob." + e.name.toLowerCase() + "M");
			if(male != null)
			{
				ResourceLocation re = new ResourceLocation("pixelmon:pixelmon.mob." + e.name.toLowerCase() + "M");
				SoundEvent se= new SoundEvent(re);
				// Each check stands alone, so one species can get all three sound types.
				stats.addSound(BaseStats.SoundType.Male, se, re);
			}
		}
	}
}
