/*
 * Defines one accessor over a Pokémon: subclasses supply the stored Pokemon plus the pieces that
 * differ in battle (held item, health, battle controller, moveset, primary status), and every
 * other getter and setter is built on getPokemon(). Helpers such as isFainted, hasFullHealth and
 * heal use only the abstract health methods, so they act on whichever health copy the subclass
 * reads and writes. Methods like update and getLevel have base versions that a subclass can
 * override.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.links;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.HeldItem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * One view over a Pokémon that items and effects work through, whether the Pokémon is stored
 * ({@link DelegateLink}) or in battle ({@link WrapperLink}). Battle links change the battle copy
 * (health, held item, statuses) and the stored Pokémon together.
 */
public abstract class PokemonLink {

    /**
     * @return the stored Pokémon behind this link
     */
    public abstract Pokemon getPokemon();

    /**
     * Species, form and permanent stats always come from the stored Pokemon, even on a battle
     * link.
     */
    public Species getSpecies() {
        return this.getPokemon().getSpecies();
    }

    public Stats getForm() {
        return this.getPokemon().getForm();
    }

    public PermanentStats getStats() {
        return this.getPokemon().getStats();
    }

    public abstract HeldItem getHeldItem();

    public abstract ItemStack getHeldItemStack();

    public abstract void setHeldItem(ItemStack stack);

    public abstract int getHealth();

    public abstract int getMaxHealth();

    public abstract void setHealth(int health);

    /**
     * Any health of zero or below counts as fainted.
     */
    public boolean isFainted() {
        return this.getHealth() <= 0;
    }

    /**
     * Also true when health is above the maximum, since the test is greater-or-equal.
     */
    public boolean hasFullHealth() {
        return this.getHealth() >= this.getMaxHealth();
    }

    /**
     * Heals by up to the amount, never above the maximum.
     *
     * @return the health actually restored
     */
    public int heal(int amount) {
        // Negative amounts are turned into 0 and the new health is capped at the maximum: at 30 of
        // 50, heal(40) sets 50 and returns 20, and heal(-5) sets 30 and returns 0. The return
        // value re-reads health after setHealth, so it reports what the subclass actually stored.
        int before = this.getHealth();
        this.setHealth(Math.min(this.getMaxHealth(), before + Math.max(0, amount)));
        return this.getHealth() - before;
    }

    /**
     * Base version reads the stored Pokemon; WrapperLink overrides it, while setLevel, getExp and
     * setExp stay on the stored Pokemon for both link kinds.
     */
    public int getLevel() {
        return this.getPokemon().getPokemonLevel();
    }

    public void setLevel(int level) {
        this.getPokemon().setLevel(level);
    }

    public int getExp() {
        return this.getPokemon().getExperience();
    }

    public void setExp(int exp) {
        this.getPokemon().setExperience(exp);
    }

    public int getExpToNextLevel() {
        return this.getPokemon().getPokemonLevelContainer().getExpToNextLevel();
    }

    public boolean doesLevel() {
        return this.getPokemon().doesLevel();
    }

    public int getFriendship() {
        return this.getPokemon().getFriendship();
    }

    /**
     * Reads, adds and writes back in one step; no clamping happens in this method.
     */
    public void adjustFriendship(int change) {
        this.getPokemon().setFriendship(this.getPokemon().getFriendship() + change);
    }

    public Component getNickname() {
        return this.getPokemon().getDisplayName();
    }

    /**
     * Unlike getNickname, which returns the display name, this gives null when no nickname is set
     * and the nickname's string otherwise.
     */
    public String getRealNickname() {
        Component nickname = this.getPokemon().getNickname();
        return nickname == null ? null : nickname.getString();
    }

    public String getOriginalTrainer() {
        return this.getPokemon().getOriginalTrainer();
    }

    public ServerPlayer getPlayerOwner() {
        return this.getPokemon().getOwnerPlayer();
    }

    /**
     * Decides ownership from the owner UUID, not from the player object that getPlayerOwner
     * returns.
     */
    public boolean hasOwner() {
        return this.getPokemon().getOwnerPlayerUUID() != null;
    }

    public abstract BattleController getBattleController();

    public abstract Moveset getMoveset();

    public UUID getUUID() {
        return this.getPokemon().getUUID();
    }

    public Optional<PixelmonEntity> getEntity() {
        return this.getPokemon().getPixelmonEntity();
    }

    public Gender getGender() {
        return this.getPokemon().getGender();
    }

    public Nature getNature() {
        return this.getPokemon().getNature();
    }

    public abstract StatusPersist getPrimaryStatus();

    /**
     * Removes the primary (persistent) status.
     *
     * @return true when there was one to remove
     */
    public abstract boolean removeStatuses();

    public Ability getAbility() {
        return this.getPokemon().getAbility();
    }

    public List<Element> getTypes() {
        return this.getForm().getTypes();
    }

    public boolean isShiny() {
        return this.getPokemon().isShiny();
    }

    public boolean isEgg() {
        return this.getPokemon().isEgg();
    }

    /**
     * Returns -1 when the Pokemon has no position, otherwise the order field of that position.
     */
    public int getPartyPosition() {
        return this.getPokemon().getPosition() == null ? -1 : this.getPokemon().getPosition().order;
    }

    /**
     * Wraps the possibly null Pokerus so callers get an empty Optional instead of null.
     */
    public Optional<Pokerus> getPokerus() {
        return Optional.ofNullable(this.getPokemon().getPokerus());
    }

    /**
     * Base version marks the stored Pokemon dirty; WrapperLink sends the same types through its
     * wrapper instead.
     */
    public void update(EnumUpdateType... types) {
        this.getPokemon().markDirty(types);
    }

    public void updateStats() {
        this.getPokemon().updateStats();
    }

    /**
     * Sends a translated message to the owner, if there is one online.
     */
    public void sendMessage(String langKey, Object... args) {
        // With no owner player the message is dropped silently.
        ServerPlayer owner = this.getPlayerOwner();
        if (owner != null) {
            owner.m_213846_(Component.m_237110_(langKey, args));
        }
    }
}
