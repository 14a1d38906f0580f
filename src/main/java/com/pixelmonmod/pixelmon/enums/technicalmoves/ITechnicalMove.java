package com.pixelmonmod.pixelmon.enums.technicalmoves;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.TMType;

import java.util.List;
import java.util.Map;

/**
 * A technical machine or record: which set it belongs to (prefix), its number in the set and the
 * move it teaches.
 */
public interface ITechnicalMove {

    String prefix();

    int getId();

    String getAttackName();

    Map<Element, List<ITechnicalMove>> getTypeMap();

    /**
     * @return the generation of the set, read from the end of the prefix ("tm_gen8" and "tr_gen8" give 8)
     */
    default int getGeneration() {
        String prefix = this.prefix();
        int i = prefix.length();
        // Walks back over trailing digits only: for "tm_gen8" it stops at 'n' with i = 6 and
        // parses "8". A prefix with no trailing digits gives 0.
        while (i > 0 && Character.isDigit(prefix.charAt(i - 1))) {
            i--;
        }
        return i < prefix.length() ? Integer.parseInt(prefix.substring(i)) : 0;
    }

    /**
     * @return the move taught, or null if no move of that name is loaded
     */
    default ImmutableAttack getAttack() {
        return AttackRegistry.getAttackBase(this.getAttackName()).orElse(null);
    }

    static ITechnicalMove[] getAllFor(TMType type) {
        return type.getMoves();
    }

    /**
     * @return the machine of the set with that id, or null
     */
    static ITechnicalMove getMoveFor(TMType type, int id) {
        // Linear scan in the set's order; the first move with the id wins, and null comes back
        // when none matches.
        for (ITechnicalMove move : type.getMoves()) {
            if (move.getId() == id) {
                return move;
            }
        }
        return null;
    }
}
