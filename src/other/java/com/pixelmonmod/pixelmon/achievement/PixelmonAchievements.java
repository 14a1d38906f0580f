/*
 * Builds a fixed set of StatBase objects, one per achievement, as static fields when the class is
 * first initialised, and offers methods that credit them to a server-side player. Each field is
 * made by getStat from a translation key and a name, then passed through a chained call whose
 * result is stored. captureChieves runs after a catch and may credit the catch, legendary and
 * shiny stats before calling pokedexChieves. battleChieves credits win stats by opponent type.
 * SetupAchievements only flips a flag, but invoking it triggers class initialisation and so
 * creates every field.
 */
package com.pixelmonmod.pixelmon.achievement;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TrainerParticipant;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsApricorns;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.stats.StatBase;
import net.minecraft.util.text.TextComponentTranslation;

public class PixelmonAchievements {
	/**
	 * Set by the first SetupAchievements call so that later calls see true and return at once;
	 * nothing in this class resets it.
	 */
	private static boolean called = false;

	//Loot Chieves
	public static final StatBase itemFinderChieve = getStat("achievement.itemFinder", "ItemFinderChieve", 0,
			-2, PixelmonItems.itemFinder, null).func_75971_g();
	/**
	 * Names itemFinderChieve as parent, which getStat ignores; the parent must still be declared
	 * above, because a static initialiser cannot refer to a later static field by its simple name.
	 */
	public static final StatBase hiddenLootChieve = getStat("achievement.itemhiddenloot", "HiddenPokeLootChieve", 2,
			-2,Blocks.field_150410_aZ, itemFinderChieve).func_75971_g();
	public static final StatBase normalLootChieve = getStat("achievement.normalloot", "NormalPokeLootChieve", -2, -2,
			PixelmonBlocks.pokeChest,  null).func_75971_g();
	public static final StatBase masterBallChieve = getStat("achievement.lootmasterball", "LootMasterBallChieve", 4, -2,
			PixelmonItemsPokeballs.masterBall, null).func_75971_g();
	public static final StatBase grottoChieve = getStat("achievement.grotto", "GrottoChieve", 1, -1,
			Blocks.field_150345_g,  null).func_75971_g();

	//Progression Chieves
	public static final StatBase apricornChieve = getStat("achievement.apricorn", "ApricornChieve", 0, 0,
			PixelmonItemsApricorns.apricornRedCooked,  null).func_75971_g();
	/**
	 * The chain apricorn, pokeball, then legendary, shiny and first catch exists only in the
	 * arguments; since getStat drops the parent, nothing in this class makes earning one stat
	 * depend on another.
	 */
	public static final StatBase pokeballChieve = getStat("achievement.pokeball", "PokeballChieve", 2, 0,
			PixelmonItemsPokeballs.pokeBall, apricornChieve).func_75971_g();
	public static final StatBase legendaryChieve = getStat("achievement.catchlegendary", "LegendaryChieve", 2, 2,
			PixelmonItemsPokeballs.masterBall, pokeballChieve).func_75971_g();
	public static final StatBase shinyChieve = getStat("achievement.catchshiny", "ShinyChieve", 4, 2,
			PixelmonItemsPokeballs.masterBall, pokeballChieve).func_75971_g();
	/**
	 * Credited by captureChieves on every capture, while legendaryChieve and shinyChieve above are
	 * credited only when their checks pass.
	 */
	public static final StatBase firstcatchChieve = getStat("achievement.firstcatch", "FirstCatchChieve", 4, 0,
			PixelmonItemsPokeballs.pokeBall, pokeballChieve).func_75971_g();
	/**
	 * Credited by battleChieves when a won battle was against a TrainerParticipant.
	 */
	public static final StatBase trainerChieve = getStat("achievement.beattrainer", "TrainerChieve", -2, 2,
			PixelmonItemsPokeballs.greatBall, null).func_75971_g();
	/**
	 * Credited by battleChieves when a won battle was against a PlayerParticipant.
	 */
	public static final StatBase pvpChieve = getStat("achievement.winpvp", "PvPChieve", 0, 2,
			PixelmonItemsPokeballs.ultraBall, null).func_75971_g();

