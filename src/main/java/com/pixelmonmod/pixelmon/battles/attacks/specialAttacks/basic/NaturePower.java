/*
 * Turns the terrain into a specific move. applyEffectStart asks TerrainExamine for the user's
 * terrain, getMove maps that terrain to a registry move, and Metronome.callMove runs the move in
 * Nature Power's place.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Uses a move that depends on the terrain. */
public class NaturePower extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        return Metronome.callMove(user, new Attack(getMove(TerrainExamine.getTerrain(user))), target);
    }

    /**
     * A plain lookup. Ten terrain types each have their own move, and every entry is fetched from
     * the registry with get() when this is called.
     */
    public static ImmutableAttack getMove(TerrainExamine.TerrainType terrain) {
        return switch (terrain) {
            case Grass -> AttackRegistry.ENERGY_BALL.get();
            case Water -> AttackRegistry.HYDRO_PUMP.get();
            case Misty -> AttackRegistry.MOONBLAST.get();
            case Sand -> AttackRegistry.EARTH_POWER.get();
            case SnowIce -> AttackRegistry.ICE_BEAM.get();
            case Cave -> AttackRegistry.POWER_GEM.get();
            case Electric -> AttackRegistry.THUNDERBOLT.get();
            case Psychic -> AttackRegistry.PSYCHIC.get();
            case Volcano -> AttackRegistry.LAVA_PLUME.get();
            case UltraSpace -> AttackRegistry.PSYSHOCK.get();
            // Any terrain not listed above falls back to Tri Attack.
            default -> AttackRegistry.TRI_ATTACK.get();
        };
    }
}
