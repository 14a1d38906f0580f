/*
 * Sharply raises the holder's Attack and Special Attack after a super-effective hit, then removes
 * itself. postProcessAttackTarget runs after the hit is processed and does all the work: it checks
 * the hit, then announces, raises both stats by two stages and consumes the policy.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoSetDamage;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** A super-effective hit (not a fixed-damage one, even one Endure cut to 0) sharply raises the holder's Attack and Special Attack (the policy is used up). */
public class WeaknessPolicyItem extends HeldItem {

    public WeaknessPolicyItem() {
        super(EnumHeldItems.weaknessPolicy, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Self-hits, fixed-damage moves, a fainted holder and hits below 2x effectiveness are
        // skipped. statsCanChange is asked about both stats together, and a false answer leaves
        // the policy held.
        if (user != target && target.isAlive() && !attack.hasEffect(DoSetDamage.class) && target.getHeldItem() == this && attack.getTypeEffectiveness(user, target) >= 2
                && target.getBattleStats().statsCanChange(target, target, true, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK)) {
            target.bc.sendToAll("pixelmon.helditems.weaknesspolicy", target.getNickname());
            // Two stages each, applied before the policy is consumed.
            target.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, target, false);
            target.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_ATTACK, target, false);
            target.consumeItem();
        }
    }
}
