/*
 * Works out the Hidden Power type from the parity of the six IVs and lets event listeners change
 * the result. In battle, the attack's type is overridden with that result when targets are chosen.
 * getOptimalIVs runs the same mapping backwards, building IVs of 30 or 31 that give a requested
 * type.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.HiddenPowerCalculateEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The type depends on the user's IVs. */
public class HiddenPower extends SpecialAttackBase {

    /**
     * Sixteen types, indexed by the 0 to 15 result of the IV formula.
     */
    private static final Element[] TYPES = {Element.FIGHTING, Element.FLYING, Element.POISON, Element.GROUND, Element.ROCK, Element.BUG, Element.GHOST, Element.STEEL,
            Element.FIRE, Element.WATER, Element.GRASS, Element.ELECTRIC, Element.PSYCHIC, Element.ICE, Element.DRAGON, Element.DARK};
    /**
     * Bit order for the formula: the IV of ORDER[i] supplies bit i of the sum.
     */
    private static final BattleStatsType[] ORDER = {BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPEED, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE};

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        attack.overrideType(getHiddenPowerType(user.pokemon, user.getStats().getIVs(), "Battle"));
    }

    public static Element getHiddenPowerType(IVStore ivs) {
        int sum = 0;
        for (int i = 0; i < ORDER.length; i++) {
            sum += (ivs.getStat(ORDER[i]) & 1) << i;
        }
        // sum runs from 0 to 63, so sum * 15 / 63 runs from 0 to 15. All odd IVs give 63 and Dark;
        // all even IVs give 0 and Fighting.
        return TYPES[sum * 15 / 63];
    }

    /** The Hidden Power type of pokemon (context names where it is asked for). */
    public static Element getHiddenPowerType(Pokemon pokemon, IVStore ivs, String context) {
        HiddenPowerCalculateEvent event = new HiddenPowerCalculateEvent(context, pokemon, getHiddenPowerType(ivs));
        // Listeners may replace the calculated value before it is returned.
        Pixelmon.EVENT_BUS.post(event);
        return event.getCalculatedValue();
    }

    /** The highest IVs that give the Hidden Power type. */
    public static IVStore getOptimalIVs(Element type) {
        int[] ivs = new int[ORDER.length];
        // Searching down from 63 returns the highest bit pattern that maps to the type. Setting 1
        // bits to 31 and 0 bits to 30 keeps each IV's parity.
        for (int bits = 63; bits >= 0; bits--) {
            if (TYPES[bits * 15 / 63] == type) {
                IVStore store = new IVStore();
                for (int i = 0; i < ORDER.length; i++) {
                    store.setStat(ORDER[i], (bits >> i & 1) == 1 ? 31 : 30);
                }
                return store;
            }
        }
        return new IVStore(ivs);
    }
}
