/*
 * Status that doubles Fire damage to its holder. Applying it adds a fresh instance unless the
 * target is already tarred or is Dynamaxed.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target is covered in tar: Fire moves do double damage to it. */
public class TarShot extends StatusBase {

    public TarShot() {
        super(StatusType.TarShot);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Failure is silent: a repeat, a Dynamaxed target or a refused addStatus sends no message
        // and does not mark the attack failed.
        if (!target.hasStatus(StatusType.TarShot) && !target.isDynamax() && target.addStatus(new TarShot(), user)) {
            user.bc.sendToAll("pixelmon.effect.tarshot", target.getNickname());
        }
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Any Fire move doubles the damage, so 40 becomes 80; other types pass through unchanged.
        return attack.getType() == Element.FIRE ? damage * 2 : damage;
    }
}
