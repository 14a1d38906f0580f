/*
 * Reacts to crafting and smelting events by handing the player a random bonus item and passing
 * achievements to the player. Both handlers carry @SubscribeEvent, so they run only after an
 * instance is registered on the event bus. The listener holds no state, and each event is handled
 * on its own from the crafted or smelted item.
 */
package com.pixelmonmod.pixelmon.listener.achievements;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.achievement.PixelmonAchievements;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DropItemHelper;
import com.pixelmonmod.pixelmon.items.ItemApricornCooked;
import com.pixelmonmod.pixelmon.items.ItemItemFinder;
import com.pixelmonmod.pixelmon.items.ItemPokeball;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class AchievementListener {
    /**
     * Runs two independent checks on the crafted item: a chance-based bonus drop for the pc and
     * trade machine blocks, then an else-if chain that picks at most one achievement.
     */
    @SubscribeEvent
    public void onCrafting(PlayerEvent.ItemCraftedEvent event) {
        // The crafted item is compared by reference (==) throughout, so only the exact registered
        // instances match.
        Item item = event.crafting.func_77973_b();
        EntityPlayer player = event.player;
        // The bonus needs three things: the player's field_70170_p.field_72995_K flag is false,
        // the item equals the Item.func_150898_a form of either block, and a
        // RandomHelper.getRandomChance(30) roll passes. Because && short-circuits, the chance is
        // rolled only once the first two conditions hold.
        if (!player.field_70170_p.field_72995_K && (item == Item.func_150898_a(PixelmonBlocks.pc) || item == Item.func_150898_a(PixelmonBlocks.tradeMachine)) && RandomHelper.getRandomChance(30)) {
            // One porygonPieces item is given, with its metadata (the third ItemStack argument)
            // taken from RandomHelper.getRandomNumberBetween(1, 4).
            DropItemHelper.giveItemStackToPlayer(player, new ItemStack(PixelmonItems.porygonPieces, 1, RandomHelper.getRandomNumberBetween(1, 4)));
        }

        // Unlike the bonus drop, the achievement checks have no side guard, so they run whatever
        // value the flag above holds. The first matching instanceof wins, so an item that matched
        // several branches would only count for the earliest.
        if (item instanceof ItemItemFinder) {
            player.func_71064_a(PixelmonAchievements.itemFinderChieve, 1);
        } else if (item instanceof ItemPokeball) {
            player.func_71064_a(PixelmonAchievements.pokeballChieve, 1);
        } else if (item instanceof GenericArmor) {
            // Armor is matched piece by piece: each of the five team sets (ruby, sapphire, rocket,
            // galactic, plasma) maps helm, boots, legs and plate, in that order, to the team
            // achievement and its 1, 2 and 3 suffixed variants. Any other GenericArmor gets
            // nothing.
            if (item == PixelmonItemsTools.rubyHelm) {
                player.func_71064_a(PixelmonAchievements.teammagma, 1);
            } else if (item == PixelmonItemsTools.rubyBoots) {
                player.func_71064_a(PixelmonAchievements.teammagma1, 1);
            } else if (item == PixelmonItemsTools.rubyLegs) {
                player.func_71064_a(PixelmonAchievements.teammagma2, 1);
            } else if (item == PixelmonItemsTools.rubyPlate) {
                player.func_71064_a(PixelmonAchievements.teammagma3, 1);
            } else if (item == PixelmonItemsTools.sapphireHelm) {
                player.func_71064_a(PixelmonAchievements.teamaqua, 1);
            } else if (item == PixelmonItemsTools.sapphireBoots) {
                player.func_71064_a(PixelmonAchievements.teamaqua1, 1);
            } else if (item == PixelmonItemsTools.sapphireLegs) {
                player.func_71064_a(PixelmonAchievements.teamaqua2, 1);
            } else if (item == PixelmonItemsTools.sapphirePlate) {
                player.func_71064_a(PixelmonAchievements.teamaqua3, 1);
            } else if (item == PixelmonItemsTools.rocketHelm) {
                player.func_71064_a(PixelmonAchievements.teamrocket, 1);
            } else if (item == PixelmonItemsTools.rocketBoots) {
                player.func_71064_a(PixelmonAchievements.teamrocket1, 1);
            } else if (item == PixelmonItemsTools.rocketLegs) {
                player.func_71064_a(PixelmonAchievements.teamrocket2, 1);
            } else if (item == PixelmonItemsTools.rocketPlate) {
                player.func_71064_a(PixelmonAchievements.teamrocket3, 1);
            } else if (item == PixelmonItemsTools.galacticHelm) {
                player.func_71064_a(PixelmonAchievements.teamgalactic, 1);
            } else if (item == PixelmonItemsTools.galacticBoots) {
                player.func_71064_a(PixelmonAchievements.teamgalactic1, 1);
            } else if (item == PixelmonItemsTools.galacticLegs) {
                player.func_71064_a(PixelmonAchievements.teamgalactic2, 1);
            } else if (item == PixelmonItemsTools.galacticPlate) {
                player.func_71064_a(PixelmonAchievements.teamgalactic3, 1);
            } else if (item == PixelmonItemsTools.plasmaHelm) {
                player.func_71064_a(PixelmonAchievements.teamplasma, 1);
            } else if (item == PixelmonItemsTools.plasmaBoots) {
                player.func_71064_a(PixelmonAchievements.teamplasma1, 1);
            } else if (item == PixelmonItemsTools.plasmaLegs) {
                player.func_71064_a(PixelmonAchievements.teamplasma2, 1);
            } else if (item == PixelmonItemsTools.plasmaPlate) {
                player.func_71064_a(PixelmonAchievements.teamplasma3, 1);
            }
        }

    }

    /**
     * Handles smelting only when the player is an EntityPlayerMP; any other player instance is
     * ignored.
     */
    @SubscribeEvent
    public void onSmelting(PlayerEvent.ItemSmeltedEvent event) {
        EntityPlayer player = event.player;
        if (player instanceof EntityPlayerMP) {
            // Cooked apricorns of every type match by class, whereas silicon must be the exact
            // siliconItem instance; both branches pass a count of 1 to func_71064_a.
            if (event.smelting.func_77973_b() instanceof ItemApricornCooked) {
                player.func_71064_a(PixelmonAchievements.apricornChieve, 1);
            } else if (event.smelting.func_77973_b() == PixelmonItems.siliconItem) {
                player.func_71064_a(PixelmonAchievements.getSilicon, 1);
            }
        }

    }
}
