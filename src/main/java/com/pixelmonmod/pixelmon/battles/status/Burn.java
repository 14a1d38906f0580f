/*
 * Implements the burn non-volatile status. applyEffect rolls the effect chance and passes to the
 * static burn helper, which BurningBulwark also calls directly. burn checks Fire type and any
 * existing non-volatile status before adding a fresh Burn, and marks status moves failed when
 * nothing lands. applyRepeatedEffect deals the per-turn damage, restoreFromNBT rebuilds a Burn
 * from saved data, and weightEffect scores candidate moves for the battle AI.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Guts;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Heatproof;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Loses 1/16 of max HP at the end of each turn (1/32 with Heatproof); the damage of the holder's
 * physical moves is halved by the damage calculation. Fire types cannot be burned.
 */
public class Burn extends StatusPersist {

    public Burn() {
        super(StatusType.Burn);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.checkChance(user.bc)) {
            burn(user, target, user.attack, true);
        }
    }

    /**
     * Returns whether a Burn was added. attack may be null, as in the contact callbacks; then no
     * failure message is sent and the attack is never marked failed.
     */
    public static boolean burn(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // A Fire target always refuses; the no-effect message appears only for status moves with
        // showMessage set.
        if (target.hasType(Element.FIRE)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // Any existing non-volatile status blocks the burn; the message reads already burned only
        // when that status is Burn itself.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll(target.hasStatus(StatusType.Burn) ? "pixelmon.effect.alreadyburned" : "pixelmon.effect.effectfailed", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // The burnt message goes to addStatus only when showMessage is set, and a refused add
        // fails the move only for status moves.
        boolean result = target.addStatus(new Burn(), user, showMessage ? ChatHandler.getMessage("pixelmon.effect.burnt", target.getNickname()) : null);
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.FIRE);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Magic Guard skips both the message and the damage.
        if (pw.getBattleAbility() instanceof MagicGuard) {
            return;
        }
        pw.bc.sendToAll("pixelmon.status.hurtbyburn", pw.getNickname());
        // Heatproof halves the chip to 100f/32 = 3.125 percent: a 320 max HP holder loses 10
        // instead of 20.
        float fraction = pw.getBattleAbility() instanceof Heatproof ? 100f / 32 : 100f / 16;
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(fraction), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // Burn holds no extra state, so the saved tag is not read.
        return new Burn();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.burncured";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.burncureditem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean offensive = userChoice.isOffensiveMove();
        // Offensive moves are scored only when they are middle-tier and do not hit an ally;
        // non-offensive moves always go on to scoring.
        if (offensive && (!userChoice.isMiddleTier() || userChoice.hitsAlly())) {
            return;
        }
        // Base weight 25, scaled by the effect's chance.
        float weight = this.getWeightWithChance(25);
        boolean hitsAlly = userChoice.hitsAlly();
        for (PixelmonWrapper target : userChoice.targets) {
            if (target.hasNonVolatileStatus() || this.isImmune(target)) {
                continue;
            }
            Ability ability = target.getBattleAbility();
            boolean desirable = ability instanceof Guts || ability instanceof MarvelScale || ability instanceof QuickFeet;
            // The XOR flips the sign for allies: burning a foe with Guts, Marvel Scale or Quick
            // Feet, or an ally without them, lowers the weight.
            if (desirable ^ hitsAlly) {
                userChoice.raiseWeight(-weight);
            } else if (!(ability instanceof Synchronize)) {
                pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Burn(), pw.getOpponentPokemon(), bestOpponentChoices);
                if (target.getMoveset().hasAttackCategory(AttackCategory.PHYSICAL)) {
                    userChoice.raiseWeight(weight);
                }
                if (!(ability instanceof MagicGuard)) {
                    userChoice.raiseWeight(weight / 2);
                }
            }
        }
    }
}
