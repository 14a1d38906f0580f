/*
 * Sandstorm weather that hurts every active Pokémon that is not immune at the end of each turn and
 * boosts Special Defense of Rock types while it is the current weather. isImmuneToDamage serves
 * both the damage step and the AI scoring in countBenefits.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Overcoat;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SandForce;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SandRush;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SandVeil;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Sandstorm: every Pokémon that is not Rock, Ground or Steel loses 1/16 of max HP at the end of
 * each turn; Rock types get 1.5x Special Defense.
 */
public class Sandstorm extends Weather {

    public Sandstorm() {
        // Five turns unless a count is passed in.
        this(5);
    }

    public Sandstorm(int turnsToGo) {
        super(StatusType.Sandstorm, turnsToGo, EnumHeldItems.smoothRock, "pixelmon.effect.sandstormstart", "pixelmon.status.sandstormrages", "pixelmon.status.sandstormsubsided", false, true);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new Sandstorm(turns);
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
        // Only active Pokémon that have not fainted are hurt.
        for (PixelmonWrapper pw : bc.getActiveUnfaintedPokemon()) {
            if (!this.isImmuneToDamage(pw)) {
                bc.sendToAll("pixelmon.status.buffetedbysandstorm", pw.getNickname());
                // The damage is 100/6.25... of max HP, that is one sixteenth: 160 max HP loses 10.
                pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 16), DamageTypeEnum.WEATHER);
            }
        }
    }

    /**
     * Immune when Rock, Ground or Steel, or with Magic Guard, Overcoat, Sand Force, Sand Rush or
     * Sand Veil, or holding usable Safety Goggles.
     */
    public boolean isImmuneToDamage(PixelmonWrapper pw) {
        Ability ability = pw.getBattleAbility();
        return pw.hasType(Element.ROCK, Element.GROUND, Element.STEEL) || ability instanceof MagicGuard || ability instanceof Overcoat
                || ability instanceof SandForce || ability instanceof SandRush || ability instanceof SandVeil
                || pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Only when this instance is the current weather.
        if (user.hasType(Element.ROCK) && user.bc.globalStatusController.getWeather() == this) {
            // The compound assignment casts back to int, so Special Defense 101 becomes 151.
            stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // AI score from 0 to 4: +1 if the user is immune, +1 if the target is not, +1 if the user
        // is Rock type, +1 for Shore Up or Weather Ball.
        int benefits = 0;
        if (this.isImmuneToDamage(user)) {
            benefits++;
        }
        if (!this.isImmuneToDamage(target)) {
            benefits++;
        }
        if (user.hasType(Element.ROCK)) {
            benefits++;
        }
        if (Attack.hasAttack(user.getBattleAI().getMoveset(user), AttackRegistry.SHORE_UP, AttackRegistry.WEATHER_BALL)) {
            benefits++;
        }
        return benefits;
    }
}
