/*
 * Counts stacked critical-hit boosts on one Pokémon: applyStatus adds the status with one boost
 * the first time and increments the existing count afterwards, while adjustCritStage reports that
 * count as extra critical stages.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ChiStrikeStatus extends StatusBase {
    protected transient int numBoosts = 1;

    public ChiStrikeStatus() {
        super(StatusType.ChiStrike);
    }

    public int getNumBoosts() {
        return this.numBoosts;
    }

    public void increaseBoosts() {
        ++this.numBoosts;
    }

    /**
     * Each stacked application raises the critical stage by one, so three applications give +3.
     */
    @Override
    public int adjustCritStage(PixelmonWrapper pw) {
        return this.getNumBoosts();
    }

    @Override
    public StatusBase copy() {
        ChiStrikeStatus copy = new ChiStrikeStatus();
        copy.numBoosts = this.numBoosts;
        return copy;
    }

    public static void applyStatus(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.effect.critincreased", pw.getNickname());
        // Reusing the existing instance keeps a single status per Pokémon. Copy carries the count
        // over, so a copied status keeps every stacked boost.
        if (pw.getStatus(StatusType.ChiStrike) instanceof ChiStrikeStatus status) {
            status.numBoosts++;
        } else {
            pw.addStatus(new ChiStrikeStatus(), pw);
        }
    }

}
