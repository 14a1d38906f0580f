/*
 * Implements a persistent drowsiness condition. Moves apply it through drowsy, which refuses
 * targets already holding a non-volatile status, and each turn the holder may lose its action. It
 * also scales move power through modifyPowerAndAccuracyTarget and scores moves for the battle AI
 * in weightEffect. It holds no state, so restoring from NBT just makes a new instance.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WakeUp;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

/** Inflicted when a move makes a Pokemon drowsy. */
public class Drowsy extends StatusPersist
{
    private final static transient float AI_WEIGHT = 25;

    public Drowsy() { super(StatusType.Drowsy); }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) { if(checkChance()) drowsy(user, target, user.attack, true); }

    /**
     * If any effect of the chosen move is a WakeUp, the drowsiness ends and the move goes ahead
     * with no roll. Otherwise the drowsy message always shows, and the turn is then lost with
     * chance 0.5 while Hail is active, or 0.33 otherwise.
     */
    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack a)
    {
        for (int i = 0; i < a.getMove().effects.size(); ++i)
        {
            EffectBase e = a.getMove().effects.get(i);
            if (e instanceof WakeUp)
            {
                user.removeStatus(this);
                return true;
            }
        }
        user.bc.sendToAll("pixelmon.status.drowsy", user.getNickname());
        if (RandomHelper.getRandomChance(user.bc.globalStatusController.hasStatus(StatusType.Hail) ? .5f : .33f))
        {
            user.bc.sendToAll("pixelmon.status.drowsymiss", user.getNickname());
            return false;
        }
        return true;
    }

    /** Shorthand for handling all drowsy checks. */
    public static boolean drowsy(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage)
    {
        // A null attack counts as non-status, so it never marks a move failed.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // The failure message and setAttackFailed happen only for status moves with messages on. A
        // damaging move with a drowsy side effect fails silently.
        if(target.hasNonVolatileStatus()) {
            if(showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        MutableComponent message = null;
        if(showMessage) message = ChatHandler.getMessage("pixelmon.effect.drowsy", target.getNickname());
        boolean result = target.addStatus(new Drowsy(), user, message);
        // This marks failure whether or not messages are shown.
        if(!result && isStatusMove) user.setAttackFailed();

        return result;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) { return new Drowsy(); }

    /**
     * Divides power by 0.75 and rounds up, leaving accuracy alone: 90 becomes 120, and 50 becomes
     * 67 (66.67 rounded up).
     */
    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) { return new int[] {(int)Math.ceil(power / .75f), accuracy}; }

    @Override
    public String getCureMessage() { return "pixelmon.status.drowsycure"; }

    @Override
    public String getCureMessageItem() { return "pixelmon.status.drowsycureitem"; }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        boolean offensive = userChoice.isOffensiveMove();
        float weight = getWeightWithChance(AI_WEIGHT);
        // Offensive moves count only when they are middle tier and not aimed at allies; status
        // moves are weighed for every target.
        if (offensive && !userChoice.isMiddleTier()) return;
        boolean hitsAlly = userChoice.hitsAlly();
        if (offensive && hitsAlly) return;
        ArrayList<PixelmonWrapper> opponents = pw.getOpponentPokemon();
        for (PixelmonWrapper target : userChoice.targets)
        {
            if(offensive && !drowsy(pw, target, userChoice.attack, false)) continue;
            Ability ability = target.getBattleAbility();
            boolean beneficial = ability instanceof MarvelScale || ability instanceof QuickFeet;
            // The weight is negative when exactly one of these holds: the status is given to an
            // opponent that benefits through Marvel Scale or Quick Feet, or to an ally without
            // those abilities.
            if (beneficial ^ hitsAlly)
            {
                userChoice.raiseWeight(-weight);
                continue;
            }
            // Synchronize targets get no weight either way.
            if(ability instanceof Synchronize) continue;
            pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Drowsy(), opponents, bestOpponentChoices);
            userChoice.raiseWeight(weight);
        }
    }
}
