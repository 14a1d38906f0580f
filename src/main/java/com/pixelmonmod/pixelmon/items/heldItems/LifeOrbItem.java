package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SheerForce;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LifeOrbItem extends HeldItem {
    public LifeOrbItem() {
        super(EnumHeldItems.lifeorb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    /**
     * This is set once per attack over all targets and cleared after recoil, so a move with more
     * than one target takes recoil just once.
     */
    transient boolean shouldRecoil = false;

    @Override
    public double preProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, double damage){
        // Damage is raised by 30% only when it is positive.
        if (damage > 0) return damage * 1.3;
        else return damage;
    }
    @Override
    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        Ability attackerAbility = attacker.getBattleAbility();
        if(attack != null && !attacker.isFainted() && attack.damageResult > 0f){
            // There is no recoil with Magic Guard, or with Sheer Force when it raised the move's
            // power. During a Parental Bond hit, recoil waits until the target faints.
            // Sheer Force is asked after the move (applyEffectAfterAllTargets): a Sheer Force lost
            // during the move (Mummy) no longer stops the recoil.
            boolean doesRecoil = !(attackerAbility instanceof MagicGuard) && (target.isFainted() || !attacker.inParentalBond);
            // This only turns the flag on, so a later target that gets no recoil can't undo an
            // earlier one that did.
            if(doesRecoil) shouldRecoil = doesRecoil;
        }
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper attacker) {
        if(shouldRecoil && attacker.getBattleAbility() instanceof SheerForce sheerForce && sheerForce.powerModified) shouldRecoil = false;
        if(shouldRecoil){
            int recoil = attacker.getPercentMaxHealth(10f);
            // Dynamaxed users take their recoil from the other max-HP basis through the extra
            // flag.
            if(attacker.isDynamax()) recoil = attacker.getPercentMaxHealth(10f, true);
            attacker.bc.sendToAll("pixelmon.helditem.lifeowner", attacker.getNickname());
            attacker.doBattleDamage(attacker, recoil, DamageTypeEnum.ITEM);
        }
        shouldRecoil = false;
    }
}
