/*
 * Grassy Terrain lasts five turns by default. It boosts Grass moves, weakens ground-shaking moves
 * and heals at each turn end, each only for Pokémon the terrain affects. The inherited
 * affectedness check is narrowed, so a Pokémon in the semi-invulnerable part of Sky Drop counts as
 * unaffected.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grass moves of grounded Pokémon do 1.3x, grounded Pokémon heal 1/16 of max HP at the end of each
 * turn, and Earthquake, Bulldoze and Magnitude do half damage to grounded targets.
 */
public class GrassyTerrain extends Terrain {

    public GrassyTerrain() {
        this(5);
    }

    public GrassyTerrain(int turnsToGo) {
        super(StatusType.GrassyTerrain, turnsToGo, "pixelmon.effect.grassyterrainstart", "pixelmon.status.grassyterrainend");
    }

    @Override
    public Terrain getNewInstance(int turns) {
        return new GrassyTerrain(turns);
    }

    @Override
    public boolean affectsPokemon(PixelmonWrapper pw) {
        return super.affectsPokemon(pw) && !SkyDropBase.isSemiInvulnerable(pw);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Power is truncated after scaling: 90 becomes 117, and 55 becomes (int) 71.5 = 71.
        if (attack.getType() == Element.GRASS && this.affectsPokemon(user)) {
            power = (int) (power * 1.3);
        }
        // The halving depends on the target, so it is skipped when there is none; integer division
        // rounds down, so 100 becomes 50 and 25 becomes 12.
        if (target != null && attack.isAttack(AttackRegistry.EARTHQUAKE, AttackRegistry.BULLDOZE, AttackRegistry.MAGNITUDE) && this.affectsPokemon(target)) {
            power /= 2;
        }
        return new int[]{power, accuracy};
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        for (PixelmonWrapper pw : global.bc.getActiveUnfaintedPokemon()) {
            // Skipped at full HP and under Heal Block; the message appears only if some HP was
            // actually restored.
            if (this.affectsPokemon(pw) && !pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
                if (pw.healEntityBy(pw.getPercentMaxHealth(100f / 16)) > 0) {
                    global.bc.sendToAll("pixelmon.status.grassyterrainheal", pw.getNickname());
                }
            }
        }
        // Calls the superclass last, so the healing happens before the inherited end-of-turn
        // handling runs.
        super.applyRepeatedEffect(global);
    }
}
