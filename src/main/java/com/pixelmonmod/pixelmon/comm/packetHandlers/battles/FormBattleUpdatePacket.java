/*
 * The server builds it from a UUID and either a form name or a Stats whose name is used, writes
 * the UUID then the string, and the client reads them back in the same order. On arrival the
 * client's record for that Pokémon keeps its old form in prevForm and takes the new one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/** Used to tell the client the new form of a Pokémon in battle. */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class FormBattleUpdatePacket extends AbstractPixelmonPacket {
   private UUID uuid;
   private String form;

   public FormBattleUpdatePacket() {
      super(PacketDirection.PLAY_CLIENT);
   }

   public FormBattleUpdatePacket(UUID uuid, String form) {
      super(PacketDirection.PLAY_CLIENT);
      this.uuid = uuid;
      this.form = form;
   }

   /**
    * Only the name of the Stats is kept, so both constructors put the same string on the wire.
    */
   public FormBattleUpdatePacket(UUID uuid, Stats form) {
      super(PacketDirection.PLAY_CLIENT);
      this.uuid = uuid;
      this.form = form.getName();
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.m_130077_(uuid);
      buf.m_130070_(form);
   }

   @Override
   public void decode(FriendlyByteBuf buf) {
      uuid = buf.m_130259_();
      form = buf.m_130277_();
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      PixelmonClientData pokemon = ClientProxy.battleManager.getPokemon(uuid);

      // A Pokémon the client does not know, one switching out, or one under an illusion keeps its
      // shown form, and the packet has no effect.
      if (pokemon != null && !pokemon.isSwitchingOut && !pokemon.inIllusion) {
         pokemon.prevForm = pokemon.form;
         pokemon.form = form;
      }
   }
}
