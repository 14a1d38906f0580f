/*
 * Builds drop entries from text. A lowercase name table, filled once in the static block, maps
 * item names to ItemStack templates. Each DropList resolves its name against that table and parses
 * its maximum amount and chance from strings, and a helper copies a list of entries into an array.
 * The constructor relies on the table being filled, and class initialization completes that before
 * any instance exists.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds one possible drop: the stack to drop, the most of it to drop, and its chance, with the
 * last two stored as parsed integers.
 */
public class DropList {
   /**
    * This is the very stack instance stored in droppedItemHashMap under the entry's name, not a
    * new copy, and it is null when the name has no entry.
    */
   public ItemStack droppedItemStack;
   public Integer droppedItemMaxAmount;
   public Integer droppedItemChance;
   /**
    * Every key is written in lowercase, so the constructor's toLowerCase makes lookups ignore
    * case; only case is normalized, so spaces must match exactly and "snowball" would not find
    * "snow ball". Several keys share one item with different third constructor arguments, and some
    * are plain aliases.
    */
   public static final HashMap<String, ItemStack> droppedItemHashMap = new HashMap<>();

   /**
    * Example: ("Andesite", "3", "10") looks up "andesite", giving the Blocks.field_150348_b stack
    * built with 1 and 5, a maximum amount of 3 and a chance of 10. A name with no entry leaves the
    * stack null without any error.
    */
   public DropList(String strItemName, String strMaxAmount, String strChance) {
      this.droppedItemStack = droppedItemHashMap.get(strItemName.toLowerCase());
      // Integer.parseInt throws NumberFormatException on a non-numeric or out-of-range string, so
      // a bad amount or chance aborts construction; a null strItemName fails even earlier, at
      // toLowerCase.
      this.droppedItemMaxAmount = Integer.parseInt(strMaxAmount);
      this.droppedItemChance = Integer.parseInt(strChance);
   }

   /**
    * Copies the entries into an array in list order. An empty list gives a zero-length array, and
    * the same DropList objects are shared rather than cloned.
    */
   public static DropList[] getDropStatsListFromArray(ArrayList<DropList> list) {
      DropList[] dropList = new DropList[list.size()];

      for (int i = 0; i < list.size(); i++) {
         dropList[i] = list.get(i);
      }

      return dropList;
   }

