package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Jaboca (physical) and Rowap (special): the attacker that hit the holder with such a move loses 1/8 of its max HP. */
public class BerryRecoilItem extends BerryItem {

    public final AttackCategory category;

    public BerryRecoilItem(Item.Properties properties, EnumHeldItems type, BerryType berry, AttackCategory category) {
        super(properties, type, berry);
        this.category = category;
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, float damage, DamageTypeEnum type) {
        // on the hit itself, so it is eaten before Bug Bite/Pluck/Knock Off can take it
        Attack attack = user == null ? null : user.attack;
        // The berry is kept when the damage was not from an attack, is self-inflicted or zero,
        // comes from a move of the other category, or the attacker is fainted or has Magic Guard.
        if (type != DamageTypeEnum.ATTACK || attack == null || user == target || !user.isAlive() || user.getBattleAbility() instanceof MagicGuard || attack.getAttackCategory() != this.category || damage <= 0 || target.getHeldItem() != this || target.bc.isBerryBlocked(target)) {
            return;
        }
        // Ripen is read from the holder, not the attacker.
        int mult = getMultiplier(target);
        target.consumeItem();
        user.bc.sendToAll("pixelmon.helditems.recoilberry", user.getNickname(), this.getLocalizedName());
        // 100 × mult / 8 percent is 12.5% of the attacker's max HP, or 25% with Ripen.
        user.doBattleDamage(user, user.getPercentMaxHealth(100f * mult / 8), DamageTypeEnum.ITEM);
    }
}
