/*
 * With any terrain active and a grounded user, the move takes the terrain's type and doubles its
 * base power; otherwise it stays Normal at base power. modifyTargets sets the type, and
 * applyEffectStart sets the power. Both use the same test of terrain present and user grounded, so
 * type and power change together.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

import java.util.List;

/** On a terrain (and grounded) the move takes its type and doubles its power. */
public class TerrainPulse extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.globalStatusController.getTerrain() != null && user.isGrounded()) {
            // Example: base power 50 becomes 100.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    /** The move's type on the current terrain. */
    public static Element getType(PixelmonWrapper user) {
        Terrain terrain = user.bc.globalStatusController.getTerrain();
        if (terrain == null || !user.isGrounded()) {
            return Element.NORMAL;
        }
        // Electric, Grassy and Misty terrain map to Electric, Grass and Fairy; every other terrain
        // falls through to Psychic.
        return terrain instanceof ElectricTerrain ? Element.ELECTRIC : terrain instanceof GrassyTerrain ? Element.GRASS : terrain instanceof MistyTerrain ? Element.FAIRY : Element.PSYCHIC;
    }

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // The target list is not changed; this hook is used only to fix the move's type.
        attack.overrideType(getType(user));
    }
}
