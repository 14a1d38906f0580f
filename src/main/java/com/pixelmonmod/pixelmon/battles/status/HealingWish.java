package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The user faints; the Pokémon that next comes into its place is fully healed and cured of its
 * status. Fails if there is nothing to switch in.
 */
public class HealingWish extends StatusBase {

    public HealingWish() {
        this(StatusType.HealingWish);
    }

    protected HealingWish(StatusType type) {
        super(type);
    }

    /** A fresh instance to put on the side. */
    protected HealingWish getNewInstance() {
        return new HealingWish();
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        boolean canSwitch = false;
        // Needs at least one living party member that is not already on the field.
        for (PixelmonWrapper pw : user.bc.getTeamPartyPokemon(user.getParticipant())) {
            if (pw != null && pw.isAlive() && !pw.getOnBattleField()) {
                canSwitch = true;
            }
        }
        // Also fails while one is already pending.
        if (!canSwitch || user.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // The team status is set before the user faints, so it is waiting when the replacement
        // switches in.
        user.addTeamStatus(this.getNewInstance(), user);
        user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // Nothing to heal or restore: the status is kept for a later switch-in.
        if (pw.hasFullHealth() && !pw.hasPrimaryStatus() && !this.restoresPP(pw)) {
            return;
        }
        // Removed before healing, so it is used up exactly once.
        pw.removeTeamStatus(this);
        pw.healEntityBy(pw.getHealthDeficit());
        pw.removePrimaryStatus(false);
        // The key is built from the type name, e.g. HealingWish gives
        // "pixelmon.status.healingwishheal".
        pw.bc.sendToAll("pixelmon.status." + this.type.name().toLowerCase() + "heal", pw.getNickname());
    }

    /** Lunar Dance also restores PP. */
    protected boolean restoresPP(PixelmonWrapper pw) {
        return false;
    }
}
