/*
 * A trapping status that records its source, the move that started it and a turn count.
 * applyEffect takes the count from the user's held item or from a random roll. At each end of
 * turn, applyRepeatedEffect then either ends the trap or deals damage. The damage fraction depends
 * on the source's held item at that moment.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Bind, Wrap, Fire Spin and the like: the target cannot switch out and loses 1/8 of its max HP
 * (1/6 with Binding Band) at the end of each turn for 4 or 5 turns (7 with Grip Claw), while the
 * user stays on the field.
 */
public class PartialTrap extends StatusBase {

    /**
     * Turns left, tested with a post-decrement in applyRepeatedEffect.
     */
    public int effectTurns;
    public transient PixelmonWrapper source;
    /**
     * The move that started the trap, named in the damage message; null gives an empty name.
     */
    public transient Attack variant;

    /**
     * With no source and 0 turns, such an instance is removed on its first end-of-turn call.
     */
    public PartialTrap() {
        this(null, null, 0);
    }

    public PartialTrap(PixelmonWrapper source, Attack variant, int effectTurns) {
        super(StatusType.PartialTrap);
        this.source = source;
        this.variant = variant;
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Returns silently, without failing the move, for a fainted or already trapped target or
        // one behind a substitute that blocks the user.
        if (target.isFainted() || target.hasStatus(StatusType.PartialTrap) || target.hasSubstituteBlockingAttacker(user)) {
            return;
        }
        // Grip Claw fixes 7 turns; otherwise the battle's random source picks the count.
        int turns = user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.gripClaw ? 7 : user.bc.random().m_216339_(4, 5);
        if (target.addStatus(new PartialTrap(user, user.attack, turns), user)) {
            user.bc.sendToAll("pixelmon.effect.partialtrap", target.getNickname(), user.attack.getMove().getTranslatedName());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Post-decrement: with 4 turns the calls see 4, 3, 2 and 1 and deal damage, and the fifth
        // call sees 0 and ends the trap. The source leaving the field or fainting ends it early.
        if (this.source == null || !this.source.getOnBattleField() || this.source.isFainted() || this.effectTurns-- <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.partialtrapend", pw.getNickname());
            return;
        }
        // Binding Band is checked on the source every turn: 100/6, about 16.67 percent, instead of
        // 12.5.
        float fraction = this.source.getUsableHeldItem().getHeldItemType() == EnumHeldItems.bindingBand ? 100f / 6 : 100f / 8;
        pw.bc.sendToAll("pixelmon.status.partialtrapdamage", pw.getNickname(), this.variant == null ? "" : this.variant.getMove().getTranslatedName());
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(fraction), DamageTypeEnum.STATUS);
    }

    @Override
    public boolean stopsSwitching() {
        // Always true; the trap is lifted only by removal in applyRepeatedEffect.
        return true;
    }
}
