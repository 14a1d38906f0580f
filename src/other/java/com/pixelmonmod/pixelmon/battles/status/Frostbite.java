/*
 * Implements frostbite as a persistent status. frostbite applies it after rejecting Ice-type
 * targets and targets already holding a non-volatile status, applyRepeatedEffect deals end-of-turn
 * damage, and modifyPowerAndAccuracyUser halves special move power. Move effects roll through
 * applyEffect, which temporarily raises the shared Chance modifier in Hail. The holder is never
 * stopped from attacking; a move with a Thaw effect just cures it. weightEffect scores moves for
 * the battle AI.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Thaw;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

/** Steals 1/16 of a Pokemon's max HP each turn, IMMUNE if type Ice, cannot stack with other primary status conditions, halves the power of the user's special moves. */
public class Frostbite extends StatusPersist
{
    private final static transient float AI_WEIGHT = 25;

    public Frostbite() { super(StatusType.Frostbite); }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // In hail the first Chance modifier's multiplier is set to 1.5 for the roll, then
        // restored, since it is the shared modifier itself, not a copy.
        ModifierBase boosted = null;
        // The multiplier is restored after the roll even when the roll misses, so later rolls see
        // the normal value. Only the first Chance modifier is changed.
        float original = 0f;
        if (user.bc.globalStatusController.hasStatus(StatusType.Hail))
            for (ModifierBase m : modifiers)
                if (m.type == ModifierType.Chance) {
                    boosted = m;
                    original = m.multiplier;
                    m.multiplier = 1.5f;
                    break;
                }
        boolean hit = checkChance();
        if (boosted != null) boosted.multiplier = original;
        if(hit) frostbite(user, target, user.attack, true);
    }

    /** Shorthand for handling all the checks for frostbiting someone. */
    public static boolean frostbite(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage)
    {
        // A null attack is treated as non-status and never marks the move failed.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // Ice is checked first, so an Ice target that also has a status gets the no-effect message
        // rather than the failed one.
        if(target.hasType(Element.ICE)) {
            if(showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if(target.hasNonVolatileStatus()) {
            if(showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        MutableComponent message = null;
        if(showMessage) message = ChatHandler.getMessage("pixelmon.effect.frostbitten", target.getNickname());
        boolean result = target.addStatus(new Frostbite(), user, message);
        // A refused addStatus fails a status move even when messages are off.
        if(!result && isStatusMove) user.setAttackFailed();
        return result;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack a)
    {
        // The loop stops at the first Thaw effect. With none, the status stays, and both paths
        // return true.
        for (int i = 0; i < a.getMove().effects.size(); ++i)
        {
            EffectBase e = a.getMove().effects.get(i);
            if (e instanceof Thaw)
            {
                user.removeStatus(this);
                break;
            }
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw)
    {
        Ability userAbility = pw.getBattleAbility();
        // Magic Guard skips both the damage and the message.
        if(userAbility instanceof MagicGuard) return;
        pw.bc.sendToAll("pixelmon.status.frostbitehurt", pw.getNickname());
        // 100 / 16 gives 6.25 percent of max HP per tick, which is 1/16, and the float division
        // keeps that fraction exact.
        int fraction = 16;
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / fraction), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) { return new Frostbite(); }

    /** Halve power of special moves. */
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack)
    {
        // Only special moves are halved, rounding up: 75 becomes 38 (37.5 rounded up), and 1 stays
        // 1. Physical and status moves pass unchanged.
        if (attack.getAttackCategory() == AttackCategory.SPECIAL)
            return new int[] {(int)Math.ceil(power / 2f), accuracy};
        return new int[] {power, accuracy};
    }

    /** Pokemon who are type Ice cannot be frostbitten. */
    @Override
    public boolean isImmune(PixelmonWrapper pokemon) { return pokemon.hasType(Element.ICE); }

    @Override
    public String getCureMessage() { return "pixelmon.status.frostbitecure"; }

    @Override
    public String getCureMessageItem() { return "pixelmon.status.frostbitecureitem"; }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        boolean offensive = userChoice.isOffensiveMove();
        float weight = getWeightWithChance(AI_WEIGHT);
        // Offensive moves count only when they are middle tier and not aimed at allies.
        if (offensive && !userChoice.isMiddleTier()) return;
        boolean hitsAlly = userChoice.hitsAlly();
        if (offensive && hitsAlly) return;
        ArrayList<PixelmonWrapper> opponents = pw.getOpponentPokemon();
        for (PixelmonWrapper target : userChoice.targets)
        {
            // For offensive moves, targets that frostbite refuses (Ice type or already statused)
            // are skipped.
            if(offensive && !frostbite(pw, target, userChoice.attack, false)) continue;
            Ability ability = target.getBattleAbility();
            boolean beneficial = ability instanceof MarvelScale || ability instanceof QuickFeet;
            // Marvel Scale or Quick Feet on an ally makes the status a benefit. This branch runs
            // before the XOR and adds weight unless the ally's moveset has a special move, which
            // frostbite would halve.
            if (beneficial && hitsAlly)
            {
                //The ally benefits from the status, unless it relies on special moves
                if(!target.getMoveset().hasAttackCategory(AttackCategory.SPECIAL))
                    userChoice.raiseWeight(weight);
                continue;
            }
            // This is reached only when beneficial and hitsAlly are not both true. It penalizes
            // helping an opponent that benefits, or hurting an ally without those abilities.
            if(beneficial ^ hitsAlly)
            {
                userChoice.raiseWeight(-weight);
                continue;
            }
            if(ability instanceof Synchronize) continue;
            pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Frostbite(), opponents, bestOpponentChoices);
            // A Magic Guard target still has its opponent options weighed, but it takes no damage,
            // so this move gains no weight for it.
            if(ability instanceof MagicGuard) continue;
            userChoice.raiseWeight(weight);
        }
    }
}
