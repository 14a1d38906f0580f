/*
 * Assault vest held item: in battle it scales special defence by 1.5 and disables status-category
 * moves, both on switch-in and on each repeated effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class AssaultVestItem extends HeldItem {

    public AssaultVestItem() {
        super(EnumHeldItems.assaultVest, new Item.Properties());
    }

    /**
     * Mutates the given array in place and returns it; the compound assignment truncates, e.g. 101
     * * 1.5 = 151.5 becomes 151.
     */
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int statIndex = BattleStatsType.SPECIAL_DEFENSE.getStatIndex();
        stats[statIndex] *= 1.5;
        return stats;
    }

    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        applyRepeatedEffect(newPokemon);
    }

    /**
     * Every move whose category is STATUS is disabled; this class never re-enables them, so the
     * loop runs again each time the effect repeats.
     */
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        Moveset moveset = pokemon.getMoveset();
        for (Attack currentAttack : moveset) {
            if (currentAttack.getAttackCategory() == AttackCategory.STATUS) {
                currentAttack.setDisabled(true, pokemon);
            }
        }
    }
}
