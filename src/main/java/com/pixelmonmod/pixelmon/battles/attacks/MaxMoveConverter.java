/*
 * Turns a chosen Attack into a new Attack marked as a Max Move. Status moves become Max Guard.
 * Damaging moves become the Max Move of their type, chosen by getMaxMoveForType, with power from
 * getMaxPower and the original category kept. The G-Max path first builds that ordinary Max Move
 * and swaps in the species' entry from G_MAX_MOVES only when the entry's type equals the Max
 * Move's type. Each result points back to the chosen Attack through originalMove and copies its
 * pp.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a move into the Max Move a dynamaxed Pokémon uses instead: Max Guard for status moves,
 * otherwise the Max Move of the move's type with the move's Max power.
 */
public class MaxMoveConverter {

    /**
     * With no user, the Max Move's type comes from the move's own attack type rather than from
     * predictType.
     */
    public static Attack getMaxMoveFromAttack(Attack attack) {
        return getMaxMoveFromAttack(attack, null);
    }

    public static Attack getMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user) {
        // The category test, the type and the Max power below all read this move, not attack
        // directly.
        ImmutableAttack move = attack.getActualMove();
        RegistryValue<ImmutableAttack> maxMove;
        if (move.getAttackCategory() == AttackCategory.STATUS) {
            maxMove = AttackRegistry.MAX_GUARD;
        } else {
            // With a user, the type comes from attack.predictType(user), so the Max Move follows
            // the type the move is predicted to have for that Pokémon. Without one, the move's
            // declared type is used.
            maxMove = getMaxMoveForType(user == null ? move.getAttackType() : attack.predictType(user));
        }
        Attack max = new Attack(maxMove);
        max.isMax = true;
        // originalMove links back to the chosen attack, and pp takes its value at the moment of
        // conversion.
        max.originalMove = attack;
        max.pp = attack.pp;
        // Status moves skip this block, so Max Guard keeps its own power and category.
        if (move.getAttackCategory() != AttackCategory.STATUS) {
            // For example, a move with no Max power of its own, base power 90 and a type other
            // than Fighting or Poison gets 130. fixedPower and movePower both take that value.
            max.fixedPower = getMaxPower(move);
            max.movePower = max.fixedPower;
            // The Max Move keeps the chosen move's category, whatever category the Max Move itself
            // is registered with.
            max.overrideAttackCategory(move.getAttackCategory());
        }
        return max;
    }

    /**
     * This overload passes no user or species, so it returns the same result as
     * getMaxMoveFromAttack(attack).
     */
    public static Attack getGMaxMoveFromAttack(Attack attack) {
        return getMaxMoveFromAttack(attack);
    }

    public static Attack getGMaxMoveFromAttack(Attack attack, @Nullable PixelmonWrapper user, Species species, Stats form) {
        Attack max = getMaxMoveFromAttack(attack, user);
        // The lookup key is the species name lower-cased with Locale.ROOT, matching the lower-case
        // keys in G_MAX_MOVES. A null species or an unlisted name gives null.
        RegistryValue<ImmutableAttack> gMaxMove = species == null ? null : G_MAX_MOVES.get(species.getName().toLowerCase(Locale.ROOT));
        // Any of these cases returns the plain Max Move: no entry, an empty registry value, a
        // status move, or a G-Max Move whose type differs from the Max Move's type. getValueUnsafe
        // is only reached after the isEmpty check has passed.
        if (gMaxMove == null || gMaxMove.getValue().isEmpty() || attack.getActualMove().getAttackCategory() == AttackCategory.STATUS
                || gMaxMove.getValueUnsafe().getAttackType() != max.getMove().getAttackType()) {
            return max;
        }
        Attack gMax = new Attack(gMaxMove);
        gMax.isMax = true;
        gMax.originalMove = attack;
        gMax.pp = attack.pp;
        // Power is copied from the Max Move already built, so a G-Max Move and a Max Move always
        // get the same getMaxPower value.
        gMax.fixedPower = max.fixedPower;
        gMax.movePower = max.movePower;
        gMax.overrideAttackCategory(attack.getActualMove().getAttackCategory());
        return gMax;
    }

    /** The G-Max Move each species uses instead of the Max Move of the same type. */
    private static final Map<String, RegistryValue<ImmutableAttack>> G_MAX_MOVES = new HashMap<>();

    static {
        G_MAX_MOVES.put("venusaur", AttackRegistry.G_MAX_VINE_LASH);
        G_MAX_MOVES.put("charizard", AttackRegistry.G_MAX_WILDFIRE);
        G_MAX_MOVES.put("blastoise", AttackRegistry.G_MAX_CANNONADE);
        G_MAX_MOVES.put("butterfree", AttackRegistry.G_MAX_BEFUDDLE);
        G_MAX_MOVES.put("pikachu", AttackRegistry.G_MAX_VOLT_CRASH);
        G_MAX_MOVES.put("meowth", AttackRegistry.G_MAX_GOLD_RUSH);
        G_MAX_MOVES.put("machamp", AttackRegistry.G_MAX_CHI_STRIKE);
        G_MAX_MOVES.put("gengar", AttackRegistry.G_MAX_TERROR);
        G_MAX_MOVES.put("kingler", AttackRegistry.G_MAX_FOAM_BURST);
        G_MAX_MOVES.put("lapras", AttackRegistry.G_MAX_RESONANCE);
        G_MAX_MOVES.put("eevee", AttackRegistry.G_MAX_CUDDLE);
        G_MAX_MOVES.put("snorlax", AttackRegistry.G_MAX_REPLENISH);
        G_MAX_MOVES.put("garbodor", AttackRegistry.G_MAX_MALODOR);
        G_MAX_MOVES.put("melmetal", AttackRegistry.G_MAX_MELTDOWN);
        G_MAX_MOVES.put("rillaboom", AttackRegistry.G_MAX_DRUM_SOLO);
        G_MAX_MOVES.put("cinderace", AttackRegistry.G_MAX_FIREBALL);
        G_MAX_MOVES.put("inteleon", AttackRegistry.G_MAX_HYDROSNIPE);
        G_MAX_MOVES.put("corviknight", AttackRegistry.G_MAX_WIND_RAGE);
        G_MAX_MOVES.put("orbeetle", AttackRegistry.G_MAX_GRAVITAS);
        G_MAX_MOVES.put("drednaw", AttackRegistry.G_MAX_STONESURGE);
        G_MAX_MOVES.put("coalossal", AttackRegistry.G_MAX_VOLCALITH);
        G_MAX_MOVES.put("flapple", AttackRegistry.G_MAX_TARTNESS);
        G_MAX_MOVES.put("appletun", AttackRegistry.G_MAX_SWEETNESS);
        G_MAX_MOVES.put("sandaconda", AttackRegistry.G_MAX_SANDBLAST);
        G_MAX_MOVES.put("toxtricity", AttackRegistry.G_MAX_STUN_SHOCK);
        G_MAX_MOVES.put("centiskorch", AttackRegistry.G_MAX_CENTIFERNO);
        G_MAX_MOVES.put("hatterene", AttackRegistry.G_MAX_SMITE);
        G_MAX_MOVES.put("grimmsnarl", AttackRegistry.G_MAX_SNOOZE);
        G_MAX_MOVES.put("alcremie", AttackRegistry.G_MAX_FINALE);
        G_MAX_MOVES.put("copperajah", AttackRegistry.G_MAX_STEELSURGE);
        G_MAX_MOVES.put("duraludon", AttackRegistry.G_MAX_DEPLETION);
    }

    /** The Max power of a move: the move's own value, or one worked out from its base power. */
    public static int getMaxPower(ImmutableAttack move) {
        // A Max power set on the move itself, above 0, takes priority over the table below.
        if (move.getMaxPower() > 0) {
            return move.getMaxPower();
        }
        int power = move.getBasePower();
        // Fighting and Poison moves use the lower column of every bracket.
        boolean weak = move.getAttackType() == Element.FIGHTING || move.getAttackType() == Element.POISON;
        // A base power of 0 or below falls in this first bracket. For example, base power 65
        // reaches the "<= 70" bracket and gives 120, or 85 for a Fighting move. Anything above 140
        // gives 150, or 100.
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

    /**
     * Each listed element has its own Max Move; any element without a case here gets MAX_STRIKE.
     */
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
