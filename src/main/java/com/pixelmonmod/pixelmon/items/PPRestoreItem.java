package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Base of the PP restoring items: 10 PP to a move, or all of it for the Max versions.
 */
public class PPRestoreItem extends PixelmonItem {

    public static final int RESTORE_AMOUNT = 10;

    protected final boolean allPP;

    public PPRestoreItem(boolean allPP) {
        super(new Item.Properties());
        this.allPP = allPP;
    }

    public boolean isAllPP() {
        return this.allPP;
    }

    /**
     * Restores PP of the move in the given slot; false when there is no move there or its PP is
     * already full.
     */
    public boolean restorePP(PokemonLink pokemon, int moveIndex, boolean allPP) {
        // Movesets have four slots; any other index fails before the moveset is read.
        if (moveIndex < 0 || moveIndex >= 4) {
            return false;
        }
        Attack attack = pokemon.getMoveset().get(moveIndex);
        // An empty slot or full PP returns false, which getMessage maps to the fail message.
        if (attack == null || attack.getPP() >= attack.getMaxPP()) {
            return false;
        }
        // Capped at the maximum: at 30/35 PP a 10 PP restore gives 35, not 40.
        attack.setPP(allPP ? attack.getMaxPP() : Math.min(attack.getMaxPP(), attack.getPP() + RESTORE_AMOUNT));
        pokemon.update(EnumUpdateType.Moveset);
        return true;
    }

    public String getMessage(boolean restored) {
        return restored ? "pixelmon.interaction.ppincrease" : "pixelmon.interaction.ppfail";
    }

    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack, int selectedMove) {
        // selectedMove is not used; this falls through to the three-argument version.
        return this.useFromBag(userWrapper, targetWrapper, stack);
    }
}
