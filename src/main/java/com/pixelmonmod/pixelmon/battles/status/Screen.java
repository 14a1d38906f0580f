/*
 * Base of side screens that cut the damage of covered moves against their side. Using one puts a
 * fresh instance on the user's side for 5 or 8 turns unless one is already up, and each instance
 * counts down each turn until it removes itself. Subclasses pick the moves covered through
 * reducesDamage and make instances through getNewInstance.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * Base of Reflect, Light Screen and Aurora Veil: a side status lasting 5 turns (8 with Light Clay)
 * that halves the damage of the moves it covers (2732/4096 when there are several Pokémon per side).
 * Critical hits and Infiltrator go through.
 */
public abstract class Screen extends StatusBase {

    /**
     * Turns left; applyRepeatedEffect lowers it by one each turn.
     */
    public int effectTurns;
    /**
     * The Pokémon that put up the screen; transient, so it is set by withUser rather than kept
     * with saved data.
     */
    protected transient PixelmonWrapper originalUser;
    protected transient String langStart;
    protected transient String langEnd;
    /**
     * Message for using the move while the screen is already up.
     */
    protected transient String langFail = "pixelmon.effect.alreadybarrier";

    public Screen(StatusType type, PixelmonWrapper originalUser, int effectTurns, String langStart, String langEnd) {
        super(type);
        this.originalUser = originalUser;
        this.effectTurns = effectTurns;
        this.langStart = langStart;
        this.langEnd = langEnd;
    }

    /** A new instance of this screen lasting effectTurns. */
    protected abstract Screen getNewInstance(int effectTurns);

    /** Whether the screen lowers the damage of attack. */
    protected abstract boolean reducesDamage(PixelmonWrapper target, Attack attack);

    /**
     * Sets the user and returns this, so it chains after getNewInstance.
     */
    public Screen withUser(PixelmonWrapper user) {
        this.originalUser = user;
        return this;
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A screen of the same type on the user's side makes the move fail.
        if (user.hasStatus(this.type)) {
            user.bc.sendToAll(this.langFail, user.getNickname());
            user.setAttackFailed();
            return;
        }
        // Light Clay lengthens the screen from 5 to 8 turns.
        int turns = user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.lightClay ? 8 : 5;
        // A new instance goes on the side, so this one does not carry the turn count.
        user.addTeamStatus(this.getNewInstance(turns).withUser(user), user);
        user.bc.sendToAll(this.langStart, user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Removed with the end message when the count reaches 0.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            pw.bc.sendToAll(this.langEnd, pw.getNickname());
        }
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Allies' moves, critical hits, status moves, moves the subclass does not cover and
        // Infiltrator users deal full damage.
        if (user.isSameTeam(target) || attack.wasCrit || attack.getAttackCategory() == AttackCategory.STATUS || !this.reducesDamage(target, attack)
                || user.getBattleAbility().isAbility(AbilityRegistry.INFILTRATOR)) {
            return damage;
        }
        // With more than one Pokémon per side the factor is 2732/4096, worked in long: 300 becomes
        // 200. With one it is halved: 300 becomes 150.
        if (user.bc.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon() > 1) {
            return (int) (damage * 2732L / 4096L);
        }
        return damage / 2;
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the turns left and the same user.
        return this.getNewInstance(this.effectTurns).withUser(this.originalUser);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // The AI gives no weight while this screen is already up.
        if (pw.hasStatus(this.type)) {
            return;
        }
        // Adds 30 once if any of the opponents' best moves is offensive and covered by this
        // screen.
        for (MoveChoice choice : bestOpponentChoices) {
            if (choice.isOffensiveMove() && this.reducesDamage(pw, choice.attack)) {
                userChoice.raiseWeight(30);
                return;
            }
        }
    }
}
