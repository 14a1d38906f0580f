/*
 * Implements PokemonLink by forwarding each abstract call straight to one held Pokemon object, so
 * held item, health, moveset and status are read from and written to that object. The battle
 * controller is the only battle state it reaches, and only through the Pokemon's optional wrapper.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.links;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.items.HeldItem;
import net.minecraft.world.item.ItemStack;

/**
 * A link straight to a stored Pokémon; if it is in battle, the battle controller is found through
 * its wrapper.
 */
public class DelegateLink extends PokemonLink {
    /**
     * Final, so a link keeps pointing at the same Pokemon for its whole life.
     */
    protected final Pokemon pokemon;

    public DelegateLink(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    @Override
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    @Override
    public HeldItem getHeldItem() {
        return this.pokemon.getHeldItemAsItemHeld();
    }

    @Override
    public ItemStack getHeldItemStack() {
        return this.pokemon.getHeldItem();
    }

    @Override
    public void setHeldItem(ItemStack stack) {
        this.pokemon.setHeldItem(stack);
    }

    @Override
    public int getHealth() {
        return this.pokemon.getHealth();
    }

    @Override
    public int getMaxHealth() {
        return this.pokemon.getMaxHealth();
    }

    @Override
    public void setHealth(int health) {
        this.pokemon.setHealth(health);
    }

    @Override
    public BattleController getBattleController() {
        // Yields null, not an empty Optional, when the Pokemon has no wrapper, so callers must
        // check for null.
        return this.pokemon.getPixelmonWrapper().map(w -> w.bc).orElse(null);
    }

    @Override
    public Moveset getMoveset() {
        return this.pokemon.getMoveset();
    }

    @Override
    public StatusPersist getPrimaryStatus() {
        return this.pokemon.getStatus();
    }

    /**
     * A null status, a status with a null type and StatusType.None all count as no status and
     * return false without writing anything; otherwise the no-status value replaces the old one
     * and Status is marked dirty, and only then does it return true.
     */
    @Override
    public boolean removeStatuses() {
        StatusPersist status = this.pokemon.getStatus();
        if (status == null || status.type == null || status.type == StatusType.None) {
            return false;
        }
        this.pokemon.setStatus(StatusPersist.getNoStatus());
        this.pokemon.markDirty(EnumUpdateType.Status);
        return true;
    }
}
