/*
 * Handles infatuation between Pokémon of opposite genders. The static infatuate check places a new
 * instance on the target that remembers the Pokémon it loves, and Destiny Knot can make that
 * Pokémon infatuated in return. canAttackThisTurn announces the love each turn and can cancel the
 * move on a random roll. Both canAttackThisTurn and applyRepeatedEffect remove the status once the
 * loved Pokémon is off the field or fainted. weightEffect steers the AI towards infatuating
 * suitable targets.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * The holder has fallen in love with a Pokémon of the other gender: half the time it cannot move.
 * It ends when that Pokémon leaves the field. A Destiny Knot holder infatuates the source back.
 */
public class Infatuated extends StatusBase {

    /**
     * The Pokémon the holder is infatuated with. It is null for the no-argument constructor, and
     * canAttackThisTurn treats a null value as gone and removes the status.
     */
    public transient PixelmonWrapper originalPokemon;

    public Infatuated() {
        this(null);
    }

    public Infatuated(PixelmonWrapper originalPokemon) {
        super(StatusType.Infatuated);
        this.originalPokemon = originalPokemon;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // checkChance decides whether the effect triggers at all. When it does not, nothing
        // happens and no message is sent.
        if (this.checkChance(user.bc)) {
            infatuate(user, target, true);
        }
    }

    public static boolean infatuate(PixelmonWrapper user, PixelmonWrapper target, boolean showMessage) {
        Gender userGender = user.getGender();
        Gender targetGender = target.getGender();
        // The genders must differ and neither may be NONE, so a genderless Pokémon can neither
        // infatuate nor be infatuated. For example, male against female passes, and male against
        // male fails.
        boolean opposite = userGender != targetGender && userGender != Gender.NONE && targetGender != Gender.NONE;
        if (!opposite || target.hasStatus(StatusType.Infatuated) || !target.addStatus(new Infatuated(user), user, showMessage ? ChatHandler.getMessage("pixelmon.effect.fallinlove", target.getNickname()) : null)) {
            // The failure message and failed attack only apply when messages are on and the move
            // does no damage. A damaging move with a side chance to infatuate does not fail as a
            // whole.
            if (showMessage && user.attack != null && !Attack.dealsDamage(user.attack)) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        // Checks the target's usable held item. The return infatuation is skipped if the user is
        // already infatuated.
        if (target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.destinyKnot && !user.hasStatus(StatusType.Infatuated)) {
            user.addStatus(new Infatuated(target), target, ChatHandler.getMessage("pixelmon.effect.fallinlove", user.getNickname()));
        }
        return true;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (this.originalPokemon == null || !this.originalPokemon.getOnBattleField() || this.originalPokemon.isFainted()) {
            user.removeStatus(this, false);
            return true;
        }
        user.bc.sendToAll("pixelmon.status.inlove", user.getNickname(), this.originalPokemon.getNickname());
        // When the roll succeeds, the holder is immobilized and its move is cancelled.
        if (user.bc.random().nextRandomChance()) {
            user.bc.sendToAll("pixelmon.status.immobilizedbylove", user.getNickname());
            return false;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (this.originalPokemon == null || !this.originalPokemon.getOnBattleField() || this.originalPokemon.isFainted()) {
            pw.removeStatus(this, false);
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        for (PixelmonWrapper target : userChoice.targets) {
            // Uses the same gender test as infatuate, limited to foes that are not yet infatuated.
            // Each such target raises the choice's weight.
            if (!pw.isSameTeam(target) && !target.hasStatus(StatusType.Infatuated) && pw.getGender() != target.getGender() && pw.getGender() != Gender.NONE && target.getGender() != Gender.NONE) {
                userChoice.raiseWeight(this.getWeightWithChance(40));
            }
        }
    }
}
