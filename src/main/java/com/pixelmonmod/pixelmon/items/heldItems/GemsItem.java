/*
 * Boosts the holder's first qualifying move of the gem's element and then removes the gem.
 * modifyPowerAndAccuracyUser announces, consumes the gem and scales the power entry of the
 * move-stats array in one pass, so the boost applies only while the gem is still held.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoSetDamage;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** A gem: the holder's first damaging move of its type has 1.3x power, then the gem is used up. */
public class GemsItem extends HeldItem {

    /**
     * The element the gem boosts, compared by identity with the move's type.
     */
    public final Element type;

    public GemsItem(Element type) {
        super(EnumHeldItems.gems, new Item.Properties().m_41497_(Rarity.UNCOMMON));
        this.type = type;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Skips status moves, fixed-damage moves and simulated turns, so predictions never use up
        // the gem. The held-item check stops a second use after the gem is consumed.
        if (attack.getType() == this.type && Attack.dealsDamage(attack) && !attack.hasEffect(DoSetDamage.class) && !user.bc.simulateMode && user.getHeldItem() == this) {
            user.bc.sendToAll("pixelmon.helditems.gem", this.getLocalizedName(), attack.getMove().getTranslatedName());
            user.consumeItem();
            // Index 0 holds power, and the cast truncates, so a power of 75 becomes 97.
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.3);
        }
        return modifiedMoveStats;
    }
}
