/*
 * Entry hazard built with a layer limit of 2. On entry it either poisons the Pokémon, badly at two
 * layers, or clears the hazard from the side when the entrant is Poison type.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grounded Pokémon entering the side are poisoned (badly with two layers); a grounded Poison type
 * entering removes them.
 */
public class ToxicSpikes extends EntryHazard {

    public ToxicSpikes() {
        super(StatusType.ToxicSpikes, 2);
    }

    @Override
    protected EntryHazard getNewInstance() {
        return new ToxicSpikes();
    }

    @Override
    protected String getFirstLayerMessage() {
        return "pixelmon.effect.toxicspikes";
    }

    /** A grounded Poison type still absorbs the spikes behind a Substitute. */
    @Override
    protected boolean blockedBySubstitute(PixelmonWrapper pw) {
        // Both conditions must hold to block, so a Poison type is never blocked and can still
        // remove the spikes.
        return super.blockedBySubstitute(pw) && !pw.hasType(Element.POISON);
    }

    @Override
    protected void applyHazardEffect(PixelmonWrapper pw) {
        if (pw.hasType(Element.POISON)) {
            // Absorbing removes the whole team status, all layers at once.
            pw.removeTeamStatus(this);
            pw.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", pw.getNickname());
            return;
        }
        // A Pokémon with any primary status, or a Steel type, is left untouched and the spikes
        // stay.
        if (pw.hasPrimaryStatus() || pw.hasType(Element.STEEL)) {
            return;
        }
        // The message is built only when a battle controller exists; otherwise null is passed.
        if (this.numLayers >= 2) {
            pw.addStatus(new PoisonBadly(), pw, pw.bc == null ? null : com.pixelmonmod.pixelmon.comm.ChatHandler.getMessage("pixelmon.effect.badlypoisoned", pw.getNickname()));
        } else {
            pw.addStatus(new Poison(), pw, pw.bc == null ? null : com.pixelmonmod.pixelmon.comm.ChatHandler.getMessage("pixelmon.effect.poisoned", pw.getNickname()));
        }
    }
}