	//Completion Chieves
	public static final StatBase dex1Chieve = getStat("achievement.completedex1", "dex1Chieve", -4, -2,
			PixelmonItemsPokeballs.pokeBall, null).func_75971_g();
	/**
	 * The dex stats run down column -4, one row per step from -2 to 8, each naming the stat before
	 * it as parent.
	 */
	public static final StatBase dex10Chieve = getStat("achievement.completedex10", "dex10Chieve", -4, -1,
			PixelmonItemsPokeballs.pokeBall, dex1Chieve).func_75971_g();
	public static final StatBase dex20Chieve = getStat("achievement.completedex20", "dex20Chieve", -4, 0,
			PixelmonItemsPokeballs.pokeBall, dex10Chieve).func_75971_g();
	public static final StatBase dex30Chieve = getStat("achievement.completedex30", "dex30Chieve", -4, 1,
			PixelmonItemsPokeballs.pokeBall, dex20Chieve).func_75971_g();
	public static final StatBase dex40Chieve = getStat("achievement.completedex40", "dex40Chieve", -4, 2,
			PixelmonItemsPokeballs.greatBall, dex30Chieve).func_75971_g();
	public static final StatBase dex50Chieve = getStat("achievement.completedex50", "dex50Chieve", -4, 3,
			PixelmonItemsPokeballs.greatBall, dex40Chieve).func_75971_g();
	public static final StatBase dex60Chieve = getStat("achievement.completedex60", "dex60Chieve", -4, 4,
			PixelmonItemsPokeballs.greatBall, dex50Chieve).func_75971_g();
	public static final StatBase dex70Chieve = getStat("achievement.completedex70", "dex70Chieve", -4, 5,
			PixelmonItemsPokeballs.ultraBall, dex60Chieve).func_75971_g();
	public static final StatBase dex80Chieve = getStat("achievement.completedex80", "dex80Chieve", -4, 6,
			PixelmonItemsPokeballs.ultraBall, dex70Chieve).func_75971_g();
	public static final StatBase dex90Chieve = getStat("achievement.completedex90", "dex90Chieve", -4, 7,
			PixelmonItemsPokeballs.ultraBall, dex80Chieve).func_75971_g();
	public static final StatBase dex100Chieve = getStat("achievement.completedex100", "dex100Chieve", -4, 8,
			PixelmonItemsPokeballs.masterBall, dex90Chieve).func_75971_g();

	//Team Armor Chieves
	public static StatBase teammagma = getStat("achievement.teammagma", "teammagma", -2, 5,
			PixelmonItemsTools.rubyHelm, null).func_75971_g();
	/**
	 * Unlike the fields above, these armour, silicon and gift fields are not final. Each team has
	 * four stats (helm, boots, legs, plate) in columns -2, 0, 2 and 4 of a single row, each naming
	 * the previous piece as parent: rocket in row 4, magma 5, aqua 6, galactic 7, plasma 8.
	 */
	public static StatBase teamaqua = getStat("achievement.teamaqua", "teamaqua", -2, 6,
			PixelmonItemsTools.sapphireHelm, null).func_75971_g();
	public static StatBase teammagma1 = getStat("achievement.teammagma1", "teammagma1", 0, 5,
			PixelmonItemsTools.rubyBoots, teammagma).func_75971_g();
	public static StatBase teamaqua1 = getStat("achievement.teamaqua1", "teamaqua1", 0, 6,
			PixelmonItemsTools.sapphireBoots, teamaqua).func_75971_g();
	public static StatBase getSilicon = getStat("achievement.getsilicon", "getSilicon", -2, 0,
			PixelmonItems.siliconItem, null).func_75971_g();
	public static StatBase pokeGift = getStat("achievement.pokegift", "pokeGift", 0, -4,
			PixelmonBlocks.pokegiftBlock, null).func_75971_g();
	public static StatBase givenPokeGift = getStat("achievement.givenpokegift", "givenPokeGift", 2, -4,
			PixelmonBlocks.pokegiftBlock, null).func_75971_g();
	/**
	 * Declared after the silicon and gift stats, but still after teammagma1, which it names as
	 * parent; moving it above teammagma1 would not compile.
	 */
	public static StatBase teammagma2 = getStat("achievement.teammagma2", "teammagma2", 2, 5,
			PixelmonItemsTools.rubyLegs, teammagma1).func_75971_g();
	public static StatBase teammagma3 = getStat("achievement.teammagma3", "teammagma3", 4, 5,
			PixelmonItemsTools.rubyPlate, teammagma2).func_75971_g();
	public static StatBase teamaqua2 = getStat("achievement.teamaqua2", "teamaqua2", 2, 6,
			PixelmonItemsTools.sapphireLegs, teamaqua1).func_75971_g();
	public static StatBase teamaqua3 = getStat("achievement.teamaqua3", "teamaqua3", 4, 6,
			PixelmonItemsTools.sapphirePlate, teamaqua2).func_75971_g();
	public static StatBase teamrocket = getStat("achievement.teamrocket", "teamrocket", -2, 4,
			PixelmonItemsTools.rocketHelm, null).func_75971_g();
	public static StatBase teamrocket1 = getStat("achievement.teamrocket1", "teamrocket1", 0, 4,
			PixelmonItemsTools.rocketBoots, teamrocket).func_75971_g();
	public static StatBase teamrocket2 = getStat("achievement.teamrocket2", "teamrocket2", 2, 4,
			PixelmonItemsTools.rocketLegs, teamrocket1).func_75971_g();
	public static StatBase teamrocket3 = getStat("achievement.teamrocket3", "teamrocket3", 4, 4,
			PixelmonItemsTools.rocketPlate, teamrocket2).func_75971_g();
	public static StatBase teamgalactic = getStat("achievement.teamgalactic", "teamgalactic", -2, 7,
			PixelmonItemsTools.galacticHelm, null).func_75971_g();
	public static StatBase teamgalactic1 = getStat("achievement.teamgalactic1", "teamgalactic1", 0, 7,
			PixelmonItemsTools.galacticBoots, teamgalactic).func_75971_g();
	public static StatBase teamgalactic2 = getStat("achievement.teamgalactic2", "teamgalactic2", 2, 7,
			PixelmonItemsTools.galacticLegs, teamgalactic1).func_75971_g();
	public static StatBase teamgalactic3 = getStat("achievement.teamgalactic3", "teamgalactic3", 4, 7,
			PixelmonItemsTools.galacticPlate, teamgalactic2).func_75971_g();
	public static StatBase teamplasma = getStat("achievement.teamplasma", "teamplasma", -2, 8,
			PixelmonItemsTools.plasmaHelm, null).func_75971_g();
	public static StatBase teamplasma1 = getStat("achievement.teamplasma1", "teamplasma1", 0, 8,
			PixelmonItemsTools.plasmaBoots, teamplasma).func_75971_g();
	public static StatBase teamplasma2 = getStat("achievement.teamplasma2", "teamplasma2", 2, 8,
			PixelmonItemsTools.plasmaLegs, teamplasma1).func_75971_g();
	public static StatBase teamplasma3 = getStat("achievement.teamplasma3", "teamplasma3", 4, 8,
			PixelmonItemsTools.plasmaPlate, teamplasma2).func_75971_g();

