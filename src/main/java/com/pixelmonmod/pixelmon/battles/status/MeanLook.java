/*
 * Adds a trapping status to the target that keeps a reference to the Pokémon that set it, and
 * stopsSwitching consults that reference each time switching is checked.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Mean Look, Block, Spider Web: the target cannot switch out while the user is on the field. */
public class MeanLook extends StatusBase {

    /**
     * Transient, so it is left out of serialization; an instance made by the no-argument
     * constructor also has it null.
     */
    public transient PixelmonWrapper source;

    public MeanLook() {
        this(null);
    }

    public MeanLook(PixelmonWrapper source) {
        super(StatusType.MeanLook);
        this.source = source;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target is already trapped, is a Ghost type, or addStatus rejects the
        // status.
        if (target.hasStatus(StatusType.MeanLook) || target.hasType(Element.GHOST) || !target.addStatus(new MeanLook(user), user)) {
            // A damaging move that carries this effect still counts as a hit, so the failure
            // message and setAttackFailed apply only to moves that deal no damage.
            if (!Attack.dealsDamage(user.attack)) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return;
        }
        user.bc.sendToAll("pixelmon.effect.meanlook", target.getNickname());
    }

    @Override
    public boolean stopsSwitching() {
        // A null source traps unconditionally; otherwise trapping ends once the source leaves the
        // field or faints.
        return this.source == null || this.source.getOnBattleField() && this.source.isAlive();
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
