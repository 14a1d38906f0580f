/*
 * Defines the Forge event types posted around day care actions: adding parents and a child,
 * collecting the child, updating a requirement's status, calculating the egg, starting and
 * finishing the box timer, calculating its duration, and using an hourglass item. Most actions
 * come as a Pre and Post pair. The Pre event lets listeners change some values, and many Pre
 * events are cancelable. The Post event holds final values for reading only. Every event carries
 * the player and their party storage, and it reaches the day care through the party.
 */
package com.pixelmonmod.pixelmon.api.daycare.event;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.data.models.blockstates.PropertyDispatch;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base of every day care event. It holds only the player and party, both fixed at construction.
 */
public abstract class DayCareEvent extends Event {
    private final ServerPlayer player;
    private final PlayerPartyStorage party;

    protected DayCareEvent(ServerPlayer player, PlayerPartyStorage party) {
        this.player = player;
        this.party = party;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PlayerPartyStorage getParty() {
        return this.party;
    }

    /**
     * Looked up from the party on each call rather than stored. A null party makes this throw
     * NullPointerException.
     */
    public PlayerDayCare getDayCare() {
        return this.party.getDayCare();
    }

    @Cancelable
    @Getter
    @Setter
    public static class PrePokemonAdd extends DayCareEvent {

        @Getter
        @Setter
        protected Pokemon parentOne;
        @Getter
        @Setter
        protected Pokemon parentTwo;
        @Getter
        @Setter
        protected Pokemon childCreated;

        public PrePokemonAdd(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childCreated) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childCreated = childCreated;
        }
    }

    /**
     * All three fields are final, so Lombok generates getters only.
     */
    @Getter
    public static class PostPokemonAdd extends DayCareEvent {
        @Getter
        protected final Pokemon parentOne;
        @Getter
        protected final Pokemon parentTwo;
        @Getter
        protected final Pokemon childCreated;

