/*
 * Thief's item theft is split across the move's hit phases. The start hook resets the recorded
 * target and notes whether a Substitute is in the way. The per-target effect records the target
 * only when it was not blocked. The steal itself runs once, after all targets are done. A separate
 * AI hook raises the move's weight when there is an item worth taking.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.IronBarbs;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RoughSkin;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Iterator;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Thief extends SpecialAttackBase {
    // Whether the current target was behind a Substitute when the move reached it: a hit on the
    // Substitute (even one that breaks it) steals nothing.
    private transient boolean substituteBlocked;
    // The target hit; the steal waits until the move is done, after the target's contact effects
    // (Rough Skin, Iron Barbs, Rocky Helmet) had their chance to faint the user.
    private transient PixelmonWrapper hitTarget;

    /**
     * Runs before each target's hit; clearing hitTarget here keeps a target left over from an
     * earlier use from being robbed again.
     */
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        this.substituteBlocked = target.hasSubstituteBlockingAttacker(user);
        this.hitTarget = null;
        return AttackResult.proceed;
    }

    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!this.substituteBlocked) this.hitTarget = target;
    }

    /**
     * Reads hitTarget and clears it before anything else, so each recorded hit leads to at most
     * one steal attempt.
     */
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        PixelmonWrapper target = this.hitTarget;
        this.hitTarget = null;
        if (target == null) return;
        // The steal goes ahead if the user is still standing, or if it fainted but the target has
        // none of Rough Skin, Iron Barbs or Rocky Helmet, so only those contact punishments cancel
        // it.
        if (!user.isFainted() || !target.getBattleAbility().isAbility(RoughSkin.class) && !target.getBattleAbility().isAbility(IronBarbs.class) && target.getHeldItem().getHeldItemType() != EnumHeldItems.rockyHelmet) {
            // The user must hold nothing both as a battle item and as its Pokémon's ItemStack, the
            // latter compared by reference against the ItemStack constant.
            if (!user.hasHeldItem() && user.pokemon.getHeldItem() == ItemStack.f_41583_) {
                // The target must hold an item that it may lose to this user and that the user is
                // allowed to receive.
                if (target.hasHeldItem() && target.isItemRemovable(user) && user.isItemGivable(target.getHeldItem())) {
                    HeldItem item = target.getHeldItem();
                    user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), item.getLocalizedName());
                    user.setNewHeldItem(item);
                    target.setNewHeldItem(PixelmonItems.no_item);
                    // Registers the user and target pair with the battle controller for held-item
                    // return.
                    user.bc.enableReturnHeldItems(user, target);
                    // The stolen item reacts to the move that took it (a Life Orb's recoil).
                    user.getUsableHeldItem().postProcessAttackUser(user, target, user.attack);
                }

                // A second path for wild targets works on the raw ItemStack rather than the battle
                // HeldItem, moving the stack to the user and removing it from the target.
                if (target.pokemon.getHeldItem() != ItemStack.f_41583_ && target.isWildPokemon()) {
                    user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), target.pokemon.getHeldItem().m_41786_());
                    user.setHeldItem(target.pokemon.getHeldItem());
                    target.removeHeldItem();
                }

            }
        }
    }

    /**
     * Adds 25 weight for each non-ally target whose item could be taken: the user holds nothing,
     * the target's item has no negative effect, and the target's ability does not block removal.
     * Two such targets give 50.
     */
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        if (!userChoice.hitsAlly()) {
            Iterator targetIterator = userChoice.targets.iterator();

            while(targetIterator.hasNext()) {
                PixelmonWrapper target = (PixelmonWrapper)targetIterator.next();
                if (!pw.hasHeldItem() && target.hasHeldItem() && !target.getHeldItem().hasNegativeEffect() && !target.getBattleAbility(pw).preventsItemRemoval(pw, target)) {
                    userChoice.raiseWeight(25.0F);
                }
            }
        }

    }
}
