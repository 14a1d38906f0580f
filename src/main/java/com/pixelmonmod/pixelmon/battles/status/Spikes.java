/*
 * Entry hazard whose damage grows with its layer count: applyHazardEffect picks a divisor from
 * numLayers and deals that share of the entering Pokémon's max HP as hazard damage.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Grounded Pokémon entering the side lose 1/8, 1/6 or 1/4 of max HP for 1, 2 or 3 layers. */
public class Spikes extends EntryHazard {

    public Spikes() {
        super(StatusType.Spikes, 3);
    }

    @Override
    protected EntryHazard getNewInstance() {
        return new Spikes();
    }

    @Override
    protected String getFirstLayerMessage() {
        return "pixelmon.effect.spikes";
    }

    @Override
    protected void applyHazardEffect(PixelmonWrapper pw) {
        // Two layers give divisor 6, so 100/6, about 16.7 percent of max HP; three or more layers
        // give 25 percent.
        int divisor = this.numLayers >= 3 ? 4 : this.numLayers == 2 ? 6 : 8;
        pw.bc.sendToAll("pixelmon.status.hurtbyspikes", pw.getNickname());
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / divisor), DamageTypeEnum.HAZARD);
    }
}
