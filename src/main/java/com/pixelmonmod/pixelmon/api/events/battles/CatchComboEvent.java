package com.pixelmonmod.pixelmon.api.events.battles;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Events about a player's catch combo.
 */
public abstract class CatchComboEvent extends Event {

    private final ServerPlayer player;

    protected CatchComboEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fired when the catch combo changes the experience a Pokémon gains in battle. Listeners may
     * change the multiplier.
     */
    public static class ComboExperienceBonus extends CatchComboEvent {

        /**
         * This is a multiplier. With 1.5, a gain of 100 becomes 150. No bounds are checked, so
         * zero or a negative value passes through.
         */
        private float experienceModifier;

        public ComboExperienceBonus(ServerPlayer player, float experienceModifier) {
            super(player);
            this.experienceModifier = experienceModifier;
        }

        public float getExperienceModifier() {
            return this.experienceModifier;
        }

        public void setExperienceModifier(float experienceModifier) {
            this.experienceModifier = experienceModifier;
        }
    }
}
