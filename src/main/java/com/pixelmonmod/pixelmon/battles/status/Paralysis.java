/*
 * A persistent primary status. The static paralyze helper runs the checks shared by every source
 * of paralysis, and applyEffect calls it after the effect's chance roll. Once the status is on a
 * Pokémon, canAttackThisTurn and modifyStats apply its effects each turn. weightEffect scores
 * moves for the battle AI. restoreFromNBT rebuilds a plain instance, since the status keeps no
 * data.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Guts;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Halves Speed (not with Quick Feet) and the holder is fully paralysed a quarter of the time.
 * Electric types cannot be paralysed, and an Electric status move (Thunder Wave) does not affect
 * Pokémon immune to Electric moves.
 */
public class Paralysis extends StatusPersist {

    public Paralysis() {
        super(StatusType.Paralysis);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // checkChance rolls the effect's chance; on a miss nothing happens and the move is not
        // marked failed.
        if (this.checkChance(user.bc)) {
            paralyze(user, target, user.attack, true);
        }
    }

    /**
     * Messages and failure marking happen only for status moves with showMessage set, so a
     * damaging move's secondary paralysis fails silently.
     */
    public static boolean paralyze(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // A null attack counts as not being a status move.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // Immunity is checked first: any Electric type, or an Electric status move whose type
        // effectiveness against the target is 0.
        if (target.hasType(Element.ELECTRIC) || isStatusMove && attack.getType() == Element.ELECTRIC && attack.getTypeEffectiveness(user, target) == 0) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // Any existing non-volatile status blocks paralysis; the message tells a repeat paralysis
        // apart from other statuses.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll(target.hasStatus(StatusType.Paralysis) ? "pixelmon.effect.alreadyparalyzed" : "pixelmon.effect.effectfailed", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // The paralysed message is built only when showMessage is set; otherwise null is passed.
        boolean result = target.addStatus(new Paralysis(), user, showMessage ? ChatHandler.getMessage("pixelmon.effect.isparalyzed", target.getNickname()) : null);
        // A rejected addStatus still marks a status move as failed, even with showMessage off.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.ELECTRIC);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // A forced-chance battle forces the full paralysis too (MyceliumMightTests quick claw)
        if (user.bc.getRandomChance(25)) {
            // On this roll the holder's move is cancelled right after the message.
            user.bc.sendToAll("pixelmon.status.isparalyzed", user.getNickname());
            return false;
        }
        return true;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Quick Feet holders keep their Speed. For everyone else the value at the Speed stat index
        // is halved by integer division, e.g. 101 becomes 50.
        if (!(user.getBattleAbility() instanceof QuickFeet)) {
            stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
        }
        return stats;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // Nothing is read from nbt.
        return new Paralysis();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.paralysiscured";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.paralysiscureditem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean offensive = userChoice.isOffensiveMove();
        // Offensive moves are weighed only when they are middle tier and hit no ally;
        // non-offensive moves are always weighed.
        if (offensive && (!userChoice.isMiddleTier() || userChoice.hitsAlly())) {
            return;
        }
        // 25 is the same figure as the full-paralysis roll in canAttackThisTurn.
        float weight = this.getWeightWithChance(25);
        boolean hitsAlly = userChoice.hitsAlly();
        for (PixelmonWrapper target : userChoice.targets) {
            // Targets that already have a status, or are Electric type (isImmune), add no weight.
            if (target.hasNonVolatileStatus() || this.isImmune(target)) {
                continue;
            }
            Ability ability = target.getBattleAbility();
            boolean desirable = ability instanceof Guts || ability instanceof MarvelScale || ability instanceof QuickFeet;
            // XOR: paralysing an opponent that has Guts, Marvel Scale or Quick Feet lowers the
            // weight, and so does paralysing an ally that has none of them; the other two cases
            // fall through.
            if (desirable ^ hitsAlly) {
                userChoice.raiseWeight(-weight);
            } else if (!(ability instanceof Synchronize)) {
                pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Paralysis(), pw.getOpponentPokemon(), bestOpponentChoices);
                userChoice.raiseWeight(weight);
            }
        }
    }
}
