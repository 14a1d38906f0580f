/*
 * Holds shared loot state: chest and hidden-grotto world generators, item pools by category, a
 * sound flag and a creative tab. doPostInit registers both generators, fills the pools through
 * setDropIDs, and only then calls WorldGenPokeChest.setRatesAndModes, so the pools are filled
 * before that call.
 */
package com.pixelmonmod.pixelmon.pokeloot;

import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTMs;
import com.pixelmonmod.pixelmon.items.ItemHM;
import com.pixelmonmod.pixelmon.items.ItemTM;
import com.pixelmonmod.pixelmon.pokeloot.worldGen.WorldGenHiddenGrotto;
import com.pixelmonmod.pixelmon.pokeloot.worldGen.WorldGenPokeChest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PokeLoot {
	public static final String MODHANDLE = "[POKELOOT]";
	public static WorldGenPokeChest worldGen = new WorldGenPokeChest();
    public static WorldGenHiddenGrotto grottoGen = new WorldGenHiddenGrotto();
    public static ArrayList<Item> drops = new ArrayList<Item>();
    public static ArrayList<Item> TMDrops = new ArrayList<Item>();
    public static List<Item> HeldDrops = new ArrayList<Item>();
    public static ArrayList<Item> StoneDrops = new ArrayList<Item>();
	public static ArrayList<Item> PokeDrops = new ArrayList<Item>();
	public static boolean playSound = true;
	public static CreativeTabs tabPokeLoot = new CreativeTabs("tabPokeLoot") {
		// Returns the item form of PixelmonBlocks.pokeChest; the SideOnly annotation limits this
		// method to the client.
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return Item.func_150898_a(PixelmonBlocks.pokeChest);
		}
	};

	public static void doPostInit() {
		// Both generators are registered with the same weight, 1.
		GameRegistry.registerWorldGenerator(PokeLoot.worldGen, 1);
        GameRegistry.registerWorldGenerator(PokeLoot.grottoGen, 1);
        setDropIDs();
        WorldGenPokeChest.setRatesAndModes();
	}

	private static void setDropIDs() {
		// drops is replaced by the returned list rather than added to, and rare candy is then
		// appended to it.
		drops = PixelmonItems.getPotionElixirList();
		drops.add(PixelmonItems.rareCandy);
		StoneDrops = PixelmonItems.getEvostoneList();
		HeldDrops = PixelmonItemsHeld.getHeldItemList();
		// TMDrops is appended to, not replaced, so each call adds every TM and HM again; any
		// element that is not an ItemTM or ItemHM throws ClassCastException.
		TMDrops.addAll(PixelmonItemsTMs.TMs.stream().map(i -> (ItemTM) i).collect(Collectors.toList()));
		TMDrops.addAll(PixelmonItemsTMs.HMs.stream().map(i -> (ItemHM) i).collect(Collectors.toList()));
		PokeDrops = PixelmonItemsPokeballs.getPokeballListNoMaster();
	}
}
