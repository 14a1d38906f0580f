/*
 * Frostbite is a lasting status that takes a sixteenth of max health on each repeated-effect call
 * unless the holder has Magic Guard, halves the power of the holder's special moves, and is lifted
 * when the holder uses a move with a Thaw effect. Ice types are immune. applyEffect rolls the
 * move's chance, boosted during hail, and then calls the static frostbite helper. That helper
 * checks for an Ice type and an existing non-volatile status, then adds a fresh instance. The AI
 * weighting calls the same helper with processResults false, so it sends no messages and no
 * failure text.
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

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

public class Frostbite extends StatusPersist
{
    /**
     * Base weight passed to getWeightWithChance in weightEffect; the scaled value is added to or
     * taken from a move choice's weight.
     */
    private static final transient float AI_WEIGHT = 25;

    public Frostbite() {
        super(StatusType.Frostbite);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // During hail the first Chance modifier is scaled by 1.5, so a 10% chance becomes 15%.
        // The shared modifier is scaled in place for this roll only and only the first Chance entry is touched.
        ModifierBase hailChance = null;
        // The original multiplier is kept so the shared modifier can be put back after the roll.
        float originalMultiplier = 0f;
        if (user.bc.globalStatusController.hasStatus(StatusType.Hail)) {
            for (ModifierBase m : modifiers) {
                if (m.type == ModifierType.Chance) {
                    hailChance = m;
                    originalMultiplier = m.multiplier;
                    m.multiplier *= 1.5f;
                    break;
                }
            }
        }

        boolean chanceHit = checkChance(user.bc);
        // The multiplier is put back before acting on the result, so it is restored whether or not
        // the roll hit, and later rolls start from the unscaled value.
        if (hailChance != null) {
            hailChance.multiplier = originalMultiplier;
        }
        if (chanceHit) {
            // processResults is true here, so battle text is sent and a failing status move is
            // marked as failed.
            frostbite(user, target, user.attack, true);
        }
    }

    // Used in applyEffect and weightEffect
    public static boolean frostbite(PixelmonWrapper user, PixelmonWrapper target, Attack a, boolean processResults) {
        // Failure text and setAttackFailed apply only to status-category moves, so a damaging move
        // whose secondary frostbite fails still counts as a hit. A null attack counts as not a
        // status move.
        boolean isStatusMove = a != null && a.getAttackCategory() == AttackCategory.STATUS;

        // The Ice check comes first, so an Ice type that already has another status gets the
        // no-effect text rather than the effect-failed text.
        if (target.hasType(Element.ICE)) {
            if (processResults && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }

            return false;
        }
        if (target.hasNonVolatileStatus()) {
            if (processResults && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }

            return false;
        } else {
            // When processResults is false the message stays null, and addStatus is given no text.
            MutableComponent message = null;

            if (processResults) {
                message = ChatHandler.getMessage("pixelmon.effect.frostbitten", target.getNickname());
            }

            // The result reports whether addStatus accepted the new instance; a refused status
            // move is marked as failed.
            boolean result = target.addStatus(new Frostbite(), user, message);
            if (!result && isStatusMove) {
                user.setAttackFailed();
            }
            return result;
        }
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Looks through the effects of the move the holder is about to use. Any Thaw effect
        // removes frostbite first. Both paths return true, so frostbite never stops the holder
        // from attacking.
        for (int i = 0; i < attack.getMove().effects.size(); i++) {
            EffectBase e = attack.getMove().effects.get(i);
            if (e instanceof Thaw) {
                user.removeStatus(this);
                return true;
            }
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability userAbility = pw.getBattleAbility();
        if (!(userAbility instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.status.frostbitehurt", pw.getNickname());
            // 100f / 16 asks for 6.25 percent of max health; for 160 max HP that is 10 HP.
            int fraction = 16;
            pw.doBattleDamage(pw, pw.getPercentMaxHealth((100f / fraction)), DamageTypeEnum.STATUS);
        }
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // No fields are read from the tag, because the status stores no state of its own.
        return new Frostbite();
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getAttackCategory() == AttackCategory.SPECIAL) {
            // Special power is halved and rounded up, so 75 becomes 38 and 80 becomes 40. Accuracy
            // and non-special moves are left as they are.
            return new int[] {(int) Math.ceil(power / 2f), accuracy};
        }

        return new int[] {power, accuracy};
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.ICE);
    }

    @Override
    public String getCureMessage(){
        return "pixelmon.status.frostbitecure";
    }

    @Override
    public String getCureMessageItem(){
        return "pixelmon.status.frostbitecureitem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean userMove = userChoice.isOffensiveMove();
        float weight = getWeightWithChance(AI_WEIGHT);
        // Weighting runs only for non-offensive choices or middle-tier offensive ones.
        if (!userMove || userChoice.isMiddleTier()) {

            // An offensive move that hits an ally is left unweighted. shouldHelp marks
            // ally-targeting moves for the checks below.
            boolean shouldHelp = userChoice.hitsAlly();
            if (userMove && shouldHelp) {
                return;
            }

            List<PixelmonWrapper> opponents = pw.getOpponentPokemon();

            for (PixelmonWrapper target : userChoice.targets) {
                // For offensive choices, a target that the helper reports as not frostbitten adds
                // no weight.
                if (userMove && !Frostbite.frostbite(pw, target, userChoice.attack, false)) {
                    continue;
                }

                Ability ability = target.getBattleAbility();
                // Marvel Scale and Quick Feet holders count as gaining from a status.
                boolean beneficial = (ability instanceof MarvelScale) || (ability instanceof QuickFeet);

                if (beneficial && shouldHelp) {
                    // An ally with one of these abilities is only worth frostbiting if it has no
                    // special moves, since frostbite halves special power.
                    if (!target.getMoveset().hasAttackCategory(AttackCategory.SPECIAL)) {
                        userChoice.raiseWeight(weight);
                    }
                } else if (beneficial ^ shouldHelp) {
                    userChoice.raiseWeight(-weight);
                } else {
                    // Synchronize targets are skipped and add no weight either way.
                    if (ability instanceof Synchronize) {
                        continue;
                    }


                    // Reaching this point means an opponent without a helpful ability, so the AI
                    // weighs how frostbite changes that opponent's options.
                    pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Frostbite(), opponents, bestOpponentChoices);

                    // Slightly encourage for damage
                    if (!(ability instanceof MagicGuard)) {
                        userChoice.raiseWeight(weight);
                    }
                }
            }
        }
    }
}
