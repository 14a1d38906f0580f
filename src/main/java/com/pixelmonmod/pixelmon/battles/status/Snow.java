package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.IceBody;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SnowCloak;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * Snow boosts Ice-type Defense by half instead of dealing residual damage.
 */
public class Snow extends Weather {

    public Snow() {
        this(5);
    }

    /**
     * Icy Rock is passed to the base class, which handles any turn extension for the holder.
     */
    public Snow(int turnsToGo) { // Default is 5 turns
        super(StatusType.Snow, turnsToGo, EnumHeldItems.icyRock, "pixelmon.effect.startsnow",
                "pixelmon.status.heavysnow", "pixelmon.status.snowstopped", false, false);
    }

    @Override
    /**
     * Create a new instance of this particular {@link Weather} instead of copying.
     * Utilised by copy().
     * @param turns The number of turns to be utilised by the new instance.
     * @return The newly made instance.
     */
    protected Weather getNewInstance(int turns) {
        return new Snow(turns);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Snow - Ice
        if (user.hasType(Element.ICE) && user.bc != null && user.bc.globalStatusController.getWeather() == this) {
            // The compound assignment multiplies as double and truncates back to int, so 101
            // Defense becomes 151.
            stats[BattleStatsType.DEFENSE.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    /**
     * Scores how much the AI side gains from snow; positive favours setting it, negative
     * discourages it.
     */
    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        int benefits = 0;
        List<Attack> moveset;

        // Ice Body & Snow Cloak
        Ability a;
        a = target.getBattleAbility();
        // The ability checked belongs to the target while the type and moves below come from the
        // user.
        if (a instanceof IceBody || a instanceof SnowCloak) ++benefits;

        // Ice type
        if (user.hasType(Element.ICE)) ++benefits;
        // The moveset is looked up relative to the target so move checks reflect this matchup.
        moveset = user.getBattleAI().getMoveset(target);

        // Blizzard & Weather Ball
        if (Attack.hasAttack(moveset, AttackRegistry.BLIZZARD, AttackRegistry.WEATHER_BALL)) ++benefits;

        // Solarbeam
        if (Attack.hasAttack(moveset, AttackRegistry.SOLAR_BEAM, AttackRegistry.SOLAR_BLADE)) --benefits;

        // Time Based Healing
        if (Attack.hasAttack(moveset, AttackRegistry.MOONLIGHT, AttackRegistry.MORNING_SUN, 	AttackRegistry.SYNTHESIS)) --benefits;

        return benefits;
    }

    @Override
    public StatusBase copy() {
        // The remaining turn count carries over so a copied weather keeps its duration.
        return new Snow(turnsToGo);
    }
}
