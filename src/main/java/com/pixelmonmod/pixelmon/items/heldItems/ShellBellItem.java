/*
 * Heals the holder by part of the damage its move just dealt, reading the amount from the move
 * result after the attack is processed.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** The holder regains 1/8 of the damage it deals. */
public class ShellBellItem extends HeldItem {

    public ShellBellItem() {
        super(EnumHeldItems.shellBell, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void postProcessAttackUser(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // A missing move result counts as 0 damage, which skips healing.
        int damage = attack.moveResult == null ? 0 : attack.moveResult.damage;
        // No healing when the holder fainted, has full HP or is under Heal Block.
        if (damage > 0 && user.isAlive() && !user.hasFullHealth() && !user.hasStatus(StatusType.HealBlock)) {
            // Heals one eighth of the damage, at least 1: 85 damage heals 10, and 5 damage heals
            // 1.
            user.healEntityBy(Math.max(1, damage / 8));
            user.bc.sendToAll("pixelmon.helditems.shellbell", user.getNickname());
        }
    }
}
