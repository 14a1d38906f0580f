/*
 * Called each turn through applyRepeatedEffect. A Poison-type holder heals 1/16 of its max HP. Any
 * other holder without Magic Guard takes 1/8 of its max HP as item damage it deals to itself. The
 * item reports itself as having a negative effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Poison types regain 1/16 of their max HP each turn; others lose 1/8. */
public class BlackSludgeItem extends HeldItem {

    public BlackSludgeItem() {
        super(EnumHeldItems.blackSludge, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (pw.hasType(Element.POISON)) {
            // Full HP, Heal Block or a heal of 0 suppress both the heal and the message; with max
            // HP 160 the holder heals 10 per turn.
            if (!pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock) && pw.healEntityBy(pw.getPercentMaxHealth(100f / 16)) > 0) {
                pw.bc.sendToAll("pixelmon.helditems.blacksludgeheal", pw.getNickname());
            }
        } else if (!(pw.getBattleAbility() instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.helditems.blacksludgehurt", pw.getNickname());
            // The message goes out before the damage; with max HP 160 the holder loses 20 per
            // turn.
            pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 8), DamageTypeEnum.ITEM);
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
