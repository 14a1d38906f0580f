/*
 * One player's extras are held in plain sets and fields, which the setters change and which
 * writeToNBT and readFromNBT carry to and from a CompoundTag. The data is marked ready only
 * through setReady, and readFromNBT also restores that flag from the "Ready" key. Owned wings and
 * the chosen wing type are kept apart, so setWingType does not check hasWingType.
 */
package com.pixelmonmod.pixelmon.storage.extras;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * The cosmetic extras of one player: which categories are shown, the wing type, and the species
 * whose "online" palette the player may use. Nothing is unlocked until data is set.
 */
public class PixelExtrasData {

    public enum Category {
        WINGS
    }

    public enum WingType {
        NONE,
        CHRISTMAS_ARTICUNO,
        VALENTINES_HEART
    }

    private final UUID uuid;
    private boolean ready = false;
    /**
     * EnumSets iterate in enum order, so writeToNBT lists categories and owned wings in
     * declaration order.
     */
    private final Set<Category> enabled = EnumSet.noneOf(Category.class);
    private WingType wingType = WingType.NONE;
    /**
     * Species names stored lower-cased with the default locale, matching the lookup in
     * canSeeTexture.
     */
    private final Set<String> textureSpecies = Sets.newHashSet();
    private final Set<WingType> ownedWings = EnumSet.noneOf(WingType.class);

    public PixelExtrasData(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    /**
     * True once the player's extras are known.
     */
    public boolean isReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isEnabled(Category category) {
        return this.enabled.contains(category);
    }

    public void setEnabled(Category category, boolean enabled) {
        if (enabled) {
            this.enabled.add(category);
        } else {
            this.enabled.remove(category);
        }
    }

    public WingType getWingType() {
        return this.wingType;
    }

    public void setWingType(WingType wingType) {
        // A null wing type becomes NONE, so getWingType never returns null.
        this.wingType = wingType == null ? WingType.NONE : wingType;
    }

    /**
     * Whether the player has these wings to wear (NONE, no wings, is always allowed).
     */
    public boolean hasWingType(WingType wingType) {
        return wingType == WingType.NONE || this.ownedWings.contains(wingType);
    }

    public void addWingType(WingType wingType) {
        this.ownedWings.add(wingType);
    }

    /**
     * Whether the player may give Pokémon of this species the "online" palette.
     */
    public boolean canSeeTexture(Species species) {
        // A null species gives false; both sides are lower-cased, so case in the species name does
        // not matter.
        return species != null && this.textureSpecies.contains(species.getName().toLowerCase());
    }

    public void addTexture(Species species) {
        this.textureSpecies.add(species.getName().toLowerCase());
    }

    /**
     * Keys "Ready", "Enabled" (category names), "Wing", "OwnedWings" and "Textures" (species
     * names).
     */
    public CompoundTag writeToNBT(CompoundTag nbt) {
        // "Ready" is written too, so a reloaded player keeps the ready state.
        nbt.m_128379_("Ready", this.ready);
        ListTag enabledList = new ListTag();
        for (Category category : this.enabled) {
            enabledList.add(StringTag.m_129297_(category.name()));
        }
        nbt.m_128365_("Enabled", enabledList);
        nbt.m_128359_("Wing", this.wingType.name());
        ListTag wings = new ListTag();
        for (WingType wing : this.ownedWings) {
            wings.add(StringTag.m_129297_(wing.name()));
        }
        nbt.m_128365_("OwnedWings", wings);
        ListTag textures = new ListTag();
        for (String species : this.textureSpecies) {
            textures.add(StringTag.m_129297_(species));
        }
        nbt.m_128365_("Textures", textures);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        this.ready = nbt.m_128471_("Ready");
        // Each set is cleared before reading, so a load replaces the previous data instead of
        // merging into it.
        this.enabled.clear();
        for (Tag tag : nbt.m_128437_("Enabled", Tag.f_178205_)) {
            try {
                // Names that no Category has are skipped, so unknown entries do not stop the load.
                this.enabled.add(Category.valueOf(tag.m_7916_()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        try {
            // A Wing value that names no WingType falls back to NONE.
            this.wingType = WingType.valueOf(nbt.m_128461_("Wing"));
        } catch (IllegalArgumentException e) {
            this.wingType = WingType.NONE;
        }
        this.ownedWings.clear();
        for (Tag tag : nbt.m_128437_("OwnedWings", Tag.f_178205_)) {
            try {
                this.ownedWings.add(WingType.valueOf(tag.m_7916_()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        this.textureSpecies.clear();
        for (Tag tag : nbt.m_128437_("Textures", Tag.f_178205_)) {
            // Texture names are taken as stored; writeToNBT only stores lower-cased names, which
            // is the form canSeeTexture looks up.
            this.textureSpecies.add(tag.m_7916_());
        }
    }
}
