package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ShieldDust;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

/** Throws the held item at the target; the power depends on the item. */
public class Fling extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = user.getUsableHeldItem();
        // Fails with no usable item, an item the user cannot lose, or a berry while berries are
        // blocked.
        if (item instanceof NoItem || !user.isItemRemovable(user) || user.bc.isBerryBlocked(user) && item.isBerry()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Berries give 10 power, an Iron Ball 130, every other item 30.
        user.attack.setOverridePower(item.isBerry() ? 10 : item.getHeldItemType() == EnumHeldItems.ironBall ? 130 : 30);
        return AttackResult.proceed;
    }

    /** A flung berry is eaten by the target, unless Shield Dust or a Covert Cloak keeps such secondary effects off it. */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Uses getHeldItem rather than the usable item, since a failed Fling never reaches this
        // point.
        HeldItem item = user.getHeldItem();
        EnumHeldItems type = item.getHeldItemType();
        // Orbs affect any living target other than the user unless Shield Dust or a Covert Cloak
        // blocks them.
        if ((type == EnumHeldItems.toxicOrb || type == EnumHeldItems.flameOrb) && target != user && target.isAlive()
                && !(target.getBattleAbility(user) instanceof ShieldDust) && target.getUsableHeldItem().getHeldItemType() != EnumHeldItems.covertCloak) {
            // A flung Toxic Orb badly poisons, a flung Flame Orb burns the target.
            target.addStatus(type == EnumHeldItems.toxicOrb ? new PoisonBadly() : new Burn(), user);
            // An orb is never eaten, so the berry step is skipped.
            return;
        }
        // Same blocks as for the orbs: the target must be another living Pokémon without Shield
        // Dust or a Covert Cloak.
        if (!item.isBerry() || target == user || !target.isAlive() || target.getBattleAbility(user) instanceof ShieldDust
                || target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.covertCloak) {
            return;
        }
        // The flag is set only around eatBerry so the target eats the berry at once, then cleared
        // so it does not carry over into later berry checks.
        target.forceEatingBerry = true;
        item.eatBerry(target);
        target.forceEatingBerry = false;
        // Recorded as eaten by the target.
        target.ateBerry = true;
    }

    /**
     * The item is used up once after every target has been handled, so each target sees the same
     * item in applyEffect.
     */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // A failed Fling (no usable item, or one the user may not part with) throws nothing.
        if (user.hasHeldItem() && user.attack.moveResult != null && user.attack.moveResult.result != AttackResult.failed) {
            // The message is sent before consumeItem, while the item's name can still be read.
            user.bc.sendToAll("pixelmon.effect.fling", user.getNickname(), user.getHeldItem().getLocalizedName());
            user.consumeItem();
        }
    }
}
