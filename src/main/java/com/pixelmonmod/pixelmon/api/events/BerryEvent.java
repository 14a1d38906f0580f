/*
 * A cancelable Forge event posted around picking a berry block, built on an abstract base that
 * records the world, block state, berry type and position. The nested Pick subclass adds the
 * server player and the stack being picked. All fields are final and set only in the constructors,
 * so listeners can read the data but not replace it.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.enums.BerryType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class BerryEvent extends Event {

    private final Level level;
    private final BlockState state;
    private final BerryType berry;
    private final BlockPos pos;

    protected BerryEvent(Level level, BlockState state, BerryType berry, BlockPos pos) {
        this.level = level;
        this.state = state;
        this.berry = berry;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    public BerryType getBerry() {
        return berry;
    }

    public BlockPos getPos() {
        return pos;
    }

    @Cancelable
    public static class Pick extends BerryEvent {

        private final ServerPlayer player;
        private final ItemStack pickedStack;

        public Pick(Level level, BlockState state, BerryType berry, BlockPos pos, ServerPlayer player, ItemStack pickedStack) {
            super(level, state, berry, pos);
            this.player = player;
            this.pickedStack = pickedStack;
        }

        /**
         * Returns the same ItemStack reference passed to the constructor, not a copy.
         */
        public ItemStack getPickedStack() {
            return pickedStack;
        }

        public ServerPlayer getPlayer() {
            return player;
        }
    }
}
