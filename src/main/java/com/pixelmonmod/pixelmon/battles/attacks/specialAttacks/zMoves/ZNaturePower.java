/*
 * Swaps the move for one chosen by the terrain under the user. The terrain is looked up and mapped
 * to a fixed move, and a new Attack is built from it. One PP is taken from the move being used,
 * and the built attack becomes both the selected and the current attack. The Z flags are set and
 * the called move is announced. It returns ignore.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.zMoves;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Z-Nature Power
 * Replaces the move with one chosen from the current terrain, without converting it into a Z-move
 */
public class ZNaturePower extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        TerrainExamine.TerrainType terrainType = TerrainExamine.getTerrain(user);
        ImmutableAttack immutableAttack = mapTerrainToAttack(terrainType);
        Attack calledAttack = new Attack(immutableAttack);
        // PP is taken before user.attack is reassigned, so the cost falls on the move actually
        // chosen and not on the called one.
        user.attack.pp -= 1;
        // Both fields are set, so later steps that read either one see the called move.
        user.selectedAttack = calledAttack;
        user.attack = calledAttack;
        user.skipZConvert = true;
        user.ignoringZCrystal = true;
        user.bc.sendToAll("pixelmon.effect.naturepower" ,calledAttack.getMove().getTranslatedName());
        // The result is ignore rather than proceed, because this move's own effect is finished
        // once the replacement is installed.
        return AttackResult.ignore;
    }

    /**
     * Each listed terrain maps to exactly one move; for example, Sand gives Earth Power and
     * Volcano gives Lava Plume.
     */
    private ImmutableAttack mapTerrainToAttack(TerrainExamine.TerrainType type) {
        ImmutableAttack attack;
        switch (type) {
            case Grass:
                attack = AttackRegistry.ENERGY_BALL.get();
                break;
            case Water:
                attack = AttackRegistry.HYDRO_PUMP.get();
                break;
            case Misty:
                attack = AttackRegistry.MOONBLAST.get();
                break;
            case Sand:
                attack = AttackRegistry.EARTH_POWER.get();
                break;
            case SnowIce:
                attack = AttackRegistry.ICE_BEAM.get();
                break;
            case Cave:
                attack = AttackRegistry.POWER_GEM.get();
                break;
            case Electric:
                attack = AttackRegistry.THUNDERBOLT.get();
                break;
            case Psychic:
                attack = AttackRegistry.PSYCHIC.get();
                break;
            case Volcano:
                attack = AttackRegistry.LAVA_PLUME.get();
                break;
            case UltraSpace:
                attack = AttackRegistry.PSYSHOCK.get();
                break;
            // Any terrain without its own case, whether unlisted or added later, falls back to Tri
            // Attack.
            default:
                attack = AttackRegistry.TRI_ATTACK.get();
                break;
        }
        return attack;
    }
}
