/*
 * Sends a player's Pokédex from server to client. The pokedex constructor captures the seen map
 * and the form table, encode writes each as a count followed by its entries, decode rebuilds new
 * collections in the same order, and handlePacket hands both to the client-side pokedex. The
 * no-argument constructor leaves both fields null until decode fills them.
 */
package com.pixelmonmod.pixelmon.comm;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientUpdatePokedexPacket extends AbstractPixelmonPacket {
    private Map<Integer, PokedexRegistrationStatus> seen;
    private Table<Integer, Short, Short> forms;

    public ClientUpdatePokedexPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientUpdatePokedexPacket(PlayerPokedex pokedex) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.seen = pokedex.getSeenMap();
        // formDex is kept by reference, so whatever the table holds when encode runs is what gets
        // sent.
        this.forms = pokedex.formDex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(seen.size());
        for (Map.Entry<Integer, PokedexRegistrationStatus> pair : this.seen.entrySet()) {
            buffer.writeInt(pair.getKey());
            // Status travels as its enum ordinal in a short, so the enum order must match on both
            // sides.
            buffer.writeShort(pair.getValue().ordinal());
        }
        // Each cell takes 8 bytes (int row, short column, short value), so two cells add 4 + 16 =
        // 20 bytes.
        buffer.writeInt(this.forms.cellSet().size());
        forms.cellSet().forEach(e -> {
            buffer.writeInt(e.getRowKey());
            buffer.writeShort(e.getColumnKey());
            buffer.writeShort(e.getValue());
        });
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.seen = new HashMap<>();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the int key is read before the status
            // short, matching the write order.
            this.seen.put(buffer.readInt(), PokedexRegistrationStatus.get(buffer.readShort()));
        }
        this.forms = HashBasedTable.create();
        size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            this.forms.put(buffer.readInt(), buffer.readShort(), buffer.readShort());
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ClientStorageManager.pokedex.update(this.seen, this.forms);
    }
}
