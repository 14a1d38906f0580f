/*
 * Carries what an Apricorn tree event concerns: the level, block state, Apricorn type and block
 * position, all set once in the constructor. Pick adds the player who picked and the stack they
 * receive.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base for Apricorn tree events, carrying the level, block state, Apricorn type and position.
 */
public abstract class ApricornEvent extends Event {

    private final Level level;
    private final BlockState state;
    private final ApricornType apricorn;
    private final BlockPos pos;

    /**
     * Protected, so only subclasses such as Pick are created; none of the four values can change
     * afterwards.
     */
    protected ApricornEvent(Level level, BlockState state, ApricornType apricorn, BlockPos pos) {
        this.level = level;
        this.state = state;
        this.apricorn = apricorn;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    public ApricornType getApricorn() {
        return apricorn;
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Fired when a player picks a ripe Apricorn. Cancelling it leaves the Apricorn on the tree.
     */
    @Cancelable
    public static class Pick extends ApricornEvent {

        private final ServerPlayer player;
        /**
         * Final with no setter, so listeners can read the picked stack but cannot swap in a
         * different one.
         */
        private final ItemStack pickedStack;

        public Pick(Level level, BlockState state, ApricornType apricorn, BlockPos pos, ServerPlayer player, ItemStack pickedStack) {
            super(level, state, apricorn, pos);
            this.player = player;
            this.pickedStack = pickedStack;
        }

        public ItemStack getPickedStack() {
            return pickedStack;
        }

        public ServerPlayer getPlayer() {
            return player;
        }
    }
}
