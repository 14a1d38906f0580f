/*
 * Sends the client data of every battling Pokémon to the client, which hands the whole array to
 * battleManager.setFullTeamData. Nulls are dropped on encode, so the client gets an array with no
 * null slots and no record of where the gaps were.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/** Client data for all battling Pokémon; null entries are skipped. */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetAllBattlingPokemonPacket extends AbstractPixelmonPacket {
   private PixelmonClientData[] allPokemon;

   public SetAllBattlingPokemonPacket() {
      super(PacketDirection.PLAY_CLIENT, true);
   }

   public SetAllBattlingPokemonPacket(PixelmonClientData[] allPokemon) {
      super(PacketDirection.PLAY_CLIENT, true);
      this.allPokemon = allPokemon;
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      // Example: an array of six with two nulls writes 4 as the count, then the four records in
      // their array order.
      int numPokemon = allPokemon.length;
      for (PixelmonClientData d : allPokemon) {
         // Count the number of non-null pokemon
         if (d == null)
            numPokemon--;
      }
      // The count goes as one byte and decode reads it back with readByte, so it must fit a signed
      // byte's range.
      buffer.writeByte(numPokemon);
      for (PixelmonClientData d : allPokemon) {
         if (d != null)
            d.encodeInto(buffer);
      }
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      allPokemon = new PixelmonClientData[buffer.readByte()];
      for (int i = 0; i < allPokemon.length; i++) {
         // Each slot gets a new PixelmonClientData, filled by decodeFrom in the order encodeInto
         // wrote the records.
         allPokemon[i] = new PixelmonClientData();
         allPokemon[i].decodeFrom(buffer);
      }
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      ClientProxy.battleManager.setFullTeamData(allPokemon);
   }
}
