/*
 * Builds Electric Terrain on top of Terrain, which takes the turn count and the start and end
 * message keys. affectsPokemon narrows the base check by leaving out semi-invulnerable Pokémon,
 * and both the power boost and the sleep block go through it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Electric moves of grounded Pokémon do 1.3x; grounded Pokémon cannot fall asleep. */
public class ElectricTerrain extends Terrain {

    public ElectricTerrain() {
        // Defaults to 5 turns.
        this(5);
    }

    public ElectricTerrain(int turnsToGo) {
        super(StatusType.ElectricTerrain, turnsToGo, "pixelmon.effect.electricterrainstart", "pixelmon.status.electricterrainend");
    }

    @Override
    public Terrain getNewInstance(int turns) {
        return new ElectricTerrain(turns);
    }

    @Override
    public boolean affectsPokemon(PixelmonWrapper pw) {
        // A Pokémon that SkyDropBase reports as semi-invulnerable is outside the terrain.
        return super.affectsPokemon(pw) && !SkyDropBase.isSemiInvulnerable(pw);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getType() == Element.ELECTRIC && this.affectsPokemon(user)) {
            // The cast truncates: 90 becomes 117, and 85 becomes 110 rather than 110.5.
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Sleep and Yawn are refused for affected Pokémon, whatever their source.
        if ((status == StatusType.Sleep || status == StatusType.Yawn) && this.affectsPokemon(pokemon)) {
            // The protection message shows only when another Pokémon's non-damaging move caused
            // it. Side effects of damaging moves and self-inflicted sleep are refused silently.
            if (user != null && user != pokemon && user.attack != null && !Attack.dealsDamage(user.attack)) {
                pokemon.bc.sendToAll("pixelmon.status.electricterrainprotect", pokemon.getNickname());
            }
            return false;
        }
        return true;
    }
}
