/*
 * Loads a structure's .data config from the classpath and turns it into what generation needs:
 * general settings, block swaps, the main and included schematics with offsets and generator
 * names, parsed special parameters and battle positions. The constructor runs init first, because
 * the schematics to read only exist once the components section is parsed. Afterwards doFilter
 * rewrites each imported block, createStructure picks the scattered-structure kind, and
 * hasModifierOfType searches the parsed specials.
 */
package com.pixelmonmod.pixelmon.structure;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.structure.filter.AbstractImportFilter;
import com.pixelmonmod.pixelmon.structure.filter.TileFilter;
import com.pixelmonmod.pixelmon.structure.filter.TileParameters;
import com.pixelmonmod.pixelmon.structure.generation.AbstractStructureModifier;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.GeneralScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.structure.generation.StructureScattered;
import com.pixelmonmod.pixelmon.structure.generation.criteria.AbstractSpawnCriteria;
import com.pixelmonmod.pixelmon.structure.generation.groundhelper.AbstractGroundHelper;
import com.pixelmonmod.pixelmon.util.ConfigCategory;
import com.pixelmonmod.pixelmon.util.Property;
import com.pixelmonmod.pixelmon.util.SimpleConfig;
import com.pixelmonmod.pixelmon.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

public class StructureData
{
	/**
	 * Category and key names of the config. For a special key such as "[gate]:Door", REGEX_VARNAME
	 * yields "gate" and REGEX_MODCLASS yields "Door"; a key with no brackets does not match
	 * REGEX_MODCLASS, so the type is the whole key.
	 */
	private static final String
		GENERAL =			"general",
		SWAPS =				"swaps",
		STRUCTURES =		"components",
		SPECIALS =			"specials",
		BATTLE = 			"battle",
		SIMPLE_NAME = 		"name",
		BIOMES =			"biomes",
		DEPTH = 			"depth",
		HASPOKEMON =		"hasPokemon",
		COMPLEX =			"complex",
		IMPORTFILTERS =		"importFilters",
		TILEFILTERS = 		"tileFilters",
		NPARTICIPANTS =		"participants",
		NPOKEMON = 			"pokemon",
		
		REGEX_VARNAME =		".*(\\[)(.*)(\\]).*",
		REGEX_MODCLASS = 	".*(\\[.*\\]:*)(.*)";
	/** The <i>include</i> section of the Configuration file */
	public ArrayList<SchematicImporter> components = new ArrayList<SchematicImporter>();
	/** Filters that must be used on the BlockEntry of every <i>Block</i> that is imported */
	public ArrayList<AbstractImportFilter> importFilters = new ArrayList<AbstractImportFilter>();
	/** Filters created from the TileParameters listed in the <i>tileFilters</i> entry */
	public ArrayList<TileFilter> tileFilters = new ArrayList<TileFilter>();
	/** Special parameters of the spawn criteria that decide whether a schematic should import */
	public ArrayList<SpecialParameters> spawnCriteria;
	
	/** Variables created in specials to be reused for other specials */
	public HashMap<String, Object> variables = new HashMap<String, Object>();
	public HashMap<String, TileParameters> tileParams = new HashMap<String, TileParameters>();
	
	/** The filters parsed from the <b>swap</b> group */
	public HashMap<Block, Block> filter;
	/**
	 * Stays null when the general section has no biomes key.
	 */
	public BiomeGenBase[] biomes;
	/** Special parameters of the <i>groundHelper</i> section
	 */
	public SpecialParameters groundHelper;
	/** The top level Schematic file imported from */
	public SchematicImporter mainComponent;
	
	public String simpleName = null;
	public String path;
	public int depth = 0;
	public boolean
		hasPokemon = false,
		complex = false;

	private SimpleConfig config;

	/**
	 * Counts from the battle section; they bound how many numbered position keys are looked up.
	 */
	protected int numParticipants, numPokemon;
	
	/**
	 * Null unless a battle section exists; numbered keys that are absent are skipped, so a list
	 * can be shorter than its count.
	 */
	public ArrayList<double[]> participantPos, pokemonPos;

	public StructureData(String filename, String path)
	{
		// Ensures a separator, so path "structures" and name "hut" give "structures/hut.data".
		if (!path.endsWith("/"))
			path += "/";
		
		this.path = path + filename + ".data";
		
		// Class-relative lookup: a path starting with "/" is resolved from the classpath root.
		InputStream is = StructureData.class.getResourceAsStream(this.path);
		this.config = new SimpleConfig(is);
		init();
		
		// Without any main or include entries, the schematic is taken to share the data file's
		// name.
		if (mainComponent == null)
		{
			if (!components.isEmpty())
				throw new IllegalArgumentException("A Structure Data file containing any \"include\" commands must also name a \"main\" schematic!");
			// No components were listed, so the schematic shares the data file's name
			mainComponent = loadSchematic(filename);
		}
		mainComponent.readHeader();
		mainComponent.readSchematic();
		
		// Assigned after init, so it replaces any name parsed from the general section.
		simpleName = filename;

		for (SchematicImporter schem : components)
		{
			schem.readHeader();
			schem.readSchematic();
			// Only included components have their named special generators verified here.
			schem.verifyOkSpecialGens();
		}
	}
	
