package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import net.minecraft.world.item.Item;

/**
 * PP Up raises a move's PP level by one, PP Max to the top level (3).
 */
public class PPUpItem extends PixelmonItem {

    public static final int MAX_PP_LEVEL = 3;

    public final boolean isMax;

    public PPUpItem(boolean isMax) {
        super(new Item.Properties());
        this.isMax = isMax;
    }

    /**
     * False when the slot is empty or the move's PP level is already at the top.
     */
    public boolean raisePP(PokemonLink pokemon, int moveIndex) {
        if (moveIndex < 0 || moveIndex >= 4) {
            return false;
        }
        Attack attack = pokemon.getMoveset().get(moveIndex);
        if (attack == null || attack.getPPLevel() >= MAX_PP_LEVEL) {
            return false;
        }
        // Max PP before the level change. The difference is added to current PP, so the gain shows
        // at once: max 35 → 42 at 20 PP gives 27.
        int gained = attack.getMaxPP();
        // PP Max jumps straight to level 3 whatever the current level.
        attack.setPPLevel(this.isMax ? MAX_PP_LEVEL : attack.getPPLevel() + 1);
        attack.setPP(attack.getPP() + attack.getMaxPP() - gained);
        pokemon.update(EnumUpdateType.Moveset);
        return true;
    }
}
