/*
 * Carries a player's Pokédex from server to client: a map from integer keys to registration
 * status, and a table of integer rows and short columns holding short values. The server builds
 * the packet from a PlayerPokedex. encode flattens both collections, each behind a count, and
 * decode rebuilds them in the same order. The handler runs as queued work because sync is true,
 * and pushes both collections into the client Pokédex.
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
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Passes all information about the player's Pokedex to the player's client.
 */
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
    this.forms = pokedex.formDex;
  }

  @Override
  public void encode(final FriendlyByteBuf buffer) {
    // After the 4-byte count, each seen entry takes 6 bytes: an int key and the status ordinal as
    // a short, so two entries make 16 bytes. decode turns the ordinal back into a status with
    // PokedexRegistrationStatus.get.
    buffer.writeInt(this.seen.size());
    for (Map.Entry<Integer, PokedexRegistrationStatus> pair : this.seen.entrySet()) {
      buffer.writeInt(pair.getKey());
      buffer.writeShort(pair.getValue().ordinal());
    }
    // Each form cell takes 8 bytes: an int row, a short column and a short value. decode must read
    // them in exactly this order, or every later field shifts.
    buffer.writeInt(forms.cellSet().size());
    forms.cellSet().forEach(cell -> {
      buffer.writeInt(cell.getRowKey());
      buffer.writeShort(cell.getColumnKey());
      buffer.writeShort(cell.getValue());
    });
  }

  @Override
  public void decode(final FriendlyByteBuf buffer) {
    this.seen = new HashMap<>();
    final int size = buffer.readInt();
    for (int i = 0; i < size; i++) {
      this.seen.put(buffer.readInt(), PokedexRegistrationStatus.get(buffer.readShort()));
    }
    // decode always builds fresh collections, so the handler never receives null fields, even when
    // both counts are zero.
    this.forms = HashBasedTable.create();
    final int size2 = buffer.readInt();
    for (int i = 0; i < size2; i++) {
      this.forms.put(buffer.readInt(), buffer.readShort(), buffer.readShort());
    }
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    ClientStorageManager.pokedex().update(this.seen, this.forms);
  }
}
