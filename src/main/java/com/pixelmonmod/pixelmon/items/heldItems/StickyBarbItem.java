/*
 * Hurts its own holder every turn and can move to an attacker that touches the holder.
 * applyRepeatedEffect deals the per-turn damage, postProcessAttackTarget moves the item, and
 * hasNegativeEffect flags it as harmful.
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

/** The holder loses 1/8 of its max HP each turn; it may stick to an attacker making contact. */
public class StickyBarbItem extends HeldItem {

    public StickyBarbItem() {
        super(EnumHeldItems.stickyBarb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Magic Guard blocks both the recurring damage and its message.
        if (!(pw.getBattleAbility() instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.helditems.stickybarb", pw.getNickname());
            // 100f / 8 is 12.5 percent, passed to getPercentMaxHealth; the holder is its own
            // damage source.
            pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 8), DamageTypeEnum.ITEM);
        }
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Moves only to a living contact attacker that holds nothing, and only while the holder
        // still has the barb.
        if (user != target && user.isAlive() && user.attackMakesContact() && !user.hasHeldItem() && target.getHeldItem() == this) {
            // The attacker's new item is built from the holder's stack before the holder's item is
            // removed.
            user.setNewHeldItem(target.getHeldItemStack().m_41777_());
            target.removeHeldItem();
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
