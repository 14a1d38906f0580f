/*
 * Implements PokemonLink for a Pokémon in battle by sending held item, health, level, moveset,
 * primary status, battle controller and update calls through its PixelmonWrapper. Methods this
 * class does not override still reach the stored Pokemon, which comes from wrapper.getPokemon(),
 * so experience, friendship, nature and the like keep using the stored data.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.links;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.items.HeldItem;
import net.minecraft.world.item.ItemStack;

/**
 * A link to a Pokémon in battle: reads and changes go through its PixelmonWrapper.
 */
public class WrapperLink extends PokemonLink {
    /**
     * Final, so every call on this link goes to the same battle wrapper.
     */
    protected final PixelmonWrapper wrapper;

    public WrapperLink(PixelmonWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public PixelmonWrapper getWrapper() {
        return this.wrapper;
    }

    @Override
    public Pokemon getPokemon() {
        return this.wrapper.getPokemon();
    }

    @Override
    public HeldItem getHeldItem() {
        return this.wrapper.getHeldItem();
    }

    @Override
    public ItemStack getHeldItemStack() {
        return this.wrapper.getHeldItemStack();
    }

    @Override
    public void setHeldItem(ItemStack stack) {
        this.wrapper.setHeldItem(stack);
    }

    @Override
    public int getHealth() {
        return this.wrapper.getHealth();
    }

    @Override
    public int getMaxHealth() {
        return this.wrapper.getMaxHealth();
    }

    @Override
    public void setHealth(int health) {
        this.wrapper.setHealth(health);
    }

    @Override
    public int getLevel() {
        // Overrides the base getLevel so the level comes from the wrapper, while setLevel is still
        // inherited and writes to the stored Pokemon.
        return this.wrapper.getPokemonLevelNum();
    }

    @Override
    public BattleController getBattleController() {
        // Reads the wrapper's controller field directly, where DelegateLink has to look it up
        // through an Optional.
        return this.wrapper.bc;
    }

    @Override
    public Moveset getMoveset() {
        return this.wrapper.getMoveset();
    }

    @Override
    public StatusPersist getPrimaryStatus() {
        return this.wrapper.getPrimaryStatus();
    }

    @Override
    public boolean removeStatuses() {
        // Returns false with no change when the wrapper reports no primary status; removal and any
        // follow-up are left to the wrapper, with no markDirty call here as DelegateLink has.
        if (!this.wrapper.hasPrimaryStatus()) {
            return false;
        }
        this.wrapper.removePrimaryStatus();
        return true;
    }

    @Override
    public void update(EnumUpdateType... types) {
        // Routes updates to the wrapper instead of calling markDirty on the stored Pokemon as the
        // base class does.
        this.wrapper.update(types);
    }
}
