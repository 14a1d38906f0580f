/*
 * Defines the Forge events raised around a tumblestone block: destroy, growth, breaking with
 * drops, and cooldown end, each split into a Pre and a Post subtype. Every subtype passes the
 * level, state and position to the shared protected constructor, so the base class is only ever
 * built through them. The Pre subtypes are @Cancelable, and those for growth, breaking and
 * cooldown also carry a value a listener can change (a chance float or a drops list). The Post
 * subtypes keep their values in final fields with no setters and only report them.
 */
package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base type holding where the event happened; it has no public constructor and each field is fixed
 * once set.
 */
public class TumblestoneBlockEvent extends Event {

    private final Level level;
    private final BlockState state;
    private final BlockPos pos;

    protected TumblestoneBlockEvent(Level level, BlockState state, BlockPos pos) {
        this.level = level;
        this.state = state;
        this.pos = pos;
    }

    public Level getWorld() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Cancelable; holds the player and item stack as passed in, with no setters, so listeners can
     * only read them or cancel.
     */
    @Cancelable
    public static class PreBlockDestroy extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack item;

        public PreBlockDestroy(Level level, BlockState state, BlockPos pos, Player player, ItemStack item) {
            super(level, state, pos);
            this.player = player;
            this.item = item;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItem() {
            return item;
        }
    }

    /**
     * Same data as PreBlockDestroy, but not cancelable.
     */
    public static class PostBlockDestroy extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack item;

        public PostBlockDestroy(Level level, BlockState state, BlockPos pos, Player player, ItemStack item) {
            super(level, state, pos);
            this.player = player;
            this.item = item;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItem() {
            return item;
        }
    }

    /**
     * Cancelable, and the chance is its only mutable field, so a listener can raise or lower it
     * through setChance without cancelling. No range is enforced, so any float, including a
     * negative one or one above 1, is stored as given.
     */
    @Cancelable
    public static class PreGrow extends TumblestoneBlockEvent {

        private float chance;

        public PreGrow(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return chance;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }
    }

    public static class PostGrow extends TumblestoneBlockEvent {

        private final float chance;

        public PostGrow(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return chance;
        }

        /**
         * Reads TumblestoneBlock.AGE from the stored state through m_61143_ and answers true only
         * when that value equals 5; every other age gives false.
         */
        public boolean isFullyGrown() {
            return getState().m_61143_(TumblestoneBlock.AGE) == 5;
        }
    }

    /**
     * Cancelable; drops is the list handed to the constructor, kept by reference, so getDrops,
     * addDrops and clearDrops all act on the caller's own list.
     */
    @Cancelable
    public static class PreBlockBroke extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack itemStack;
        private final List<ItemStack> drops;

        public PreBlockBroke(Level world, BlockState state, BlockPos pos, Player player, ItemStack itemStack, List<ItemStack> drops) {
            super(world, state, pos);
            this.player = player;
            this.itemStack = itemStack;
            this.drops = drops;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        /**
         * Appends through List.addAll, so the drops list must be modifiable; an unmodifiable list
         * throws UnsupportedOperationException, and a null argument throws NullPointerException.
         */
        public void addDrops(List<ItemStack> items) {
            drops.addAll(items);
        }

        /**
         * Empties the shared list in place, so with addDrops a listener can replace the drops
         * entirely: clearing and then adding two stacks leaves exactly those two.
         */
        public void clearDrops() {
            drops.clear();
        }
    }

    /**
     * Not cancelable and has no drop-editing helpers, though getDrops still returns the stored
     * list itself.
     */
    public static class PostBlockBroke extends TumblestoneBlockEvent {

        private final Player player;
        private final ItemStack itemStack;
        private final List<ItemStack> drops;

        public PostBlockBroke(Level level, BlockState state, BlockPos pos, Player player, ItemStack itemStack, List<ItemStack> drops) {
            super(level, state, pos);
            this.player = player;
            this.itemStack = itemStack;
            this.drops = drops;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }
    }

    /**
     * Cancelable, with a settable chance like PreGrow and no range check on the value.
     */
    @Cancelable
    public static class PreCooldownEnd extends TumblestoneBlockEvent {

        private float chance;

        public PreCooldownEnd(Level level, BlockState state, BlockPos pos, float chance) {
            super(level, state, pos);
            this.chance = chance;
        }

        public float getChance() {
            return chance;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }
    }

    /**
     * Reports both the chance and a success flag, each fixed at construction.
     */
    public static class PostCooldownEnd extends TumblestoneBlockEvent {

        private final boolean success;
        private final float chance;

        public PostCooldownEnd(Level level, BlockState state, BlockPos pos, boolean success, float chance) {
            super(level, state, pos);
            this.success = success;
            this.chance = chance;
        }

        public float getChance() {
            return chance;
        }

        public boolean wasSuccessful() {
            return success;
        }
    }
}
