/*
 * Raises the holder's Special Attack once after it uses a sound-based move. The check runs once
 * per move, after every target has been handled.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** After the holder uses a sound move, its Special Attack rises by one stage (the spray is used up). */
public class ThroatSprayItem extends HeldItem {

    public ThroatSprayItem() {
        super(EnumHeldItems.throatSpray, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Sound is read from the move's flags. Nothing happens when no move is set, the spray is
        // gone, or Special Attack cannot rise.
        if (user.attack != null && user.attack.getMove().getMoveFlags().sound && user.getHeldItem() == this && user.getBattleStats().statCanBeRaised(BattleStatsType.SPECIAL_ATTACK)) {
            user.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, user, false);
            // Consumed only after a successful raise, so a holder whose Special Attack cannot rise
            // keeps the spray.
            user.consumeItem();
        }
    }
}
