package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Fired when a participant uses an item from the bag in battle. Cancelling it stops the item being
 * used.
 */
@Cancelable
public class UseBattleItemEvent extends BattleEvent {

    private final BattleParticipant participant;
    /**
     * Null when the item is not used on a single Pokémon. Check before use.
     */
    @Nullable
    private final PixelmonWrapper target;
    private final ItemStack stack;

    /**
     * The battle is passed in directly rather than read from the participant, so both are kept
     * exactly as given.
     */
    public UseBattleItemEvent(BattleController bc, BattleParticipant participant, @Nullable PixelmonWrapper target, ItemStack stack) {
        super(bc);
        this.participant = participant;
        this.target = target;
        this.stack = stack;
    }

    public BattleParticipant getParticipant() {
        return this.participant;
    }

    /**
     * The Pokémon the item is used on, if any.
     */
    @Nullable
    public PixelmonWrapper getTarget() {
        return this.target;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
