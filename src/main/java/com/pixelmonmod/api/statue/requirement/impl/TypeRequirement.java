/*
 * Parses "type:" entries of a spec string into requirements that check or set a Pokemon's
 * elemental type, optionally tied to one type slot. create splits each value into a slot and an
 * element, rejects slots above 2 and unknown elements, and builds one instance per value through
 * createInstance; a value with no slot is stored with slot -1. isDataMatch tests the form's type
 * list, either anywhere or at the given 1-based slot, and the statue methods run the same logic on
 * the entity's Pokemon. applyData swaps in a random species of the element and ignores the slot.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TypeRequirement
		implements Requirement<Pokemon, StatueEntity, Pair<Integer, Element>>
{

	private static final Set<String> KEYS = Sets.newHashSet("type");

	private int pos;
	/**
	 * Slot to check, counted from 1, or -1 when the spec gave no slot, which means any slot.
	 */
	private Element element;

	public TypeRequirement()
	{

	}

	public TypeRequirement(int pos, Element element)
	{
		this.pos = pos;
		this.element = element;
	}

	public TypeRequirement(Pair<Integer, Element> data)
	{
		this(data.getFirst(), data.getSecond());
	}

	@Override
	public List<String> getAliases()
	{
		// A new list each call, so callers can change it without touching KEYS.
		return Lists.newArrayList(KEYS);
	}

	@Override
	public boolean fits(String spec)
	{
		// The key as a word of its own, so "animationtype:walk" or "texturetype:gold" does not claim this requirement.
		for (String key : KEYS)
		{
			if ((" " + spec).contains(" " + key + ":"))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec)
	{
		for (String key : KEYS)
		{
			if (!fits(spec)) continue;
			// Both strings get a leading space so the key is found only at the start of a word, as
			// in fits; each value returned still begins with the colon after the key, e.g.
			// ":2:fire".
			String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(" " + spec, " " + key);
			if (afterKey == null) continue;
			List<Requirement<Pokemon, StatueEntity, ?>> requirements = Lists.newArrayList();
			for (String data : afterKey)
			{
				// The value starts after "type", so its leading colon is dropped before the split.
				String[] args = (data.startsWith(":") ? data.substring(1) : data).split(":");
				// "type:element" has no slot: the element is the only part, so args[1] always exists.
				if (args.length == 1)
				{
					args = new String[] {"", args[0]};
				}
				// A blank or non-numeric slot becomes -1: "type:fire" gives pos -1, "type:2:fire"
				// gives pos 2.
				int pos = NumberHelper.parseInt(args[0]).orElse(-1);
				// Only slots above 2 are rejected here, so "type:3:water" fails the whole parse.
				if (pos > 2)
				{
					return ParseAttempt.error("Invalid type id (" + pos + "). A Pokemon can only have 2 types");
				}
				Element element = Element.parseType(args[1]);
				if (element == null)
				{
					return ParseAttempt.error("Invalid element: " + args[1]);
				}
				ParseAttempt<Requirement<Pokemon, StatueEntity, Pair<Integer, Element>>>
						instance =
						createInstance(Pair.of(pos, element));
				if (!instance.wasSuccess())
				{
					// map keeps the failure but changes its payload to the list type; the first
					// bad value ends the parse and drops any requirements already built.
					return instance.map(requirement -> Collections.emptyList());
				}
				requirements.add(instance.get());
			}
			// One requirement for each value found after the key.
			return ParseAttempt.success(requirements);
		}
		return ParseAttempt.error("Cannot find key");
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, Pair<Integer, Element>>> createInstance(Pair<Integer, Element> value)
	{
		return ParseAttempt.success(new TypeRequirement(value));
	}

	@Override
	public boolean isMinecraftMatch(StatueEntity entity)
	{
		return isDataMatch(entity.getPokemon());
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{
		if (pos == -1)
		{
			return pixelmon.getForm().getTypes().contains(element);
		}
		// The requested type slot does not exist on this form
		if (pos < 1 || pos > pixelmon.getForm().getTypes().size())
		{
			return false;
		}
		// Slot 2 reads index 1: for a Fire/Flying form, pos 2 with Flying matches.
		return Objects.equals(pixelmon.getForm().getTypes().get(pos - 1), element);
	}

	@Override
	public void applyData(Pokemon pixelmon)
	{
		// The slot is not used here; if no species has the element, the current species is kept.
		pixelmon.setSpecies(PixelmonSpecies.getRandomFromType(element).orElse(pixelmon.getSpecies()), true);
	}

	@Override
	public void applyMinecraft(StatueEntity entity)
	{
		applyData(entity.getPokemon());
	}

	@Override
	public Pair<Integer, Element> getValue()
	{
		// The same pair the Pair constructor takes, so getValue output can be passed back to
		// createInstance.
		return Pair.of(pos, element);
	}

}
