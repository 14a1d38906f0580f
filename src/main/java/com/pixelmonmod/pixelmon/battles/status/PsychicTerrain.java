/*
 * Terrain that boosts Psychic moves of affected users and stops opposing priority moves aimed at
 * affected Pokémon. Whether a Pokémon counts as affected comes from the Terrain base, narrowed
 * here to exclude semi-invulnerable Pokémon; both effects rely on that check.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Psychic moves of grounded Pokémon do 1.3x; grounded Pokémon are protected from priority moves of
 * their opponents (moves that hit all Pokémon or all foes are not stopped).
 */
public class PsychicTerrain extends Terrain {

    public PsychicTerrain() {
        // Five turns unless a count is passed in.
        this(5);
    }

    public PsychicTerrain(int turnsToGo) {
        super(StatusType.PsychicTerrain, turnsToGo, "pixelmon.effect.psychicterrainstart", "pixelmon.status.psychicterrainend");
    }

    @Override
    public Terrain getNewInstance(int turns) {
        return new PsychicTerrain(turns);
    }

    @Override
    public boolean affectsPokemon(PixelmonWrapper pw) {
        // A semi-invulnerable Pokémon, as judged by SkyDropBase, is treated as unaffected even
        // when the base check passes.
        return super.affectsPokemon(pw) && !SkyDropBase.isSemiInvulnerable(pw);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only the user must be affected; the target's state does not matter for the boost.
        if (attack.getType() == Element.PSYCHIC && this.affectsPokemon(user)) {
            // The result is cast to int, so power 80 becomes 104 and power 75 becomes 97.
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Self-targeted moves, no pending move, allies' moves and unaffected targets are never
        // stopped.
        if (user == pokemon || user.attack == null || pokemon.isSameTeam(user) || !this.affectsPokemon(pokemon)) {
            return false;
        }
        // Moves whose targeting info has hitsAll pass through.
        if (user.attack.getMove().getTargetingInfo().hitsAll) {
            return false;
        }
        // A priority of 1 or more is needed to be stopped.
        return user.priority >= 1;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.status.psychicterrainprotect", pokemon.getNickname());
    }
}
