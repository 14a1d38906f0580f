package com.pixelmonmod.pixelmon.api.storage;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A slot in a storage: box -1 is the party (order 0 to 5), any other box is a PC box (order 0 to
 * 29).
 */
public class StoragePosition {
    public int box;
    public int order;

    public StoragePosition(int box, int order) {
        this.box = box;
        this.order = order;
    }

    /**
     * Changes this position in place and returns it, so one instance can be reused for lookups.
     */
    public StoragePosition set(int box, int order) {
        this.box = box;
        this.order = order;
        return this;
    }

    public boolean isParty() {
        return this.box == PartyStorage.PARTY_BOX_INDEX;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Box is written before order; decode reads them in the same order.
        buffer.writeInt(this.box);
        buffer.writeInt(this.order);
    }

    public static StoragePosition decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so box is read before order, matching encode.
        return new StoragePosition(buffer.readInt(), buffer.readInt());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoragePosition)) return false;
        StoragePosition other = (StoragePosition) o;
        return this.box == other.box && this.order == other.order;
    }

    @Override
    public int hashCode() {
        // For example, (-1, 2) hashes to -29. Distinct positions can share a hash, such as (0, 31)
        // and (1, 0); equals tells them apart.
        return 31 * this.box + this.order;
    }

    @Override
    public String toString() {
        return "StoragePosition{box=" + this.box + ", order=" + this.order + "}";
    }
}
