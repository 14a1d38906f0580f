/*
 * Registers crafting recipes for tools, armor, storage blocks and furniture, with each method
 * adding one recipe. Shaped patterns are given as row strings followed by pairs of a Character key
 * and its ingredient, and a space means an empty slot. The furniture helpers use ShapedOreRecipe,
 * so string ingredients such as ingotIron match any item registered under that ore dictionary
 * name. Unless a count is given, the output stack holds one item.
 */
package com.pixelmonmod.pixelmon.config;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class RecipeHelper {
   /**
    * Five material X fill the top row and flank the middle, with two Items.field_151055_y pieces
    * in the centre column.
    */
   public static void makeHammerRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{
            "XXX", "XYX", " Y ", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y
         }
      );
   }

   /**
    * Three material across the top, over two Items.field_151055_y in the centre column.
    */
   public static void makePickaxeRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{
            "XXX", " Y ", " Y ", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y
         }
      );
   }

   /**
    * A two-wide pattern of three material and two Items.field_151055_y, so it occupies only two
    * columns of the grid.
    */
   public static void makeAxeRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{"XX", "XY", " Y", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y}
      );
   }

   /**
    * A single column: one material over two Items.field_151055_y.
    */
   public static void makeShovelRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{"X", "Y", "Y", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y}
      );
   }

   /**
    * Two material and two Items.field_151055_y in a two-wide pattern.
    */
   public static void makeHoeRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{"XX", " Y", " Y", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y}
      );
   }

   /**
    * Two material over one Items.field_151055_y.
    */
   public static void makeSwordRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(
         new ItemStack(result, 1),
         new Object[]{"X", "X", "Y", Character.valueOf('X'), craftingMaterial, Character.valueOf('Y'), net.minecraft.init.Items.field_151055_y}
      );
   }

   /**
    * Only two rows, using five material with a gap in the lower middle.
    */
   public static void makeHelmRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(new ItemStack(result, 1), new Object[]{"XXX", "X X", Character.valueOf('X'), craftingMaterial});
   }

   /**
    * Eight material, with the gap in the top middle.
    */
   public static void makePlateRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(new ItemStack(result, 1), new Object[]{"X X", "XXX", "XXX", Character.valueOf('X'), craftingMaterial});
   }

   /**
    * Seven material, leaving the centre of the lower two rows empty.
    */
   public static void makeLegsRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(new ItemStack(result, 1), new Object[]{"XXX", "X X", "X X", Character.valueOf('X'), craftingMaterial});
   }

   /**
    * Four material in two rows, with the middle column empty.
    */
   public static void makeBootsRecipe(final Item result, final Item craftingMaterial) {
      GameRegistry.addRecipe(new ItemStack(result, 1), new Object[]{"X X", "X X", Character.valueOf('X'), craftingMaterial});
   }

   /**
    * Nine material fill the grid to give one block; makeItemsFromBlock is the reverse.
    */
   public static void makeItemToBlockRecipe(final Block result, final Item craftingMaterial) {
      GameRegistry.addRecipe(new ItemStack(result, 1), new Object[]{"XXX", "XXX", "XXX", Character.valueOf('X'), craftingMaterial});
   }

   /**
    * Shapeless, so the block may sit in any slot; it yields a stack of 9, matching the nine items
    * used by makeItemToBlockRecipe.
    */
   public static void makeItemsFromBlock(final Item result, final Block craftingMaterial) {
      GameRegistry.addShapelessRecipe(new ItemStack(result, 9), new Object[]{new ItemStack(craftingMaterial, 1)});
   }

   /**
    * Blocks.field_150325_L goes on both top corners with the apricorn between them, over two slots
    * of any stickWood ore item.
    */
   public static void makeUmbrellaRecipe(final Block result, final Item apricorn) {
      GameRegistry.addRecipe(
         new ShapedOreRecipe(
            new ItemStack(result),
            new Object[]{
               "xyx", " z ", " z ", Character.valueOf('x'), Blocks.field_150325_L, Character.valueOf('y'), apricorn, Character.valueOf('z'), "stickWood"
            }
         )
      );
   }

   /**
    * Same shape as the umbrella, except the two lower slots take any ingotIron ore item.
    */
   public static void makeCushionChairRecipe(final Block result, final Item apricorn) {
      GameRegistry.addRecipe(
         new ShapedOreRecipe(
            new ItemStack(result),
            new Object[]{
               "xyx", " z ", " z ", Character.valueOf('x'), Blocks.field_150325_L, Character.valueOf('y'), apricorn, Character.valueOf('z'), "ingotIron"
            }
         )
      );
   }

   /**
    * Seven ingotIron slots frame the apricorn in the centre, with Items.field_151113_aN below it.
    */
   public static void makeClockRecipe(final Block result, final Item apricorn) {
      GameRegistry.addRecipe(
         new ShapedOreRecipe(
            new ItemStack(result),
            new Object[]{
               "xxx",
               "xax",
               "xcx",
               Character.valueOf('x'),
               "ingotIron",
               Character.valueOf('a'),
               apricorn,
               Character.valueOf('c'),
               net.minecraft.init.Items.field_151113_aN
            }
         )
      );
   }

   /**
    * A single row of three: the apricorn between two Blocks.field_150325_L, with no ore dictionary
    * lookup.
    */
   public static void makeRugRecipe(final Item result, final Item apricorn) {
      GameRegistry.addRecipe(
         new ItemStack(result), new Object[]{"xax", Character.valueOf('x'), Blocks.field_150325_L, Character.valueOf('a'), apricorn}
      );
   }

   /**
    * Package-private; dyeDamage is the metadata of the Items.field_151100_aR stack, so each value
    * requires a different variant of that item.
    */
   static void makeWaterFloatRecipe(final Block result, final int dyeDamage) {
      GameRegistry.addShapelessRecipe(new ItemStack(result), new Object[]{Blocks.field_180399_cE, new ItemStack(net.minecraft.init.Items.field_151100_aR, 1, dyeDamage)});
   }

   /**
    * The PixelmonItems fields are read when this runs, so those items must already exist; the D
    * slot uses dyeDamage as metadata, as in makeWaterFloatRecipe.
    */
   static void makeVendingMachineRecipe(final Block result, final int dyeDamage) {
      GameRegistry.addRecipe(new ItemStack(result), new Object[]{
            "IGI", "WSL", "IDR",
               Character.valueOf('I'), net.minecraft.init.Items.field_151042_j,
               Character.valueOf('G'), Blocks.field_150410_aZ,
               Character.valueOf('W'), PixelmonItems.freshWater,
               Character.valueOf('S'), PixelmonItems.sodaPop,
               Character.valueOf('L'), PixelmonItems.lemonade,
               Character.valueOf('D'), new ItemStack(net.minecraft.init.Items.field_151100_aR, 1, dyeDamage),
               Character.valueOf('R'), net.minecraft.init.Items.field_151137_ax
      });
   }
}
