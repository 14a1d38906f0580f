/*
 * Damages an attacker that makes contact with the holder, after the hit is processed. The attacker
 * loses a sixth of its own max HP as item damage.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** An attacker making contact loses 1/6 of its max HP. */
public class RockyHelmetItem extends HeldItem {

    public RockyHelmetItem() {
        super(EnumHeldItems.rockyHelmet, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Skips self-hits, fainted attackers, non-contact moves and attackers with Magic Guard.
        // The holder's own state is not checked, so a holder knocked out by the hit still hurts
        // the attacker.
        if (user != target && user.isAlive() && user.attackMakesContact() && !(user.getBattleAbility() instanceof MagicGuard)) {
            user.bc.sendToAll("pixelmon.helditems.rockyhelmet", user.getNickname());
            // At least 1 HP is taken: an attacker with max HP 300 loses 50. The holder is passed
            // as the damage source.
            user.doBattleDamage(target, Math.max(1, user.getMaxHealth() / 6), DamageTypeEnum.ITEM);
        }
    }
}
