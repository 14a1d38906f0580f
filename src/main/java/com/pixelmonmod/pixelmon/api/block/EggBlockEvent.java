package com.pixelmonmod.pixelmon.api.block;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base event used by the fight egg feature.
 *
 * You can implement the fight egg feature easily by using this event.
 */
public class EggBlockEvent extends Event {

    protected final Level level;
    protected final BlockPos block;
    protected final BlockState state;

    public EggBlockEvent(Level level, BlockPos block, BlockState state) {
        this.level = level;
        this.block = block;
        this.state = state;
    }

    /**
     * @return the level in which this event is being fired.
     */
    public Level getLevel() {
        return this.level;
    }

    /**
     * @return the block position of the egg being dealt with.
     */
    public BlockPos getBlock() {
        return block;
    }

    /**
     * @return the state of the egg being dealt with.
     */
    public BlockState getState() {
        return state;
    }

    /**
     * This event is fired when a fight egg needs to figure out which {@link Species} to summon.
     */
    public static class SelectSpecies extends EggBlockEvent {
        /**
         * Null when no species has been chosen; a Pre listener can also set it to null through
         * setSpecies.
         */
        protected Species species;

        /**
         * The species may be null, so listeners reading getSpecies must handle a missing value.
         */
        public SelectSpecies(Level level, BlockPos block, BlockState state, @Nullable Species species) {
            super(level, block, state);
            this.species = species;
        }

        /**
         * @return the species that will be loaded from the egg
         */
        public Species getSpecies() {
            return species;
        }

        /**
         * This event is fired before a species is chosen for an egg.
         *
         * You can cancel this event to prevent a species from being summoned.
         * You can also specify a species different from the default one.
         */
        @Cancelable
        public static class Pre extends SelectSpecies {

            public Pre(Level level, BlockPos block, BlockState state, @Nullable Species species) {
                super(level, block, state, species);
            }

            /**
             * Selects a predetermined species for the egg.
             *
             * @param species Species species to use
             */
            public void setSpecies(@Nullable Species species) {
                // Replaces the species carried by this event; passing null is accepted and simply
                // clears it.
                this.species = species;
            }
        }

        /**
         * This event is fired after a species has been chosen for an egg, but before the {@link PixelmonEntity} which
         * will be summoned is created. Can be used to grab the chosen species.
         */
        public static class Post extends SelectSpecies {

            /**
             * Carries the species as chosen once Pre listeners have run, which may still be null.
             */
            public Post(Level level, BlockPos block, BlockState state, @Nullable Species species) {
                super(level, block, state, species);
            }
        }
    }

    /**
     * This event is fired when a fight egg is about to summon a {@link PixelmonEntity}.
     */
    public static class BeginFight extends EggBlockEvent {
        /**
         * Not final so that BeginFight.Pre listeners can swap in a different entity before it is
         * summoned.
         */
        protected PixelmonEntity entity;

        /**
         * Callers must pass a non-null entity here, though a Pre subclass can later replace it
         * through setEntity.
         */
        public BeginFight(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
            super(level, block, state);
            this.entity = entity;
        }

        /**
         * @return The {@link PixelmonEntity} that will be summoned from the egg.
         */
        public PixelmonEntity getEntity() {
            return entity;
        }

        /**
         * This event is fired before a {@link PixelmonEntity} is about to be summoned from a fight egg.
         */
        @Cancelable
        public static class Pre extends BeginFight {
            /**
             * @param entity The PixelmonEntity that was to be summoned from this fight egg.
             */
            public Pre(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
                super(level, block, state, entity);
            }

            /**
             * Sets the {@link PixelmonEntity} to be summoned from this fight egg. You can use this to summon a different {@link PixelmonEntity}.
             *
             * @param entity PixelmonEntity
             */
            public void setEntity(PixelmonEntity entity) {
                // The setter has no null annotation, so listeners that assign a value here must
                // not pass null.
                this.entity = entity;
            }
        }

        /**
         * This event is fired after a {@link PixelmonEntity} has been created to summon from a fight egg.
         */
        public static class Post extends BeginFight {

            /**
             * @param entity The PixelmonEntity that was chosen to be summoned from this fight egg.
             */
            public Post(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
                super(level, block, state, entity);
            }
        }
    }
}