	// Only the name and translation key are used; position, icon and parent are ignored.
	@SuppressWarnings("unused")
	private static StatBase getStat(String lang, String name, int column, int row, Item item, StatBase parent)
	{
		return new StatBase(name, new TextComponentTranslation(lang, new Object[0]));
	}

	/**
	 * Body is identical to the Item overload; it exists so a Block can be passed as the icon
	 * argument.
	 */
	@SuppressWarnings("unused")
	private static StatBase getStat(String lang, String name, int column, int row, Block item, StatBase parent)
	{
		return new StatBase(name, new TextComponentTranslation(lang, new Object[0]));
	}

	public static void SetupAchievements()
	{
		// The first call falls through and sets called; every later call returns here.
		if (called)
		{
			return;
		}
		called = true;
	}
	public static void captureChieves(EntityPlayerMP player, EntityPixelmon pokemon) {
		String name  = pokemon.getPokemonName();
		// Credited with an amount of 1 on every capture, not only the first.
		player.func_71064_a(firstcatchChieve, 1);
		// Compares the caught name with each legendary name ignoring case, so a name that differs
		// from an entry only in capital letters still matches. forEach credits once per matching
		// entry, so a name listed twice would be credited twice.
		EnumSpecies.legendaries.stream()
				.filter(name::equalsIgnoreCase)
				.forEach(p -> player.func_71064_a(legendaryChieve, 1));
		// Shininess is read from the pokemon's data, not from its name.
		if (pokemon.getPokemonData().isShiny()) {
			player.func_71064_a(shinyChieve, 1);
		}
		// Runs last, whether or not any of the stats above were credited.
		pokedexChieves(player);
	}

	public static void battleChieves(EntityPlayerMP player, BattleParticipant opponent, boolean win) {
		// A loss credits nothing, whatever the opponent.
		if (win) {
			// Only PlayerParticipant and TrainerParticipant opponents count; a win against any
			// other participant type earns nothing.
			if (opponent instanceof PlayerParticipant) {
				player.func_71064_a(pvpChieve,  1);
			} else if (opponent instanceof TrainerParticipant) {
				player.func_71064_a(trainerChieve,  1);
			}
		}
	}

	public static void pokedexChieves(EntityPlayerMP player) {

	}
}