   static {
      // Runs once during class initialization, after droppedItemHashMap has been assigned, because
      // that field is declared above this block. Put replaces any earlier value, so a repeated key
      // would keep only its last stack. Some entries pass only the item, while others add 1 and a
      // third value; that third value is what tells apart stacks of the same item.
      droppedItemHashMap.put("absorb bulb", new ItemStack(PixelmonItemsHeld.absorbBulb));
      droppedItemHashMap.put("aluminium ingot", new ItemStack(PixelmonItems.aluminiumIngot, 1, 0));
      droppedItemHashMap.put("amethyst", new ItemStack(PixelmonItems.amethyst, 1, 0));
      // andesite, diorite, granite and stone all use Blocks.field_150348_b and differ only in the
      // third argument: 5, 3, 1 and 0.
      droppedItemHashMap.put("andesite", new ItemStack(Blocks.field_150348_b, 1, 5));
      droppedItemHashMap.put("apple", new ItemStack(Items.field_151034_e, 1, 0));
      droppedItemHashMap.put("big root", new ItemStack(PixelmonItemsHeld.bigRoot));
      droppedItemHashMap.put("blaze powder", new ItemStack(Items.field_151065_br, 1, 0));
      droppedItemHashMap.put("blaze rod", new ItemStack(Items.field_151072_bj, 1, 0));
      droppedItemHashMap.put("bone", new ItemStack(Items.field_151103_aS, 1, 0));
      // bone and bones are aliases that build equal stacks, so either spelling in drop data
      // resolves.
      droppedItemHashMap.put("bones", new ItemStack(Items.field_151103_aS, 1, 0));
      droppedItemHashMap.put("cactus", new ItemStack(Blocks.field_150434_aF, 1, 0));
      droppedItemHashMap.put("carrot", new ItemStack(Items.field_151172_bF, 1, 0));
      droppedItemHashMap.put("clay", new ItemStack(Items.field_151119_aD, 1, 0));
      // clownfish, fish, pufferfish, raw fish and raw salmon all use Items.field_151115_aP, with
      // third arguments 2, 0, 3, 0 and 1; fish and raw fish are aliases.
      droppedItemHashMap.put("clownfish", new ItemStack(Items.field_151115_aP, 1, 2));
      droppedItemHashMap.put("coal", new ItemStack(Items.field_151044_h, 1, 0));
      // cocoa beans, ink sac and lapis share Items.field_151100_aR, with third arguments 3, 0 and
      // 4.
      droppedItemHashMap.put("cocoa beans", new ItemStack(Items.field_151100_aR, 1, 3));
      droppedItemHashMap.put("cobblestone", new ItemStack(Blocks.field_150347_e, 1, 0));
      droppedItemHashMap.put("cooked beef", new ItemStack(Items.field_151083_be, 1, 0));
      droppedItemHashMap.put("cooked chicken", new ItemStack(Items.field_151077_bg, 1, 0));
      droppedItemHashMap.put("cooked pork", new ItemStack(Items.field_151157_am, 1, 0));
      droppedItemHashMap.put("crystal", new ItemStack(PixelmonItems.crystal, 1, 0));
      droppedItemHashMap.put("diamond", new ItemStack(Items.field_151045_i, 1, 0));
      droppedItemHashMap.put("diorite", new ItemStack(Blocks.field_150348_b, 1, 3));
      droppedItemHashMap.put("dirt", new ItemStack(Blocks.field_150346_d, 1, 0));
      droppedItemHashMap.put("dragon fang", new ItemStack(PixelmonItemsHeld.dragonFang));
      droppedItemHashMap.put("dragon scale", new ItemStack(PixelmonItemsHeld.dragonScale));
      droppedItemHashMap.put("egg", new ItemStack(Items.field_151110_aK, 1, 0));
      droppedItemHashMap.put("emerald", new ItemStack(Items.field_151166_bC, 1, 0));
      droppedItemHashMap.put("ender pearl", new ItemStack(Items.field_151079_bi, 1, 0));
      droppedItemHashMap.put("end stone", new ItemStack(Blocks.field_150377_bs, 1, 0));
      droppedItemHashMap.put("feather", new ItemStack(Items.field_151008_G, 1, 0));
      droppedItemHashMap.put("fish", new ItemStack(Items.field_151115_aP, 1, 0));
      droppedItemHashMap.put("gravel", new ItemStack(Blocks.field_150351_n, 1, 0));
      droppedItemHashMap.put("ghast tear", new ItemStack(Items.field_151073_bk, 1, 0));
      droppedItemHashMap.put("glowstone", new ItemStack(Items.field_151114_aO, 1, 0));
      droppedItemHashMap.put("gold nugget", new ItemStack(Items.field_151074_bl, 1, 0));
      droppedItemHashMap.put("granite", new ItemStack(Blocks.field_150348_b, 1, 1));
      droppedItemHashMap.put("gunpowder", new ItemStack(Items.field_151016_H, 1, 0));
      droppedItemHashMap.put("ice block", new ItemStack(Blocks.field_150432_aD, 1, 0));
      droppedItemHashMap.put("ink sac", new ItemStack(Items.field_151100_aR, 1, 0));
      droppedItemHashMap.put("iron boots", new ItemStack(Items.field_151167_ab, 1, 0));
      droppedItemHashMap.put("iron chest", new ItemStack(Items.field_151030_Z, 1, 0));
      droppedItemHashMap.put("iron helmet", new ItemStack(Items.field_151028_Y, 1, 0));
      droppedItemHashMap.put("iron ingot", new ItemStack(Items.field_151042_j, 1, 0));
      droppedItemHashMap.put("iron leggings", new ItemStack(Items.field_151165_aa, 1, 0));
      droppedItemHashMap.put("lapis", new ItemStack(Items.field_151100_aR, 1, 4));
      droppedItemHashMap.put("lilypad", new ItemStack(Blocks.field_150392_bi, 1, 0));
      droppedItemHashMap.put("leather", new ItemStack(Items.field_151116_aA, 1, 0));
      droppedItemHashMap.put("light ball", new ItemStack(PixelmonItemsHeld.lightBall, 1, 0));
      droppedItemHashMap.put("lucky egg", new ItemStack(PixelmonItemsHeld.luckyEgg));
      droppedItemHashMap.put("lucky punch", new ItemStack(PixelmonItemsHeld.luckyPunch, 1, 0));
      droppedItemHashMap.put("melon", new ItemStack(Blocks.field_150440_ba, 1, 0));
      droppedItemHashMap.put("melon seeds", new ItemStack(Items.field_151081_bc, 1, 0));
      droppedItemHashMap.put("mental herb", new ItemStack(PixelmonItemsHeld.mentalHerb));
      droppedItemHashMap.put("metal powder", new ItemStack(PixelmonItemsHeld.metalPowder, 1, 0));
      // These two entries and torch look the item up by number through Item.func_150899_d instead
      // of a named field, so the stack depends on whatever that call returns for 39, 40 and 50.
      droppedItemHashMap.put("mushroom brown", new ItemStack(Item.func_150899_d(39), 1, 0));
      droppedItemHashMap.put("mushroom red", new ItemStack(Item.func_150899_d(40), 1, 0));
      droppedItemHashMap.put("mycelium", new ItemStack(Blocks.field_150391_bh, 1, 0));
      droppedItemHashMap.put("netherrack", new ItemStack(Blocks.field_150424_aL, 1, 0));
      droppedItemHashMap.put("nether quartz", new ItemStack(Items.field_151128_bU, 1, 0));
      droppedItemHashMap.put("nether wart", new ItemStack(Items.field_151075_bm, 1, 0));
      droppedItemHashMap.put("poison barb", new ItemStack(PixelmonItemsHeld.poisonBarb));
      droppedItemHashMap.put("potato", new ItemStack(Items.field_151174_bG, 1, 0));
      droppedItemHashMap.put("power herb", new ItemStack(PixelmonItemsHeld.powerHerb));
      droppedItemHashMap.put("prismarine crystals", new ItemStack(Items.field_179563_cD, 1, 0));
      droppedItemHashMap.put("prismarine shard", new ItemStack(Items.field_179562_cC, 1, 0));
      droppedItemHashMap.put("pufferfish", new ItemStack(Items.field_151115_aP, 1, 3));
      droppedItemHashMap.put("pumpkin", new ItemStack(Blocks.field_150423_aK, 1, 0));
      droppedItemHashMap.put("pumpkin seeds", new ItemStack(Items.field_151080_bb, 1, 0));
      droppedItemHashMap.put("quick claw", new ItemStack(PixelmonItemsHeld.quickClaw));
      droppedItemHashMap.put("quick powder", new ItemStack(PixelmonItemsHeld.quickPowder, 1, 0));
      droppedItemHashMap.put("rabbit foot", new ItemStack(Items.field_179556_br, 1, 0));
      droppedItemHashMap.put("rabbit hide", new ItemStack(Items.field_179555_bs, 1, 0));
      droppedItemHashMap.put("raw beef", new ItemStack(Items.field_151082_bd, 1, 0));
      droppedItemHashMap.put("raw fish", new ItemStack(Items.field_151115_aP, 1, 0));
      droppedItemHashMap.put("raw mutton", new ItemStack(Items.field_179561_bm, 1, 0));
      droppedItemHashMap.put("raw rabbit", new ItemStack(Items.field_179558_bo, 1, 0));
      droppedItemHashMap.put("raw salmon", new ItemStack(Items.field_151115_aP, 1, 1));
      droppedItemHashMap.put("raw pork", new ItemStack(Items.field_151147_al, 1, 0));
      droppedItemHashMap.put("raw chicken", new ItemStack(Items.field_151076_bf, 1, 0));
      droppedItemHashMap.put("razor claw", new ItemStack(PixelmonItemsHeld.razorClaw));
      droppedItemHashMap.put("razor fang", new ItemStack(PixelmonItemsHeld.razorFang));
      droppedItemHashMap.put("redstone", new ItemStack(Items.field_151137_ax, 1, 0));
      droppedItemHashMap.put("rotten flesh", new ItemStack(Items.field_151078_bh, 1, 0));
      droppedItemHashMap.put("ruby", new ItemStack(PixelmonItems.ruby, 1, 0));
      droppedItemHashMap.put("sapphire", new ItemStack(PixelmonItems.sapphire, 1, 0));
      droppedItemHashMap.put("sand", new ItemStack(Blocks.field_150354_m, 1, 0));
      droppedItemHashMap.put("seeds", new ItemStack(Items.field_151014_N, 1, 0));
      droppedItemHashMap.put("sharp beak", new ItemStack(PixelmonItemsHeld.sharpBeak));
      droppedItemHashMap.put("shed shell", new ItemStack(PixelmonItemsHeld.shedShell));
      // silicon is the only Pixelmon item here built with 1 and 1 rather than 1 and 0.
      droppedItemHashMap.put("silicon", new ItemStack(PixelmonItems.siliconItem, 1, 1));
      droppedItemHashMap.put("silver powder", new ItemStack(PixelmonItemsHeld.silverPowder));
      droppedItemHashMap.put("slimeball", new ItemStack(Items.field_151123_aH, 1, 0));
      droppedItemHashMap.put("snow ball", new ItemStack(Items.field_151126_ay, 1, 0));
      droppedItemHashMap.put("snow block", new ItemStack(Blocks.field_150433_aE, 1, 0));
      droppedItemHashMap.put("soul sand", new ItemStack(Blocks.field_150425_aM, 1, 0));
      droppedItemHashMap.put("spider eye", new ItemStack(Items.field_151070_bp, 1, 0));
      // stick comes from PixelmonItemsHeld, not from Items.
      droppedItemHashMap.put("stick", new ItemStack(PixelmonItemsHeld.stick, 1, 0));
      droppedItemHashMap.put("stone", new ItemStack(Blocks.field_150348_b, 1, 0));
      droppedItemHashMap.put("string", new ItemStack(Items.field_151007_F, 1, 0));
      droppedItemHashMap.put("sugar", new ItemStack(Items.field_151102_aT, 1, 0));
      droppedItemHashMap.put("sugarcane", new ItemStack(Items.field_151120_aE, 1, 0));
      droppedItemHashMap.put("thick club", new ItemStack(PixelmonItemsHeld.thickClub, 1, 0));
      droppedItemHashMap.put("torch", new ItemStack(Item.func_150899_d(50), 1, 0));
      droppedItemHashMap.put("vines", new ItemStack(Blocks.field_150395_bd, 1, 0));
      droppedItemHashMap.put("white herb", new ItemStack(PixelmonItemsHeld.whiteHerb));
      // Uses Blocks.field_150465_bP with third argument 1; apart from the stone group, it is the
      // only block entry with a non-zero third value.
      droppedItemHashMap.put("wither skeleton skull", new ItemStack(Blocks.field_150465_bP, 1, 1));
      // The keys follow rough alphabetical order, but lookups do not depend on that order.
      droppedItemHashMap.put("wool", new ItemStack(Blocks.field_150325_L, 1, 0));
   }
}
