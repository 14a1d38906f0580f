package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WellBakedBody extends AbstractAbility {
    
    // Well-Baked Body
    // Blocks incoming Fire-type moves and raises the holder's Defense
    // by two stages instead.
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // if the attack is a fire typed move
        if (attack.getType() == Element.FIRE) {
            // raise the holder's defense by 2 stages
            pokemon.getBattleStats().modifyStat(2, BattleStatsType.DEFENSE);
            // inform users about the ability
            user.bc.sendToAll("pixelmon.abilities.wellbakedbody", pokemon.getNickname());
            // Returning false stops the Fire move outright, so the Defense boost replaces its
            // effect. This fires for every Fire move, repeated ones included.
            return false;
        } 
        
        // Any non-Fire move is let through untouched.
        return true;
    }


	
}
