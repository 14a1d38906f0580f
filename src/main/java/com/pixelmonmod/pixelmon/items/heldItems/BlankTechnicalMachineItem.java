package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A blank disc of the given kind (TM or TR) on which a move can be recorded. When its holder uses a move of
 * the disc's set, the move is imprinted in the stack's "tm" tag (its id). Otherwise it does nothing in battle.
 */
public class BlankTechnicalMachineItem extends HeldItem {

    public final TMType type;

    public BlankTechnicalMachineItem(TMType type) {
        super(EnumHeldItems.other, new Item.Properties());
        this.type = type;
    }

    public TMType getType() {
        return this.type;
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        ITechnicalMove move = null;
        // No break: if several entries share the attack name, the last one found is recorded.
        for (ITechnicalMove technicalMove : this.type.getMoves()) {
            if (technicalMove.getAttackName().equals(attack.getMove().getAttackName())) {
                move = technicalMove;
            }
        }
        if (move == null) {
            return;
        }
        // the battle's copy of the stack and the Pokémon's own stack (read outside the battle) both record it
        imprint(user.getHeldItemStack(), move);
        ItemStack ownStack = user.pokemon.getHeldItem();
        // The second write is skipped when both refer to the same stack, or when the Pokémon's own
        // stack is not this disc.
        if (ownStack != null && ownStack.m_41720_() == this && ownStack != user.getHeldItemStack()) {
            imprint(ownStack, move);
        }
    }

    /** Records move on a disc that holds none yet. */
    private static void imprint(ItemStack stack, ITechnicalMove move) {
        CompoundTag compound = stack.m_41698_("tm");
        // An id already present is kept, so the first move recorded stays on the disc.
        if (!compound.m_128441_("id")) {
            compound.m_128405_("id", move.getId());
        }
    }
}
