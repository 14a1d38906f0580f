package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Grounded Pokémon entering the side have their Speed lowered by one stage. */
public class StickyWeb extends EntryHazard {

    public StickyWeb() {
        super(StatusType.StickyWeb, 1);
    }

    @Override
    protected EntryHazard getNewInstance() {
        return new StickyWeb();
    }

    @Override
    protected String getFirstLayerMessage() {
        return "pixelmon.effect.stickyweb";
    }

    @Override
    protected void applyHazardEffect(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.status.caughtinstickyweb", pw.getNickname());
        pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, null, false);
    }
}
