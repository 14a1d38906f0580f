package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleStage;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder can only act every other turn. */
public class Truant extends AbstractAbility {

    private transient boolean loafing = false;
    private transient boolean checked = false;

    /**
     * The loafing and checked flags are per holder, so each one needs its own instance.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Sent in for a Pokémon that fainted to end-of-turn damage: it loafs on its first turn
        this.loafing = newPokemon.bc.getStage() == BattleStage.ENDTURN && newPokemon.getParticipant().lastFaintAtTurnEnd
                && newPokemon.getParticipant().lastFaintTurn == newPokemon.bc.battleTurn;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Gained during a turn in which the holder mega evolved (or dynamaxed): that counts as its action.
        boolean evolvedThisTurn = !this.checked && user.willEvolve && user.hasTempAbility();
        // Set after the first attempt, so the evolution check applies only once for this instance.
        this.checked = true;
        // A loafing turn clears the flag so the next turn acts; an acting turn sets it so the next
        // turn loafs.
        if (this.loafing || evolvedThisTurn) {
            this.loafing = false;
            user.bc.sendToAll("pixelmon.abilities.truant", user.getNickname());
            return false;
        }
        this.loafing = true;
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // A recharge turn (Hyper Beam) is the loafing turn.
        StatusBase recharge = pokemon.getStatus(StatusType.Recharge);
        // Only a recharge gained on an earlier turn clears loafing, so the holder can act on the
        // turn after it recharges.
        if (recharge != null && recharge.battleTurnGained < pokemon.bc.battleTurn) {
            this.loafing = false;
        }
    }
}
