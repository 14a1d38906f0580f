/*
 * Sends the day-care history list to the client as a count followed by each entry through the
 * POKEMON_BASE serializer. On the client, the decoded list replaces the history on the party's day
 * care.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateDayCareHistoryPacket extends AbstractPixelmonPacket {

  /**
   * Starts empty, so the list constructor and decode both only append. The constructor copies the
   * caller's entries into this list, so later changes to the caller's list do not alter the
   * packet.
   */
  private List<PokemonBase> history = Lists.newArrayList();

  public UpdateDayCareHistoryPacket() {
    super(PacketDirection.PLAY_CLIENT);
  }

  public UpdateDayCareHistoryPacket(List<PokemonBase> history) {
    this();
    this.history.addAll(history);
  }

  @Override
  public void encode(FriendlyByteBuf buffer) {
    // The count goes first so that decode loops exactly that many times. For example, three
    // entries are written as the int 3 followed by three serialized records.
    buffer.writeInt(history.size());
    for (PokemonBase pokemonBase : this.history) {
      PixelmonDataSerializers.POKEMON_BASE.m_6856_(buffer, pokemonBase);
    }
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    int size = buffer.readInt();
    for (int i = 0; i < size; i++) {
      this.history.add(PixelmonDataSerializers.POKEMON_BASE.m_6709_(buffer));
    }
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    PlayerPartyStorage party = ClientStorageManager.party();
    if (party == null) return;
    // The packet's own list object is what the day care receives.
    party.getDayCare().setHistory(this.history);
  }
}
