/*
 * Freezing goes through the static freeze helper, which checks whether the target can be frozen
 * and adds a fresh Freeze with a message. While frozen, each attempt to move first looks for a
 * thawing effect on the chosen move, then rolls a 20% chance to thaw, and otherwise blocks the
 * move. Direct damage from a move can also thaw the holder. Every thaw path goes through the
 * private thaw helper, so removal and message always happen together.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SheerForce;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Thaw;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * The holder cannot move; it thaws with a 20% chance each turn, when it uses a thawing move or when
 * a Fire move (or a thawing move like Scald) hits it. Ice types and Pokémon in harsh sunlight
 * cannot be frozen.
 */
public class Freeze extends StatusPersist {

    /** Set by tests to keep the holder from thawing by chance. */
    public transient boolean doesNotMelt = false;

    public Freeze() {
        super(StatusType.Freeze);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The chance roll belongs to the move's secondary effect; freeze does the legality checks
        // and reports whether the status was added.
        if (this.checkChance(user.bc)) {
            freeze(user, target);
        }
    }

    public static boolean freeze(PixelmonWrapper user, PixelmonWrapper target) {
        // Returns false with no message when the target cannot be frozen.
        if (target.hasType(Element.ICE) || target.hasNonVolatileStatus() || target.bc.globalStatusController.getWeather() instanceof Sunny) {
            return false;
        }
        return target.addStatus(new Freeze(), user, ChatHandler.getMessage("pixelmon.effect.frozesolid", target.getNickname()));
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.ICE);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // A move with an effect that thaws its user frees the holder and is used this same turn;
        // this check comes before the random roll, so such moves never stay blocked.
        for (EffectBase effect : attack.getEffects()) {
            if (effect.shouldThawUser(user)) {
                this.thaw(user);
                return true;
            }
        }
        // doesNotMelt skips only the random thaw; thawing moves and Fire hits still free the
        // holder.
        if (!this.doesNotMelt && user.bc.random().nextPercentageChance(20)) {
            this.thaw(user);
            return true;
        }
        user.bc.sendToAll("pixelmon.status.frozensolid", user.getNickname());
        return false;
    }

    private void thaw(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
        pw.bc.sendToAll("pixelmon.status.breakice", pw.getNickname());
    }

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damageType) {
        // Only direct damage from a damaging move can thaw, and a fainted holder is left alone.
        if (attack == null || !damageType.isDirect() || attack.getAttackCategory() == AttackCategory.STATUS || pokemon.isFainted()) {
            return;
        }
        // Fire moves always thaw. A move with the Thaw effect thaws unless its user is present and
        // has Sheer Force; a null user still counts as a thaw.
        boolean thaws = attack.getType() == Element.FIRE
                || attack.hasEffect(Thaw.class) && !(user != null && user.getBattleAbility() instanceof SheerForce);
        if (thaws) {
            this.thaw(pokemon);
        }
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // Freeze stores no data of its own, so restoring ignores the tag and returns a fresh
        // instance.
        return new Freeze();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.freezecured";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.freezecureditem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // AI weighting skips moves aimed at allies and adds weight scaled by the chance for each
        // target that has no non-volatile status and is not Ice type.
        if (userChoice.hitsAlly()) {
            return;
        }
        for (PixelmonWrapper target : userChoice.targets) {
            if (!target.hasNonVolatileStatus() && !this.isImmune(target)) {
                userChoice.raiseWeight(this.getWeightWithChance(50));
            }
        }
    }
}
