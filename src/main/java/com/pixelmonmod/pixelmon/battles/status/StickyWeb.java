package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Grounded Pokémon entering the side have their Speed lowered by one stage. */
public class StickyWeb extends EntryHazard {

    /** The Pokémon that laid the web: the cause of the Speed drop (Mirror Armor reflects it onto the placer if it is still on the field). */
    private transient PixelmonWrapper placer;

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
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        // The placer is recorded only when super reports that a layer was laid.
        boolean laid = super.applyHazards(user, target);
        // The placer is set on the instance the target holds, which need not be this object.
        if (laid && target.getStatus(this.type) instanceof StickyWeb web) {
            web.placer = user;
        }
        return laid;
    }

    @Override
    protected void applyHazardEffect(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.status.caughtinstickyweb", pw.getNickname());
        // placer is null if it was never set. It is transient, so it is not kept when the status
        // is serialized.
        pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, this.placer, false);
    }
}
