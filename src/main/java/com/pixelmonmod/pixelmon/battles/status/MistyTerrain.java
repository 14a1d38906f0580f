/*
 * A terrain that leaves its duration and its start and end messages to the Terrain base. It adds
 * two effects, both gated by affectsPokemon: Dragon move power is halved against protected
 * targets, and primary status and confusion are vetoed. getNewInstance lets the base build a copy
 * with a given turn count.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grounded Pokémon cannot get a primary status or confusion, and Dragon moves do half damage to
 * grounded targets.
 */
public class MistyTerrain extends Terrain {

    public MistyTerrain() {
        this(5);
    }

    public MistyTerrain(int turnsToGo) {
        super(StatusType.MistyTerrain, turnsToGo, "pixelmon.effect.mistyterrainstart", "pixelmon.status.mistyterrainend");
    }

    @Override
    public Terrain getNewInstance(int turns) {
        return new MistyTerrain(turns);
    }

    @Override
    public boolean affectsPokemon(PixelmonWrapper pw) {
        // A semi-invulnerable Pokémon, as judged by SkyDropBase, is not protected even when the
        // base check passes.
        return super.affectsPokemon(pw) && !SkyDropBase.isSemiInvulnerable(pw);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Needs a non-null target; e.g. a 90-power Dragon move becomes 45, and an 85-power one
        // becomes 42 by integer division.
        if (target != null && attack.getType() == Element.DRAGON && this.affectsPokemon(target)) {
            power /= 2;
        }
        return new int[]{power, accuracy};
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        if ((status.isPrimaryStatus() || status == StatusType.Confusion) && this.affectsPokemon(pokemon)) {
            // The message is shown only when another Pokémon's non-damaging move is blocked.
            // Self-inflicted statuses and the secondary effects of damaging moves are still
            // refused, but silently.
            if (user != null && user != pokemon && user.attack != null && !Attack.dealsDamage(user.attack)) {
                pokemon.bc.sendToAll("pixelmon.status.mistyterrainprotect", pokemon.getNickname());
            }
            return false;
        }
        return true;
    }
}
