package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Lets an attack choose which Pokémon and which stats are compared when
 * calculating damage.
 */
public abstract class StatReplaceEffect extends SpecialAttackBase {
    /**
     * This method can be overriden so someone other than the user can be
     * chosen as the offensive pokemon. By default it just returns the user.
     *
     * @param user   The user of the attack.
     * @param target The target of the attack.
     * @param attack This is the attack effect that is being used
     * @return The PixelmonWrapper chosen to have its attack used.
     */
    public PixelmonWrapper getOffensiveStatPokemon(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Damage calculation reads offensive stats from whichever Pokémon this returns, so
        // overriders can use the target's or an ally's stat.
        return user;
    }

    /**
     * This method can be overriden so someone other than the target can be
     * chosen as the defensive pokemon. By default it just returns the target.
     *
     * @param user   The user of the attack.
     * @param target The target of the attack.
     * @param attack This is the attack effect that is being used
     * @return The PixelmonWrapper chosen to have its defense used.
     */
    public PixelmonWrapper getDefensiveStatPokemon(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Overriders returning someone else change whose defense absorbs the hit, not who takes
        // the damage.
        return target;
    }

    /**
     * This method can be used to change which offensive stat is used. By default
     * it uses attack or special attack depending on the attack's category.
     *
     * @param user   The user of the attack.
     * @param target The target of the attack.
     * @param attack This is the attack effect that is being used
     * @param statOwner The pixelmon wrapper whose stat is used
     * @return The stat we want to use as offensive stat.
     */
    public BattleStatsType getOffensiveStat(PixelmonWrapper user, PixelmonWrapper target, Attack attack,
                                                         PixelmonWrapper statOwner) {
        // Any category other than special, including status, falls back to physical attack.
        if (attack.getAttackCategory() == AttackCategory.SPECIAL)
            return BattleStatsType.SPECIAL_ATTACK;
        else
            return BattleStatsType.ATTACK;
    }

    /**
     * This method can be used to change which defensive stat is used. By default
     * it uses physical or special defense depending on the attack's category.
     *
     * @param user   The user of the attack.
     * @param target The target of the attack.
     * @param attack This is the attack effect that is being used.
     * @param statOwner The pixelmon wrapper whose stat is used
     * @return The stat we want to use as defensive stat.
     */
    public BattleStatsType getDefensiveStat(PixelmonWrapper user, PixelmonWrapper target, Attack attack,
                                                         PixelmonWrapper statOwner) {
        // Category alone decides here; statOwner is ignored by default, so a special move always
        // meets special defense unless overridden.
        if (attack.getAttackCategory() == AttackCategory.SPECIAL)
            return BattleStatsType.SPECIAL_DEFENSE;
        else
            return BattleStatsType.DEFENSE;
    }
}
