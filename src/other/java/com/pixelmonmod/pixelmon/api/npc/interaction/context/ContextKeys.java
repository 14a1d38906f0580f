/*
 * Shared ContextKey constants that interaction code uses to store and look up values in an
 * InteractionContext. Each one pairs a pixelmon-namespaced location with the class its value must
 * have. InteractionContext stores entries by location alone and rejects a read whose key differs
 * from the stored one, so two keys must never share a location unless they also share a class.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.context;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ContextKeys {

    public static final ContextKey<NPC> NPC_CONTEXT_KEY = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "npc"), NPC.class);
    public static final ContextKey<ServerPlayer> PLAYER_CONTEXT_KEY = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "player"), ServerPlayer.class);
    public static final ContextKey<InteractionHand> HAND = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "hand"), InteractionHand.class);
    public static final ContextKey<Level> LEVEL_CONTEXT_KEY = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "level"), Level.class);
    public static final ContextKey<Vec3> POSITION_CONTEXT_KEY = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "position"), Vec3.class);

    /**
     * These six ItemStack keys are the ones InteractionContext.withPlayer fills from the player's
     * hands and equipment slots; withPlayer leaves the keys above unset.
     */
    public static final ContextKey<ItemStack> MAIN_HAND = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "main_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> OFF_HAND = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "off_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> HELMET = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "helmet"), ItemStack.class);
    public static final ContextKey<ItemStack> CHESTPLATE = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "leggings"), ItemStack.class);
    public static final ContextKey<ItemStack> LEGGINGS = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "chestplate"), ItemStack.class);
    public static final ContextKey<ItemStack> BOOTS = new ContextKey<>(ResourceLocationHelper.of("pixelmon", "boots"), ItemStack.class);

}
