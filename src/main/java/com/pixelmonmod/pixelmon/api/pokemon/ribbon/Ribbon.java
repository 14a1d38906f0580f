/*
 * Represents a ribbon awarded to a Pokémon: a type id, a received date held as a long, a receiver
 * name, and optional display data. The type id is looked up in RibbonRegistry on every call.
 * refreshData rebuilds the display data from that type and marks the Pokémon's ribbons dirty.
 * serialize and fromNbt keep only the three identity fields, so a loaded ribbon has no display
 * data until refreshData runs. Equality and hashing use those same three fields.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Ribbon {
    protected final String type;
    protected final long receivedDate;
    protected final Component receiver;
    /**
     * This is the only non-final field. It stays null until the builder supplies it or refreshData
     * sets it.
     */
    protected MutableRibbonData ribbonData;

    public Ribbon(final String type, final long receivedDate, final Component receiver) {
        this.type = type;
        this.receivedDate = receivedDate;
        this.receiver = receiver;
    }

    public Ribbon(final String type, final long receivedDate, final Component receiver, final MutableRibbonData ribbonData) {
        this.type = type;
        this.receivedDate = receivedDate;
        this.receiver = receiver;
        this.ribbonData = ribbonData;
    }

    public RegistryValue<RibbonType> getType() {
        return RibbonRegistry.getRibbon(this.type);
    }

    public String getTypeNameLocalized() {
        return Component.m_237115_(this.getType().getValueUnsafe().getTranslationKey()).getString();
    }

    public long getReceivedDate() {
        return this.receivedDate;
    }

    public Component getReceiver() {
        return this.receiver;
    }

    public MutableRibbonData getRibbonData() {
        return ribbonData;
    }

    /**
     * The type id must resolve, because getValueUnsafe is read directly. The new data is shaped by
     * the Pokémon passed in, not by any Pokémon stored on the ribbon.
     */
    public void refreshData(Pokemon pokemon) {
        this.ribbonData = MutableRibbonData.fromType(this.getType().getValueUnsafe(), pokemon, this);
        pokemon.markDirty(EnumUpdateType.Ribbons);
    }

    /**
     * ribbonData is not written. The receiver is stored as a string from Component.Serializer, and
     * fromNbt parses it back the same way.
     */
    public CompoundTag serialize() {
        final CompoundTag nbt = new CompoundTag();

        nbt.m_128365_("type", StringTag.m_129297_(this.type));
        nbt.m_128365_("received", LongTag.m_128882_(this.receivedDate));
        nbt.m_128365_("receiver", StringTag.m_129297_(Component.Serializer.m_130703_(this.receiver)));

        return nbt;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // ribbonData is ignored, so ribbons with the same type, date and receiver are equal even
        // if their display data differs, which keeps equals consistent with hashCode.
        if (!(o instanceof final Ribbon ribbon)) return false;
        return this.getReceivedDate() == ribbon.getReceivedDate()
                && Objects.equals(this.type, ribbon.type)
                && Objects.equals(this.getReceiver(), ribbon.getReceiver());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.getReceivedDate(), this.getReceiver());
    }

    /**
     * The stored id is resolved and then turned back into an id through the RibbonType overload,
     * so it must exist in the registry. ribbonData stays null.
     */
    public static Ribbon fromNbt(final CompoundTag nbt) {
        return Ribbon.builder()
                .type(RibbonRegistry.getRibbon(nbt.m_128461_("type")).getValueUnsafe())
                .receivedDate(nbt.m_128454_("received"))
                .receiver(Component.Serializer.m_130701_(nbt.m_128461_("receiver")))
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The copy shares the same MutableRibbonData instance, so setters called on it affect both
     * ribbons.
     */
    public static Builder builder(final Ribbon ribbon) {
        return new Builder()
                .type(ribbon.type)
                .receivedDate(ribbon.receivedDate)
                .receiver(ribbon.receiver)
                .ribbonData(ribbon.ribbonData);
    }

    public static class Builder {
        protected String type;
        protected long receivedDate;
        protected Component receiver;
        protected MutableRibbonData ribbonData;

        protected Builder() {
        }

        public Builder type(final RibbonType type) {
            this.type = type.id();
            return this;
        }

        public Builder type(final String type) {
            this.type = type;
            return this;
        }

        public Builder receivedDate(final long receivedDate) {
            this.receivedDate = receivedDate;
            return this;
        }

        /**
         * A null player gets the component from Component.m_237119_ rather than leaving the
         * receiver null.
         */
        public Builder receiver(final ServerPlayer player) {
            if (player == null) {
                this.receiver = Component.m_237119_();
                return this;
            }

            this.receiver = player.m_7755_();
            return this;
        }

        public Builder receiver(final Component receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder ribbonData(final MutableRibbonData ribbonData) {
            this.ribbonData = ribbonData;
            return this;
        }

        /**
         * A null ribbonData yields the same Ribbon from either constructor, and an unset
         * receivedDate is 0.
         */
        public Ribbon build() {
            if (this.ribbonData != null) return new Ribbon(this.type, this.receivedDate, this.receiver, this.ribbonData);
            return new Ribbon(this.type, this.receivedDate, this.receiver);
        }
    }
}