	/**
	 * Sections are parsed in a fixed order: general, swaps, components, specials, battle.
	 */
	private void init()
	{
		try
		{
			if (config.hasCategory(GENERAL))
				parseGeneral(config.getCategory(GENERAL));
			/** Read and fill the replacement filter for the main blocks */
			if (config.hasCategory(SWAPS))
				parseSwaps(config.getCategory(SWAPS));
	
			/** Parse the "<i>main</i>" and "<i>include</i> file locations and read their filenames to filter lists */
			if (config.hasCategory(STRUCTURES))
				parseStructures(config.getCategory(STRUCTURES));
	
			/** Parse the special settings of each imported file */
			if (config.hasCategory(SPECIALS))
				parseSpecials(config.getCategory(SPECIALS));
			
			if (config.hasCategory(BATTLE))
				parseBattle(config.getCategory(BATTLE));
		}
		catch (RuntimeException e)
		{
			// Unchecked exceptions pass through unchanged; checked ones are wrapped below.
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private void parseBattle(ConfigCategory battle)
	{
		Property prop = null;

		prop = battle.get(NPARTICIPANTS);
		if (prop != null)
			numParticipants = prop.getInt();
		
		prop = battle.get(NPOKEMON);
		if (prop != null)
			numPokemon = prop.getInt();
		
		participantPos = new ArrayList<double[]>();
		// With participants = 2, keys participantPos1 and participantPos2 are read.
		for (int i = 0; i < numParticipants; ++i)
		{
			String s = "participantPos" + (i + 1);
			prop = battle.get(s);
			if (prop != null)
				participantPos.add(prop.getDoubleList());
		}
		
		pokemonPos = new ArrayList<double[]>();
		for (int i = 0; i < numPokemon; ++i)
		{
			String s = "pokemonPos" + (i + 1);
			prop = battle.get(s);
			if (prop != null)
				pokemonPos.add(prop.getDoubleList());
		}
	}

	private void parseGeneral(ConfigCategory general)
	{
		Property prop = null;

		prop = general.get(SIMPLE_NAME);
		if (prop != null)
			simpleName = CommonHelper.textInQuotes(prop.getString());

		prop = general.get(BIOMES);
		if (prop != null)
		{
			// A single value is wrapped in an array so both forms share the loop; every name must
			// resolve to a biome.
			String[] biomeNames = prop.isList()? prop.getStringList() : new String[] { prop.getString() };
			biomes = new BiomeGenBase[biomeNames.length];
			for (int i=0 ; i<biomes.length ; ++i)
				biomes[i] = WorldHelper.demandBiome(CommonHelper.textInQuotes(biomeNames[i]));
		}
		
		prop = general.get(DEPTH);
		if (prop != null)
			depth = prop.getInt(0);
		
		prop = general.get(HASPOKEMON);
		if (prop != null)
			hasPokemon = prop.getBoolean(false);
	
		prop = general.get(COMPLEX);
		if (prop != null)
			complex = prop.getBoolean(false);
	}
	
	private void parseSwaps(ConfigCategory swaps)
	{
		if (filter == null)
			filter = new HashMap<Block, Block>();

		// Each key names the block to look for and its value the block to place instead.
		for (Map.Entry<String, Property> entry : swaps.entrySet())
		{
			Block scan = BlockHelper.demandBlock(entry.getKey());
			Block place = BlockHelper.demandBlock(entry.getValue().getString());
			filter.put(scan, place);
		}
	}

	private void parseStructures(ConfigCategory structures)
	{
		for (Map.Entry<String, Property> entry : structures.entrySet())
		{
			// Keys look like "main:hut" or "include:roof"; a key without a colon fails at
			// parts[1], and other prefixes load a schematic that is then kept nowhere.
			String[] parts = entry.getKey().split(":");
			SchematicImporter schem = loadSchematic(parts[1]);
			Property prop = entry.getValue();
			String[] parameters = prop.isList()? prop.getStringList() : new String[] {prop.getString()};
			for (String s : parameters)
			{
				s = CommonHelper.textInQuotes(s);
				if (s.matches("<.*>"))
				{
					// "<0,5,-2>" loses its brackets and each comma or whitespace run becomes one
					// space, giving "0 5 -2", so the offsets are 0, 5 and -2.
					s = s.replaceAll("(<)(.*)(>)", "$2").replaceAll("\\s+|,", " ");
					String[] offsets = s.split(" ");

					int
					xo = Integer.parseInt(offsets[0]),
					yo = Integer.parseInt(offsets[1]),
					zo = Integer.parseInt(offsets[2]);

					schem.setOffset(xo, yo, zo);
				}
				else if (s.matches("\\[.*\\]"))
				{
					// "[door]" becomes the name "door", which SchematicEntry later looks up in
					// variables.
					String specialGenName = s.replaceAll("(\\[)(.*)(\\])", "$2");
					schem.addSpecialGenName(specialGenName);
				}
			}

			// A later main entry replaces an earlier one.
			if (parts[0].equalsIgnoreCase("main"))
				mainComponent = schem;
			else if (parts[0].equalsIgnoreCase("include"))
				components.add(schem);
		}
	}

	private SchematicImporter loadSchematic(String fileName)
	{
		// Schematics sit beside the data file: path "/s/hut.data" and name "roof" give
		// "/s/roof.schematic".
		int lastSlash = path.lastIndexOf("/");
		String schematicPath = path.substring(0, lastSlash + 1) + fileName;
		if (!schematicPath.endsWith(".schematic"))
			schematicPath += ".schematic";
		return new SchematicImporter(schematicPath, this);
	}



	private void parseSpecials(ConfigCategory specials)
	{
		for (Map.Entry<String, Property> entry : specials.entrySet())
		{	
			// Each listed name must match a registered import filter.
			if (entry.getKey().equalsIgnoreCase(IMPORTFILTERS))
			{
				Property prop = entry.getValue();
				String[] params = prop.isList()? prop.getStringList() : new String[] {prop.getString()};
				for (String param : params)
					importFilters.add(StructureRegistry.demandImportFilterByName(param));
				continue;
			}
			else if (entry.getKey().equalsIgnoreCase(TILEFILTERS))
			{
				// Only list values are handled; each item "[chest]:foo" splits at its first colon
				// into name "chest" and parameters {"foo"}, with brackets and quotes removed.
				String key = CommonHelper.textInQuotes(entry.getKey());
				Property prop = entry.getValue();
				
				if (prop.isList())
					for (String param : prop.getStringList())
					{
						String[] splits = param.split(":", 2);
						
						String name = splits[0].replace("[", "").replace("]", "").replace("\"", "");
						TileParameters parameters = new TileParameters(name, new String[] {splits[1].replace("\"", "")});
						tileFilters.add(TileParameters.createFilterFrom(parameters));
						tileParams.put(key, parameters);
					}
				
				String
					name = key.matches(REGEX_VARNAME)? key.replaceAll(REGEX_VARNAME, "$2") : null,
					type = key.replaceAll			(REGEX_MODCLASS, "$2");
				
				continue;
			}

			/*
			 * FORMAT:
			 * 
			 * [<name>]:<type> = <param>
			 * or
			 * [<name>]:<type> = ["<param1>", "<param2>" (, ...)]
			 */
			String key = CommonHelper.textInQuotes(entry.getKey());
			String
				name = key.matches(REGEX_VARNAME)? key.replaceAll(REGEX_VARNAME, "$2") : null,
				type = key.replaceAll			(REGEX_MODCLASS, "$2");
			
			Property prop = entry.getValue();
			final String[] params = prop.isList()? prop.getStringList() : new String[] {prop.getString()};
			
			// Do this here in case it should fail
			final SpecialParameters parameters = new SpecialParameters(type, params);
			// The modifier built here is discarded; the call only makes a bad entry fail while the
			// data file loads.
			SpecialParameters.createModifierFrom(parameters);

			// Only named entries can be referenced later from a schematic's generator names.
			if (name != null && !name.isEmpty())
				variables.put(name, parameters);

			// Entries are sorted by their modifier class; a later ground helper replaces an
			// earlier one, and other kinds are kept only if named.
			if (AbstractSpawnCriteria.class.isAssignableFrom(parameters.modifierClass))
			{
				if (spawnCriteria == null)
					spawnCriteria = new ArrayList<SpecialParameters>();
				spawnCriteria.add(parameters);
			}
			else if (AbstractGroundHelper.class.isAssignableFrom(parameters.modifierClass))
			{
				groundHelper = parameters;
			}
		}
	}

	public void doFilter(BlockEntry blockEntry)
	{
		// The swap map is applied first, then every import filter in list order, each seeing the
		// result of the one before.
		if (filter != null)
			if (filter.containsKey(blockEntry.block))
				blockEntry.block = filter.get(blockEntry.block);

		for (AbstractImportFilter f : importFilters)
			f.doFilter(blockEntry);
	}



	public StructureScattered createStructure(Random random, int x, int y, int z, boolean doRotation, boolean forceGeneration)
	{
		// A complex flag or any included component selects ComplexScattered; otherwise only the
		// main schematic is used.
		return (complex || !components.isEmpty())?
				new ComplexScattered (random, x, y, z, this, doRotation, forceGeneration)
		:		new GeneralScattered(random, x, y, z, mainComponent, this, doRotation, forceGeneration);
	}

	public boolean hasModifierOfType(Class<? extends AbstractStructureModifier> clazz)
	{
		// Classes are compared by identity, so a subclass of clazz does not count. The ground
		// helper, spawn criteria and named variables are searched in turn.
		if (groundHelper != null && groundHelper.modifierClass == clazz)
			return true;
		
		if (spawnCriteria != null)
			for (SpecialParameters criteria : spawnCriteria)
				if (criteria.modifierClass == clazz)
					return true;

		if (variables != null)
			for (Object o : variables.values())
				if (o instanceof SpecialParameters)
					if (((SpecialParameters)o).modifierClass == clazz)
						return true;
		return false;
	}

}
