package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Choice Band, Specs, Scarf: 1.5x Attack, Special Attack or Speed, but the holder is locked into the first move it uses. */
public class ChoiceItem extends HeldItem {

    public final BattleStatsType stat;

    public ChoiceItem(BattleStatsType stat) {
        super(EnumHeldItems.choiceItem, new Item.Properties().m_41497_(Rarity.RARE));
        this.stat = stat;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (!user.isDynamax()) {
            stats[this.stat.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.choiceLocked == null && user.attack != null && !user.isDynamax() && !user.isTempAttack) {
            user.choiceLocked = user.attack;
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        oldPokemon.choiceLocked = null;
    }
}
