/*
 * Drains HP each turn from a seeded Pokémon to whichever Pokémon holds the seeder's position.
 * applyEffect places a new instance on the target that remembers the seeder. applyRepeatedEffect
 * deals the damage and hands it to whoever getReceiver finds. isPassable lets the status carry
 * over, and weightEffect favours targets that can still be seeded.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Leech Seed: the holder loses 1/8 of its max HP at the end of each turn and the Pokémon in the
 * seeder's position regains it (Liquid Ooze hurts it instead). Grass types cannot be seeded.
 */
public class Leech extends StatusBase {

    /**
     * The seeder. It is null for the no-argument constructor, in which case getReceiver finds no
     * one and the drain does nothing.
     */
    public transient PixelmonWrapper source;

    public Leech() {
        this(null);
    }

    public Leech(PixelmonWrapper source) {
        super(StatusType.Leech);
        this.source = source;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.Leech) || this.isImmune(target) || !target.addStatus(new Leech(user), user)) {
            // isImmune is checked again to choose between a no-effect message for Grass types and
            // a generic failure message.
            user.bc.sendToAll(this.isImmune(target) ? "pixelmon.battletext.noeffect" : "pixelmon.effect.effectfailed", target.getNickname());
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.seeded", target.getNickname());
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Element.GRASS);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Without a receiver, no damage is taken at all.
        PixelmonWrapper receiver = this.getReceiver(pw);
        if (receiver == null) {
            return;
        }
        // 100f / 8 is 12.5, the percentage for one eighth of max HP. The value doBattleDamage
        // returns, truncated to int, is what the receiver gets, and a result of zero or less ends
        // the step with no message.
        int drained = (int) pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 8), DamageTypeEnum.STATUS);
        if (drained <= 0) {
            return;
        }
        pw.bc.sendToAll("pixelmon.status.leechseed", pw.getNickname());
        // Liquid Ooze on the drained Pokémon turns the drain into damage to the receiver for the
        // same amount. Otherwise the receiver heals by that amount, changed by its held item,
        // unless it has Heal Block.
        if (pw.getBattleAbility() instanceof LiquidOoze) {
            receiver.doBattleDamage(pw, drained, DamageTypeEnum.ABILITY);
        } else if (!receiver.hasStatus(StatusType.HealBlock)) {
            receiver.healEntityBy(receiver.getUsableHeldItem().modifyHeal(receiver, drained));
        }
    }

    /** The Pokémon now in the seeder's position. */
    private PixelmonWrapper getReceiver(PixelmonWrapper pw) {
        if (this.source == null) {
            return null;
        }
        if (this.source.getOnBattleField() && this.source.isAlive()) {
            return this.source;
        }
        // When the seeder has left or fainted, the first living teammate in the same battle
        // position takes its place.
        for (PixelmonWrapper other : pw.bc.getTeamPokemon(this.source)) {
            if (other.battlePosition == this.source.battlePosition && other.isAlive()) {
                return other;
            }
        }
        return null;
    }

    @Override
    public boolean isPassable() {
        return true;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        for (PixelmonWrapper target : userChoice.targets) {
            if (!target.hasStatus(StatusType.Leech) && !this.isImmune(target)) {
                userChoice.raiseWeight(30);
            }
        }
    }
}
