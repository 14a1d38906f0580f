package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * Which Pokémon a move may or does hit, relative to its user. A move with hitsAll hits every
 * listed group at once; otherwise one target is chosen among them.
 */
public class TargetingInfo {
    public boolean hitsAll = false;
    public boolean hitsSelf = false;
    /**
     * By default a move hits one foe, either opposite or adjacent, and never the user or an ally.
     */
    public boolean hitsOppositeFoe = true;
    public boolean hitsAdjacentFoe = true;
    public boolean hitsExtendedFoe = false;
    public boolean hitsAdjacentAlly = false;
    public boolean hitsExtendedAlly = false;

    public TargetingInfo() {
    }

    public TargetingInfo(boolean hitsAll, boolean hitsSelf, boolean hitsOppositeFoe, boolean hitsAdjacentFoe, boolean hitsExtendedFoe, boolean hitsAdjacentAlly, boolean hitsExtendedAlly) {
        this.hitsAll = hitsAll;
        this.hitsSelf = hitsSelf;
        this.hitsOppositeFoe = hitsOppositeFoe;
        this.hitsAdjacentFoe = hitsAdjacentFoe;
        this.hitsExtendedFoe = hitsExtendedFoe;
        this.hitsAdjacentAlly = hitsAdjacentAlly;
        this.hitsExtendedAlly = hitsExtendedAlly;
    }

    /** Only the user (stat raises, Protect...). */
    public boolean onlyHitsSelf() {
        // A move that lists the user together with any foe or ally is not self-only, even though
        // hitsSelf is set.
        return this.hitsSelf && !this.hitsOppositeFoe && !this.hitsAdjacentFoe && !this.hitsExtendedFoe && !this.hitsAdjacentAlly && !this.hitsExtendedAlly;
    }

    /**
     * hitsSelf counts toward neither hitsFoes nor hitsAllies.
     */
    public boolean hitsFoes() {
        return this.hitsOppositeFoe || this.hitsAdjacentFoe || this.hitsExtendedFoe;
    }

    public boolean hitsAllies() {
        return this.hitsAdjacentAlly || this.hitsExtendedAlly;
    }
}
