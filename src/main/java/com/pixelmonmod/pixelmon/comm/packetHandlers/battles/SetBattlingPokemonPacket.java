package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sends the UUIDs of the battling Pokemon to the client's team data.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetBattlingPokemonPacket extends AbstractPixelmonPacket {

   private UUID[] pokemon;

   public SetBattlingPokemonPacket() {
      super(PacketDirection.PLAY_CLIENT, true);
   }

   public SetBattlingPokemonPacket(List<PixelmonWrapper> arrayList) {
      super(PacketDirection.PLAY_CLIENT, true);
      // A null wrapper (or one without a UUID) is left out, so every slot encode writes holds a
      // UUID; the client keeps no slot positions.
      this.pokemon = arrayList.stream().filter(Objects::nonNull).map(PixelmonWrapper::getPokemonUUID)
            .filter(Objects::nonNull).toArray(UUID[]::new);
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      // The length goes as a short, then every slot through the UUID writer.
      buffer.writeShort(this.pokemon.length);
      for (UUID uuid : this.pokemon)
         buffer.m_130077_(uuid);
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      // The short is read back signed, so a count above 32767 would come back negative.
      int size = buffer.readShort();
      this.pokemon = new UUID[size];
      for (int i = 0; i < size; i++)
         this.pokemon[i] = buffer.m_130259_();
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      // The decoded array is handed to the client battle manager as is.
      ClientProxy.battleManager.setTeamPokemon(this.pokemon);
   }
}
