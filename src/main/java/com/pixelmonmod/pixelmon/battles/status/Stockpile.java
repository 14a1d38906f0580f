package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Up to three stockpiles, each raising Defense and Special Defense by one; Spit Up and Swallow use
 * them up and take back the raised stages.
 */
public class Stockpile extends StatusBase {

    public int numStockpiles = 0;
    public int defStages = 0;
    public int spDefStages = 0;

    public Stockpile() {
        super(StatusType.Stockpile);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The counter lives on the user's own Stockpile; this instance only acts as the move
        // effect.
        Stockpile stockpile = (Stockpile) user.getStatus(StatusType.Stockpile);
        if (stockpile == null) {
            stockpile = new Stockpile();
            user.addStatus(stockpile, user);
        } else if (stockpile.numStockpiles >= 3) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // The count rises even when neither stat can go up.
        stockpile.numStockpiles++;
        user.bc.sendToAll("pixelmon.effect.stockpile", user.getNickname(), stockpile.numStockpiles);
        // A stage is counted only when modifyStat reports a change, so useUp takes back only what
        // was actually raised. For example, Defense already at +6 leaves defStages unchanged.
        if (user.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, user, false)) {
            stockpile.defStages++;
        }
        if (user.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_DEFENSE, user, false)) {
            stockpile.spDefStages++;
        }
    }

    /** Removes the stockpiles and the stages they raised; returns how many there were. */
    public int useUp(PixelmonWrapper user) {
        // The status is removed before the stages are lowered. The fields stay readable for the
        // return value.
        user.removeStatus(this, false);
        if (this.defStages > 0) {
            user.getBattleStats().modifyStat(-this.defStages, BattleStatsType.DEFENSE, user, false);
        }
        if (this.spDefStages > 0) {
            user.getBattleStats().modifyStat(-this.spDefStages, BattleStatsType.SPECIAL_DEFENSE, user, false);
        }
        // From 1 to 3 for a status made by applyEffect.
        return this.numStockpiles;
    }
}
