/*
 * Swaps the held items of the user and the target. It fails when neither holds an item, or when an
 * item cannot be removed from its holder or given to the other side. It also fails when the
 * target's ability prevents item removal or the target's substitute blocks the user. After the
 * swap, enableReturnHeldItems is called with both sides.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.world.item.ItemStack;

/** Trick, Switcheroo: the user and the target swap held items. */
public class Trick extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Having one item is enough: a user with nothing can take the target's item as long as the
        // removal and giving checks pass.
        if (!user.hasHeldItem() && !target.hasHeldItem() || target.hasHeldItem() && (!target.isItemRemovable(user) || !user.isItemGivable(target.getHeldItem())) || user.hasHeldItem() && (!user.isItemRemovable(user) || !target.isItemGivable(user.getHeldItem())) || target.getBattleAbility(user).preventsItemRemoval(user, target) || target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Both stacks are taken before either holder is changed, so the second setNewHeldItem
        // never reads the item that was just swapped in.
        ItemStack userItem = user.getHeldItemStack().m_41777_();
        ItemStack targetItem = target.getHeldItemStack().m_41777_();
        user.setNewHeldItem(targetItem);
        target.setNewHeldItem(userItem);
        user.bc.sendToAll("pixelmon.effect.trick", user.getNickname());
        user.bc.enableReturnHeldItems(user, target);
        return AttackResult.succeeded;
    }
}
