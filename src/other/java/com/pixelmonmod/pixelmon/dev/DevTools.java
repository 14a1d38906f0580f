/*
 * Writes the current server's entries for three registry keys to a pretty-printed
 * verification.json file. init() only calls generateVerificationJSON, which walks the entries of
 * the current server's m_206579_().m_203557_().m_206193_() chain. For Registries.f_256952_,
 * f_256747_ and f_256913_ it adds each tag name with a "#" prefix and then each key to the
 * "biomes", "blocks" or "items" array. It then writes the three arrays in one write.
 */
package com.pixelmonmod.pixelmon.dev;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DevTools {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Must run while a server is current, because the chain below calls methods directly on the
	 * result of getCurrentServer().
	 */
	public static void init() {
		generateVerificationJSON();
	}

	private static void generateVerificationJSON() {
		JsonObject jsonObject = new JsonObject();
		JsonArray biomesArray = new JsonArray();
		JsonArray blocksArray = new JsonArray();
		JsonArray itemsArray = new JsonArray();


		ServerLifecycleHooks.getCurrentServer().m_206579_().m_203557_().m_206193_().forEach(k -> {
			// Keys are matched with ==, so only these exact constant instances select an array.
			if (k.f_206233_() == Registries.f_256952_)
			{
				k.f_206234_().m_203612_().forEach(t -> {
					// Concatenation already calls toString(), so this matches the explicit
					// toString() used for blocks and items.
					biomesArray.add("#" + t.getFirst().f_203868_());
				});
				k.f_206234_().m_6566_().forEach(b -> {
					biomesArray.add(b.toString());
				});
			}

			if (k.f_206233_() == Registries.f_256747_)
			{
				k.f_206234_().m_203612_().forEach(t -> {
					blocksArray.add("#" + t.getFirst().f_203868_().toString());
				});
				k.f_206234_().m_6566_().forEach(b -> {
					blocksArray.add(b.toString());
				});
			}

			if (k.f_206233_() == Registries.f_256913_)
			{
				k.f_206234_().m_203612_().forEach(t -> {
					itemsArray.add("#" + t.getFirst().f_203868_().toString());
				});
				k.f_206234_().m_6566_().forEach(i -> {
					itemsArray.add(i.toString());
				});
			}
		});
		// All three arrays are written even when no entry matched, so a missing registry yields []
		// rather than a missing field.
		jsonObject.add("biomes", biomesArray);
		jsonObject.add("blocks", blocksArray);
		jsonObject.add("items", itemsArray);
		try {
			// The relative name resolves against the process working directory, and any existing
			// file of that name is replaced.
			FileWriter fileWriter = new FileWriter("verification.json");
			fileWriter.write(DevTools.GSON.toJson(jsonObject));
			fileWriter.close();
		} catch (IOException e) {
			// Rethrowing unchecked lets the write failure propagate out of init().
			throw new RuntimeException(e);
		}
	}
}
