/*
 * On a miss, unless the target holds one of six listed statuses or the move carries an OHKO
 * effect, the item announces itself, raises the holder's speed and is consumed.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class BlunderPolicyItem extends HeldItem {

    public BlunderPolicyItem() {
        super(EnumHeldItems.blunderPolicy, new Item.Properties());
    }

    @Override
    public void onMiss(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        // Any one of these six statuses on the target is enough to skip the whole activation.
        if (!target.hasStatus(StatusType.SkyDropping, StatusType.SkyDropped, StatusType.Submerged, StatusType.Flying, StatusType.UnderGround, StatusType.Vanish)) {
            // An OHKO effect anywhere on the move aborts before any message is sent or stat
            // changed.
            for (EffectBase effect : attack.getMove().effects) {
                if (effect instanceof OHKO) {
                    return;
                }
            }
            // The message reads the held item's name before consumeItem runs, so this order must
            // stay.
            attacker.bc.sendToAll("pixelmon.abilities.activated", attacker.getNickname(), attacker.getHeldItem().getLocalizedName());
            // Speed is modified by 2 for the attacker, not for the target.
            attacker.getBattleStats().modifyStat(2, BattleStatsType.SPEED);
            attacker.consumeItem();
        }
    }
}
