/*
 * Implements the Air Balloon's battle hooks. On switch-in every participant is told the holder
 * floats. Direct, positive damage to the holder pops the balloon and removes it.
 * postProcessAttackTarget feeds a forced 1 damage into tookDamage, so a hit that dealt 0 HP still
 * pops it.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** The holder floats (Ground moves miss it) until it is hit, which pops the balloon. */
public class AirBalloonItem extends HeldItem {

    public AirBalloonItem() {
        super(EnumHeldItems.airBalloon, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.helditems.airballoon", newPokemon.getNickname());
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, float damage, DamageTypeEnum type) {
        // Only direct damage to a holder still carrying this balloon counts. After removeHeldItem
        // the holder no longer has it, so a later call for the same hit falls through.
        if (type.isDirect() && damage > 0 && target.getHeldItem() == this) {
            target.bc.sendToAll("pixelmon.helditems.airballoonpop", target.getNickname());
            target.removeHeldItem();
        }
    }

    /** A damaging hit that took no HP (Disguise) still pops the balloon. */
    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Passing 1 makes damage > 0 hold whatever the real damage was; the held-item check in
        // tookDamage still applies.
        this.tookDamage(user, target, 1, DamageTypeEnum.ATTACK);
    }
}
