/*
 * Server-side handler that moves the held item of one stored Pokémon into the sending player's
 * inventory. The client sends a storage position and an optional Pokémon UUID. The handler picks
 * which storage to read, checks that the position and UUID still match, and refuses while the
 * player is in battle. It clears the held item only after the inventory accepts it.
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
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class WithdrawHeldItemPacket extends AbstractPixelmonPacket {
    private StoragePosition position;
    private UUID pokemon;

    public WithdrawHeldItemPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public WithdrawHeldItemPacket(StoragePosition position, UUID pokemon) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
        this.pokemon = pokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        this.position.encode(buf);
        // The flag tells decode whether the identifier follows, so a null pokemon writes only
        // false.
        buf.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) buf.m_130077_(this.pokemon);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.position = StoragePosition.decode(buf);
        if (buf.readBoolean()) this.pokemon = buf.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage senderParty = StorageProxy.getPartyNow(player);
        PokemonStorage storage = senderParty.getOpenStorage();
        // When the open storage is not the party, a box of -1 still addresses the party, so the
        // lookup switches back to it; any other box stays on the open storage.
        if (!Objects.equals(storage.getUniqueId(), senderParty.getUniqueId())) {
            if (this.position.box == -1) {
                storage = senderParty;
            }
        }
        // On a mismatch, listeners get the slot's current contents so the client can correct its
        // view, and nothing is withdrawn.
        if (!storage.validate(this.position, this.pokemon)) {
            storage.notifyListeners(this.position, storage.get(this.position));
            return;
        }
        // This check comes after validation, so a player in battle gets no resync, only no change.
        if (BattleRegistry.getBattle(player) != null) return;
        Inventory inventory = player.m_150109_();
        Pokemon pokemon = storage.get(this.position);
        ItemStack item = pokemon.getHeldItem();
        if (item.m_41619_()) return;
        // The held item is cleared only when this inventory call returns true; otherwise the
        // Pokémon keeps it.
        if (inventory.m_36054_(item)) {
            pokemon.setHeldItem(null);
        }
    }
}
