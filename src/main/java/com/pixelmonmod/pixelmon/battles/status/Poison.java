/*
 * Regular poison, plus the shared machinery that PoisonBadly builds on. The protected poison
 * helper takes a status instance and a message, so both types run the same checks for immunity,
 * existing status and addStatus. getDamagePercent and copyNew are the points a subclass overrides.
 * applyRepeatedEffect runs each end of turn and resolves Poison Heal and Magic Guard before any
 * damage is dealt.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Guts;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.PoisonHeal;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ToxicBoost;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Loses 1/8 of max HP at the end of each turn (Poison Heal heals it instead). Poison and Steel
 * types cannot be poisoned (Corrosion ignores that).
 */
public class Poison extends StatusPersist {

    public Poison() {
        super(StatusType.Poison);
    }

    /**
     * Lets PoisonBadly pass its own status type.
     */
    protected Poison(StatusType type) {
        super(type);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A failed chance roll does nothing and does not mark the move failed.
        if (this.checkChance(user.bc)) {
            poison(user, target, user.attack, true);
        }
    }

    public static boolean poison(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        return poison(user, target, attack, showMessage, new Poison(), "pixelmon.effect.poisoned");
    }

    /**
     * The caller supplies status and message, so one path serves both poison types. Messages and
     * setAttackFailed follow the same rules as Paralysis.paralyze: only status moves with
     * showMessage get them.
     */
    protected static boolean poison(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage, Poison status, String message) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // Poison and Steel types are immune unless the user's ability ignores that immunity for
        // this status type.
        if (status.isImmune(target) && !user.getBattleAbility().ignoresStatusTypeImmunity(target, status.type)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                // Either poison type already present gives the already-poisoned message; any other
                // non-volatile status gives the generic failure.
                user.bc.sendToAll(target.hasStatus(StatusType.Poison, StatusType.PoisonBadly) ? "pixelmon.effect.alreadypoisoned" : "pixelmon.effect.effectfailed", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user, showMessage ? ChatHandler.getMessage(message, target.getNickname()) : null);
        // A rejected addStatus fails a status move even when showMessage is false.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.POISON, Element.STEEL);
    }

    /** The fraction of max HP (in percent) lost this turn. */
    protected float getDamagePercent(PixelmonWrapper pw) {
        // A fixed 12.5 percent; PoisonBadly overrides this with a counter that grows on each call.
        return 100f / 8;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability ability = pw.getBattleAbility();
        // Computed before the ability checks, so PoisonBadly's counter advances even on turns
        // where Poison Heal heals or Magic Guard prevents the damage.
        float percent = this.getDamagePercent(pw);
        if (ability instanceof PoisonHeal) {
            // There is no heal at full HP or under Heal Block, and the return below skips the
            // damage either way.
            if (!pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
                pw.bc.sendToAll("pixelmon.abilities.poisonheal", pw.getNickname());
                // Always heals 1/8, even under bad poison where the damage fraction would be
                // larger.
                pw.healEntityBy(pw.getPercentMaxHealth(100f / 8));
            }
            return;
        }
        // Magic Guard skips both the message and the damage.
        if (ability instanceof MagicGuard) {
            return;
        }
        pw.bc.sendToAll("pixelmon.status.hurtbypoison", pw.getNickname());
        // e.g. 12.5 percent of 200 max HP is 25, with the holder as its own damage source.
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(percent), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // Nothing is read from nbt; a plain Poison is returned.
        return new Poison();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.poisoncured";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.poisoncureditem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean offensive = userChoice.isOffensiveMove();
        if (offensive && (!userChoice.isMiddleTier() || userChoice.hitsAlly())) {
            return;
        }
        // The chance passed to getWeightWithChance is 35 for bad poison and 25 for regular poison.
        float weight = this.getWeightWithChance(this.type == StatusType.PoisonBadly ? 35 : 25);
        boolean hitsAlly = userChoice.hitsAlly();
        for (PixelmonWrapper target : userChoice.targets) {
            // Targets that already have a status, and Poison or Steel types, add no weight.
            if (target.hasNonVolatileStatus() || this.isImmune(target)) {
                continue;
            }
            Ability ability = target.getBattleAbility();
            // These abilities gain from being poisoned, so by the XOR below, poisoning an opponent
            // that has one lowers the weight, and so does poisoning an ally that has none.
            boolean desirable = ability instanceof Guts || ability instanceof MarvelScale || ability instanceof QuickFeet || ability instanceof PoisonHeal || ability instanceof ToxicBoost;
            if (desirable ^ hitsAlly) {
                userChoice.raiseWeight(-weight);
            } else if (!(ability instanceof Synchronize)) {
                // copyNew gives the AI a fresh instance of the matching poison type to weigh the
                // opponent's options against.
                pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, this.copyNew(), pw.getOpponentPokemon(), bestOpponentChoices);
                // Magic Guard targets take no poison damage, so their opponent options are still
                // weighed but this choice's weight is not raised.
                if (!(ability instanceof MagicGuard)) {
                    userChoice.raiseWeight(weight);
                }
            }
        }
    }

    /** A fresh instance of this poison status. */
    protected StatusPersist copyNew() {
        // PoisonBadly overrides this so the AI weighs bad poison rather than regular poison.
        return new Poison();
    }
}
