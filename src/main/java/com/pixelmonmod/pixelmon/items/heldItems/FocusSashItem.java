/*
 * Leaves the holder one point short of fainting when a hit or confusion damage would knock it out
 * from full health, announcing and consuming the item in the process.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FocusSashItem extends HeldItem {

    public FocusSashItem() {
        super(EnumHeldItems.focussash, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        // This path needs both wrappers, damage at or above current health, and full health.
        // Future Sight and Doom Desire pass through unchanged, and the item is kept.
        if (target != null && attacker != null && damage >= target.getHealth() && target.hasFullHealth(true)) {
            if (attack.isAttack(AttackRegistry.FUTURE_SIGHT, AttackRegistry.DOOM_DESIRE)) {
                return damage;
            }
            if (attacker.bc != null) {
                attacker.bc.sendToAll("pixelmon.helditems.focussash", target.getNickname());
            }
            target.consumeItem();
            // The message and item consumption happen before this check. In simulate mode,
            // positive damage is floored at 1, so a holder at 1 health takes 1 here but 0 outside
            // simulate mode.
            if (attacker.bc != null && attacker.bc.simulateMode) {
                if(damage > 0) return Math.max(target.getHealth()-1, 1);
            }
            return target.getHealth() - 1;
        }
        return damage;
    }

    @Override
    public int modifyConfusionDamage(int damage, PixelmonWrapper pw) {
        if (damage >= pw.getHealth() && pw.hasFullHealth(true)) {
            if (pw.bc != null) {
                pw.bc.sendToAll("pixelmon.helditems.focussash", pw.getNickname());
            }
            pw.consumeItem();
            // Confusion damage is derived from max health rather than current health.
            return pw.getMaxHealth() - 1;
        }
        return damage;
    }

}