        public PostPokemonAdd(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childCreated) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childCreated = childCreated;
        }
    }

    @Cancelable
    public static class PreCollect extends DayCareEvent {
        @Getter
        @Setter
        protected Pokemon parentOne;
        @Getter
        @Setter
        protected Pokemon parentTwo;
        @Getter
        @Setter
        protected Pokemon childGiven;
        @Setter
        protected boolean addToHistory = true;

        public PreCollect(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childGiven) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childGiven = childGiven;
        }

        public boolean shouldAddToHistory() {
            return this.addToHistory;
        }
    }

    /**
     * addToHistory is final and has no Lombok getter, so addedToHistory is the only way to read
     * it. It holds whatever the creator passed in.
     */
    public static class PostCollect extends DayCareEvent {
        @Getter
        protected final Pokemon parentOne;
        @Getter
        protected final Pokemon parentTwo;
        @Getter
        protected final Pokemon childGiven;
        protected final boolean addToHistory;

        public PostCollect(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childGiven, boolean addToHistory) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childGiven = childGiven;
            this.addToHistory = addToHistory;
        }

        public boolean addedToHistory() {
            return this.addToHistory;
        }
    }

    @Cancelable
    @Getter
    @Setter
    public static class PreConditionStatusUpdate extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        @Setter
        protected DayCareCondition condition;
        @Getter
        @Setter
        protected DayCareRequirement requirement;
        @Getter
        @Setter
        protected boolean canConsume;
        @Getter
        @Setter
        protected Component errorMessage;

        public PreConditionStatusUpdate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, DayCareCondition condition, DayCareRequirement requirement, boolean canConsume, Component errorMessage) {
            super(player, party);
            this.box = box;
            this.condition = condition;
            this.requirement = requirement;
            this.canConsume = canConsume;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * All five values are final and read-only.
     */
    @Getter
    public static class PostConditionStatusUpdate extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        protected final DayCareCondition condition;
        @Getter
        protected final DayCareRequirement requirement;
        @Getter
        protected final boolean canConsume;
        @Getter
        protected final Component errorMessage;

        public PostConditionStatusUpdate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, DayCareCondition condition, DayCareRequirement requirement, boolean canConsume, Component errorMessage) {
            super(player, party);
            this.box = box;
            this.condition = condition;
            this.requirement = requirement;
            this.canConsume = canConsume;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * The parents are final and cannot be swapped. The child, childExists, showChild and
     * showPotentialShiny can all be changed. Lombok names the boolean getters isChildExists,
     * isShowChild and isShowPotentialShiny.
     */
    @Cancelable
    @Getter
    @Setter
    public static class PreEggCalculate extends DayCareEvent {
        @Getter
        protected final Pokemon parentOne;
        @Getter
        protected final Pokemon parentTwo;
        @Getter
        @Setter
        protected Pokemon calculatedChild;
        @Getter
        @Setter
        protected boolean childExists;
        @Getter
        @Setter
        protected boolean showChild;
        @Getter
        @Setter
        protected boolean showPotentialShiny;

        public PreEggCalculate(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon calculatedChild, boolean childExists, boolean showChild, boolean showPotentialShiny) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.calculatedChild = calculatedChild;
            this.childExists = childExists;
            this.showChild = showChild;
            this.showPotentialShiny = showPotentialShiny;
        }
    }

    /**
     * Unlike the Pre event, this holds no showPotentialShiny value.
     */
    @Getter
    public static class PostEggCalculate extends DayCareEvent {
        @Getter
        protected final Pokemon parentOne;
        @Getter
        protected final Pokemon parentTwo;
        @Getter
        protected final Pokemon calculatedChild;
        @Getter
        protected final boolean childExists;
        @Getter
        protected final boolean showChild;

        public PostEggCalculate(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon calculatedChild, boolean childExists, boolean showChild) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.calculatedChild = calculatedChild;
            this.childExists = childExists;
            this.showChild = showChild;

        }
    }

    @Cancelable
    @Getter
    public static class PreTimerBegin extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        @Setter
        protected long duration;

        public PreTimerBegin(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }
    }

    /**
     * Both values are final and can only be read.
     */
    @Getter
    public static class PostTimerBegin extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        protected final long duration;

        public PostTimerBegin(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }
    }

    /**
     * Stands alone with no Pre pair and is not cancelable. It reports the box and duration.
     */
    @Getter
    public static class TimerComplete extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        protected final long duration;

        public TimerComplete(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }
    }

    /**
     * Not cancelable. A listener can only change the duration through its setter, because the
     * final box gets none.
     */
    @Getter
    @Setter
    public static class PreDurationCalculate extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        @Setter
        protected long duration;

        public PreDurationCalculate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }
    }

    @Getter
    public static class PostDurationCalculate extends DayCareEvent {
        @Getter
        protected final DayCareBox box;
        @Getter
        protected final long duration;

        public PostDurationCalculate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }
    }

    /**
     * Abstract, so it cannot be posted itself. item and handler are non-final, but only Pre adds
     * setters for them, so a listener can replace the stack or handler only at the Pre stage.
     */
    @Getter
    public static abstract class HourGlassUsed extends DayCareEvent {

        @Getter
        protected ItemStack item;
        /**
         * Takes a player, an Integer and an int array and returns a Boolean. The event only
         * carries the handler and never calls it.
         */
        @Getter
        protected PropertyDispatch.TriFunction<ServerPlayer, Integer, int[], Boolean> handler;

        public HourGlassUsed(ServerPlayer player, PlayerPartyStorage party, ItemStack item, PropertyDispatch.TriFunction<ServerPlayer, Integer, int[], Boolean> handler) {
            super(player, party);
            this.item = item;
            this.handler = handler;
        }

        /**
         * Cancelable, and the only subclass with setItem and setHandler.
         */
        @Cancelable
        public static class Pre extends HourGlassUsed {
            public Pre(ServerPlayer player, PlayerPartyStorage party, ItemStack item, PropertyDispatch.TriFunction<ServerPlayer, Integer, int[], Boolean> handler) {
                super(player, party, item, handler);
            }

            public void setItem(ItemStack item) {
                this.item = item;
            }

            public void setHandler(PropertyDispatch.TriFunction<ServerPlayer, Integer, int[], Boolean> handler) {
                this.handler = handler;
            }
        }

        /**
         * Adds no setters, so item and handler can only be read here.
         */
        public static class Post extends HourGlassUsed {
            public Post(ServerPlayer player, PlayerPartyStorage party, ItemStack item, PropertyDispatch.TriFunction<ServerPlayer, Integer, int[], Boolean> handler) {
                super(player, party, item, handler);
            }
        }
    }
}
