package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Changes one stat stage of the user and of every ally on the field (isUser), or of every foe on the field, once per use of the move that hits.
 */
public class StatsEffectTeam extends StatsEffect {

    public StatsEffectTeam() {
    }

    public StatsEffectTeam(BattleStatsType type, int amount) {
        super(type, amount, true);
    }

    /**
     * Does nothing, so the stat change never happens once per target. It happens once in
     * applyEffectAfterAllTargets.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // A single chance roll covers every Pokémon affected.
        if (!this.checkChance(user.bc)) {
            return;
        }
        for (PixelmonWrapper pw : this.isUser ? user.getTeamPokemon() : user.getOpponentPokemon()) {
            // Fainted Pokémon are skipped. The animation plays only when modifyStat reports that
            // the stage changed.
            if (pw.isAlive() && pw.getBattleStats().modifyStat(this.amount, this.type, user, false)) {
                addStatChangeAnimation(user, pw, this.type, this.amount);
            }
        }
    }
}
