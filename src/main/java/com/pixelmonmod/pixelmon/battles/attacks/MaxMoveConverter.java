package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * Turns a move into the Max Move a dynamaxed Pokémon uses instead: Max Guard for status moves,
 * otherwise the Max Move of the move's type with the move's Max power.
 */
public class MaxMoveConverter {

    public static Attack getMaxMoveFromAttack(Attack attack) {
        return getMaxMoveFromAttack(attack, null);
    }

    public static Attack getMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user) {
        ImmutableAttack move = attack.getActualMove();
        RegistryValue<ImmutableAttack> maxMove;
        if (move.getAttackCategory() == AttackCategory.STATUS) {
            maxMove = AttackRegistry.MAX_GUARD;
        } else {
            maxMove = getMaxMoveForType(user == null ? move.getAttackType() : attack.predictType(user));
        }
        Attack max = new Attack(maxMove);
        max.isMax = true;
        max.originalMove = attack;
        max.pp = attack.pp;
        if (move.getAttackCategory() != AttackCategory.STATUS) {
            max.fixedPower = getMaxPower(move);
            max.movePower = max.fixedPower;
            max.overrideAttackCategory(move.getAttackCategory());
        }
        return max;
    }

    public static Attack getGMaxMoveFromAttack(Attack attack) {
        return getMaxMoveFromAttack(attack);
    }

    public static Attack getGMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user, Species species, Stats form) {
        return getMaxMoveFromAttack(attack, user);
    }

    /** The Max power of a move: the move's own value, or one worked out from its base power. */
    public static int getMaxPower(ImmutableAttack move) {
        if (move.getMaxPower() > 0) {
            return move.getMaxPower();
        }
        int power = move.getBasePower();
        boolean weak = move.getAttackType() == Element.FIGHTING || move.getAttackType() == Element.POISON;
        if (power <= 0) {
            return weak ? 70 : 100;
        } else if (power <= 40) {
            return weak ? 70 : 90;
        } else if (power <= 50) {
            return weak ? 75 : 100;
        } else if (power <= 60) {
            return weak ? 80 : 110;
        } else if (power <= 70) {
            return weak ? 85 : 120;
        } else if (power <= 100) {
            return weak ? 90 : 130;
        } else if (power <= 140) {
            return weak ? 95 : 140;
        }
        return weak ? 100 : 150;
    }

    public static RegistryValue<ImmutableAttack> getMaxMoveForType(Element type) {
        switch (type) {
            case FIRE:
                return AttackRegistry.MAX_FLARE;
            case WATER:
                return AttackRegistry.MAX_GEYSER;
            case GRASS:
                return AttackRegistry.MAX_OVERGROWTH;
            case ELECTRIC:
                return AttackRegistry.MAX_LIGHTNING;
            case ICE:
                return AttackRegistry.MAX_HAILSTORM;
            case FIGHTING:
                return AttackRegistry.MAX_KNUCKLE;
            case POISON:
                return AttackRegistry.MAX_OOZE;
            case GROUND:
                return AttackRegistry.MAX_QUAKE;
            case FLYING:
                return AttackRegistry.MAX_AIRSTREAM;
            case PSYCHIC:
                return AttackRegistry.MAX_MINDSTORM;
            case BUG:
                return AttackRegistry.MAX_FLUTTERBY;
            case ROCK:
                return AttackRegistry.MAX_ROCKFALL;
            case GHOST:
                return AttackRegistry.MAX_PHANTASM;
            case DRAGON:
                return AttackRegistry.MAX_WYRMWIND;
            case DARK:
                return AttackRegistry.MAX_DARKNESS;
            case STEEL:
                return AttackRegistry.MAX_STEELSPIKE;
            case FAIRY:
                return AttackRegistry.MAX_STARFALL;
            default:
                return AttackRegistry.MAX_STRIKE;
        }
    }
}
