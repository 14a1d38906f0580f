/*
 * Shared context keys under the pixelmon namespace, one per kind of value that interactions store
 * and read. Each constant is built once when the class loads, and each construction posts a
 * placeholder collection event. Placeholder listeners registered after that point therefore never
 * reach these keys. Because keys compare by id only, two constants must not share an id.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.context;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.placeholder.ContextPlaceholder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static constants: values are put into an InteractionContext with setContext and read
 * back through the same constants.
 */
public class ContextKeys {

    /**
     * No placeholders are declared here, so any replacements for this key come only from event
     * listeners.
     */
    public static final ContextKey<NPC> NPC = new ContextKey<>(ResourceLocationHelper.pixelmon("npc"), NPC.class);
    /**
     * The only key here that declares its own placeholder: "%player_name%" is replaced with the
     * string of a text component taken from the player.
     */
    public static final ContextKey<ServerPlayer> PLAYER = new ContextKey<>(ResourceLocationHelper.pixelmon("player"), ServerPlayer.class, ContextPlaceholder.of("%player_name%", player -> player.m_7755_().getString()));
    public static final ContextKey<InteractionHand> HAND = new ContextKey<>(ResourceLocationHelper.pixelmon("hand"), InteractionHand.class);
    /**
     * The structure condition reads this key to resolve registry ids, so it has to be set whenever
     * STRUCTURE is.
     */
    public static final ContextKey<Level> LEVEL = new ContextKey<>(ResourceLocationHelper.pixelmon("level"), Level.class);
    public static final ContextKey<Vec3> POSITION = new ContextKey<>(ResourceLocationHelper.pixelmon("position"), Vec3.class);

    // Equipment related:
    public static final ContextKey<ItemStack> MAIN_HAND = new ContextKey<>(ResourceLocationHelper.pixelmon("main_hand"), ItemStack.class);
    /**
     * withPlayer fills this key and the other five equipment keys from the player's hands and
     * armour slots at the moment of the call.
     */
    public static final ContextKey<ItemStack> OFF_HAND = new ContextKey<>(ResourceLocationHelper.pixelmon("off_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> HELMET = new ContextKey<>(ResourceLocationHelper.pixelmon("helmet"), ItemStack.class);
    public static final ContextKey<ItemStack> CHESTPLATE = new ContextKey<>(ResourceLocationHelper.pixelmon("chestplate"), ItemStack.class);
    public static final ContextKey<ItemStack> LEGGINGS = new ContextKey<>(ResourceLocationHelper.pixelmon("leggings"), ItemStack.class);
    public static final ContextKey<ItemStack> BOOTS = new ContextKey<>(ResourceLocationHelper.pixelmon("boots"), ItemStack.class);

    // Crafting related:
    public static final ContextKey<ResourceLocation> RECIPE = new ContextKey<>(ResourceLocationHelper.pixelmon("recipe"), ResourceLocation.class);
    /**
     * This key and the hand and armour keys all hold ItemStack, but each has a distinct id, so
     * they never overwrite each other in a context.
     */
    public static final ContextKey<ItemStack> ITEM = new ContextKey<>(ResourceLocationHelper.pixelmon("item"), ItemStack.class);

    // World related:
    public static final ContextKey<Structure> STRUCTURE = new ContextKey<>(ResourceLocationHelper.pixelmon("structure"), Structure.class);

    // Pokemon related:
    public static final ContextKey<Pokemon> POKEMON = new ContextKey<>(ResourceLocationHelper.pixelmon("pokemon"), Pokemon.class);
    /**
     * Entity form of a Pokémon, separate from the POKEMON data key so that both can be stored at
     * once.
     */
    public static final ContextKey<PixelmonEntity> POKEMON_ENTITY = new ContextKey<>(ResourceLocationHelper.pixelmon("pokemon_entity"), PixelmonEntity.class);

    // Block related:
    public static final ContextKey<BlockState> BLOCK = new ContextKey<>(ResourceLocationHelper.pixelmon("block"), BlockState.class);
    /**
     * Paired with BLOCK: that key holds the block state, and this one holds the coordinates.
     */
    public static final ContextKey<BlockPos> BLOCK_POS = new ContextKey<>(ResourceLocationHelper.pixelmon("block_pos"), BlockPos.class);

    /**
     * A boxed Integer is used because a key holds a class and context values are stored as
     * objects.
     */
    public static final ContextKey<Integer> STARS = new ContextKey<>(ResourceLocationHelper.pixelmon("stars"), Integer.class);

    // Dimension change related:
    public static final ContextKey<String> DIMENSION_FROM = new ContextKey<>(ResourceLocationHelper.pixelmon("dimension_from"), String.class);
    /**
     * Dimension values here are plain strings, not ResourceLocation ids.
     */
    public static final ContextKey<String> DIMENSION_TO = new ContextKey<>(ResourceLocationHelper.pixelmon("dimension_to"), String.class);

    // Trade related:
    public static final ContextKey<Pokemon> GIVEN_POKEMON = new ContextKey<>(ResourceLocationHelper.pixelmon("given_pokemon"), Pokemon.class);
    /**
     * GIVEN_POKEMON and RECEIVED_POKEMON share a type with POKEMON but have their own ids, so a
     * trade context can hold all three at once.
     */
    public static final ContextKey<Pokemon> RECEIVED_POKEMON = new ContextKey<>(ResourceLocationHelper.pixelmon("received_pokemon"), Pokemon.class);

    // String related
    public static final ContextKey<String> BIOME = new ContextKey<>(ResourceLocationHelper.pixelmon("biome"), String.class);
    /**
     * DIMENSION has an id of its own, separate from DIMENSION_FROM and DIMENSION_TO, so all three
     * can coexist in one context.
     */
    public static final ContextKey<String> DIMENSION = new ContextKey<>(ResourceLocationHelper.pixelmon("dimension"), String.class);
    public static final ContextKey<String> POKEBALL = new ContextKey<>(ResourceLocationHelper.pixelmon("pokeball"), String.class);
}
