/*
 * Hail lasts five turns by default and passes Icy Rock and its start, continue and stop messages
 * to the Weather base. At each turn end it damages every active unfainted Pokémon that
 * isImmuneToDamage does not cover, and the same check guides the AI's benefit count. Blizzard
 * skips the accuracy check while this instance is the current weather.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.IceBody;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Overcoat;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SnowCloak;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Hail: every Pokémon that is not Ice type loses 1/16 of max HP at the end of each turn; Blizzard
 * cannot miss.
 */
public class Hail extends Weather {

    public Hail() {
        this(5);
    }

    public Hail(int turnsToGo) {
        super(StatusType.Hail, turnsToGo, EnumHeldItems.icyRock, "pixelmon.effect.hailstart", "pixelmon.status.hailcontinues", "pixelmon.status.hailstopped", false, true);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new Hail(turns);
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
        // For each Pokémon hit, the message is sent before the weather damage is dealt.
        for (PixelmonWrapper pw : bc.getActiveUnfaintedPokemon()) {
            if (!this.isImmuneToDamage(pw)) {
                bc.sendToAll("pixelmon.status.buffetedbyhail", pw.getNickname());
                pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 16), DamageTypeEnum.WEATHER);
            }
        }
    }

    public boolean isImmuneToDamage(PixelmonWrapper pw) {
        // Only a usable held item counts, so Safety Goggles that cannot be used give no
        // protection.
        Ability ability = pw.getBattleAbility();
        return pw.hasType(Element.ICE) || ability instanceof MagicGuard || ability instanceof Overcoat || ability instanceof IceBody
                || ability instanceof SnowCloak || pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Requiring the current weather to be this very instance keeps the bonus off when this
        // Hail is not the active weather; -1 marks the move as unable to miss.
        if (attack.isAttack(AttackRegistry.BLIZZARD) && user.bc.globalStatusController.getWeather() == this) {
            accuracy = -1;
        }
        return new int[]{power, accuracy};
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // AI scoring gives one point each when the user takes no hail damage, when the target does
        // take it, and when the user knows Blizzard, Aurora Veil or Weather Ball, for a result
        // from 0 to 3. For example, an Ice-type user with Blizzard against a non-Ice target scores
        // 3.
        int benefits = 0;
        if (this.isImmuneToDamage(user)) {
            benefits++;
        }
        if (!this.isImmuneToDamage(target)) {
            benefits++;
        }
        if (Attack.hasAttack(user.getBattleAI().getMoveset(user), AttackRegistry.BLIZZARD, AttackRegistry.AURORA_VEIL, AttackRegistry.WEATHER_BALL)) {
            benefits++;
        }
        return benefits;
    }
}
