package com.pixelmonmod.api.event;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player crafts items.
 * 
 */
public class PlayerCraftItemsEvent extends Event
{

    /**
     * The fields are set only in the constructor and have no setters, so listeners can only read
     * them.
     */
    private ServerPlayer player;
    private RecipeHolder<?> recipeHolder;
    private List<ItemStack> craftedItems;

    /**
     * Creates the event.
     * 
     * @param player the player.
     * @param recipeHolder the recipe that was crafted.
     * @param craftedItems the items crafted.
     */
    public PlayerCraftItemsEvent(ServerPlayer player, RecipeHolder<?> recipeHolder, List<ItemStack> craftedItems)
    {
        this.player = player;
        this.recipeHolder = recipeHolder;
        // The list is stored as passed in, not copied. Changes a listener makes through
        // getCraftedItems therefore reach the caller's list.
        this.craftedItems = craftedItems;
    }

    /** The player. */
    public ServerPlayer getPlayer()
    {
        return player;
    }

    /** The recipe that was crafted. */
    public RecipeHolder<?> getRecipeHolder()
    {
        return recipeHolder;
    }

    /**
     * <ul>
     * <li>For crafting at a crafting bench, this will contain one stack.
     * <li>When shift-crafting at a crafting bench, one stack will be present for each crafted item. So for example,
     * crafting a plank will have 4 stacks, one for each plank produced.
     * <li>When crafting on a player's own personal crafting screen, this will match the above rules of shift-crafting
     * regardless of whether the player is shift-crafting or not.
     * <li>The above rules also mean that recipes that can return multiple items (such as recipes that return buckets),
     * these can also be captured through this method.
     * </ul>
     */
    public List<ItemStack> getCraftedItems()
    {
        return craftedItems;
    }

}
