/*
 * Asks the server to exchange the held items of two Pokémon, each given as a storage position plus
 * an optional UUID. Each side is resolved to a storage and validated against its UUID in turn. A
 * failed check stops the swap and sends listeners what actually sits at that position. Swapping is
 * also refused while the player is in a battle. On the wire, each side is written as its position,
 * a presence flag, and then the UUID if present, and decode reads them in the same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SwapHeldItemPacket extends AbstractPixelmonPacket {
    /**
     * The UUID fields may be null, which the presence flag in encode allows.
     */
    private StoragePosition position1;
    private UUID pokemon1;
    private StoragePosition position2;
    private UUID pokemon2;

    public SwapHeldItemPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SwapHeldItemPacket(StoragePosition position1, UUID pokemon1, StoragePosition position2, UUID pokemon2) {
        super(PacketDirection.PLAY_SERVER, true);

        this.position1 = position1;
        this.pokemon1 = pokemon1;
        this.position2 = position2;
        this.pokemon2 = pokemon2;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        this.position1.encode(buf);
        // The flag lets a null UUID cross the wire; decode leaves the field null when it reads
        // false.
        buf.writeBoolean(this.pokemon1 != null);
        if (this.pokemon1 != null) buf.m_130077_(this.pokemon1);
        this.position2.encode(buf);
        buf.writeBoolean(this.pokemon2 != null);
        if (this.pokemon2 != null) buf.m_130077_(this.pokemon2);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.position1 = StoragePosition.decode(buf);
        if (buf.readBoolean()) {
            this.pokemon1 = buf.m_130259_();
        }
        this.position2 = StoragePosition.decode(buf);
        if (buf.readBoolean()) {
            this.pokemon2 = buf.m_130259_();
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();

        PokemonStorage storage1 = getStorage(player, this.position1);
        // A mismatch resends the real content of that slot to the storage's listeners and stops
        // before anything changes.
        if (!storage1.validate(this.position1, this.pokemon1)) {
            storage1.notifyListeners(this.position1, storage1.get(this.position1));
            return;
        }


        // The second side is checked only after the first passes, so one request resends at most
        // one slot.
        PokemonStorage storage2 = getStorage(player, this.position2);
        if (!storage2.validate(this.position2, this.pokemon2)) {
            storage2.notifyListeners(this.position2, storage2.get(this.position2));
            return;
        }
        // Cannot swap during battle
        if (BattleRegistry.getBattle(player) != null) return;

        Pokemon pokemon1 = storage1.get(this.position1);
        Pokemon pokemon2 = storage2.get(this.position2);

        // Both items are read before either is set, so the second Pokémon gets the first one's old
        // item. If A holds X and B holds Y, then A ends with Y and B with X.
        ItemStack item1 = pokemon1.getHeldItem();
        ItemStack item2 = pokemon2.getHeldItem();

        pokemon1.setHeldItem(item2);
        pokemon2.setHeldItem(item1);
    }

    /**
     * Returns the open storage when that storage is the party itself, or when the position is in a
     * box other than -1. Otherwise a box -1 position maps to the party. With a PC open, box -1
     * resolves to the party, while box 3 resolves to the PC.
     */
    private PokemonStorage getStorage(ServerPlayer player, StoragePosition position) {
        PlayerPartyStorage senderParty = StorageProxy.getPartyNow(player);
        PokemonStorage storage = senderParty.getOpenStorage();
        if (Objects.equals(storage.getUniqueId(), senderParty.getUniqueId()) || position.box != -1) return storage;
        return senderParty;
    }
}
