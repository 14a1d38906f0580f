package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The part of a Pokémon entity that takes part in battles: the battle it is in and its wrapper
 * there.
 */
public abstract class AbstractBattleEntity extends AbstractHoldsItemsEntity {
    @Nullable
    public BattleController battleController;

    public AbstractBattleEntity(EntityType<? extends AbstractBattleEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts a battle between the two sides; this entity is in one of them.
     */
    public BattleController startBattle(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // The controller is kept even when this entity is on neither side; the tick corrects it
        // from the registry once the battle ends.
        this.battleController = BattleRegistry.startBattle(teamOne, teamTwo);
        return this.battleController;
    }

    public void endBattle() {
        // Target and path are dropped as well, so the Pokémon does not go back to chasing or
        // walking where it was headed before the battle.
        this.battleController = null;
        this.m_21573_().m_26573_();
        this.m_6710_(null);
    }

    public boolean isInBattle() {
        return this.battleController != null;
    }

    /**
     * @return the wrapper of this Pokémon in its battle, or null outside battle
     */
    @Nullable
    public PixelmonWrapper getPixelmonWrapper() {
        // Also null for an entity without a Pokémon, which has no UUID to look up.
        if (this.battleController == null || this.pokemon == null) {
            return null;
        }
        return this.battleController.getPokemonFromUUID(this.pokemon.getUUID());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Battles are started by many callers; the registry knows the one this entity is in.
            if (this.battleController == null || this.battleController.battleEnded) {
                this.battleController = BattleRegistry.getBattle(this);
            }
        }
    }
}
