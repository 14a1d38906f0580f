package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.MegaEvolution;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Used for telling the client this Pokemon mega evolves or ultra bursts, and
 * switching the battle screen into mega evolution mode.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class MegaEvolvePacket extends AbstractPixelmonPacket {
   private UUID pokemonUUID;
   private boolean ultraBurst;

   public MegaEvolvePacket() {
      super(PacketDirection.PLAY_CLIENT);
   }

   public MegaEvolvePacket(UUID pokemonUUID, boolean ultraBurst) {
      super(PacketDirection.PLAY_CLIENT);
      this.pokemonUUID = pokemonUUID;
      this.ultraBurst = ultraBurst;
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.m_130077_(this.pokemonUUID);
      // The boolean follows the UUID; decode reads them in the same order.
      buf.writeBoolean(this.ultraBurst);
   }

   @Override
   public void decode(FriendlyByteBuf buf) {
      this.pokemonUUID = buf.m_130259_();
      this.ultraBurst = buf.readBoolean();
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      // An ultra burst also sets hasUltraBurst; a mega evolution only records the UUID in
      // megaEvolution.
      if (ultraBurst) {
         ClientProxy.battleManager.ultraBurst = this.pokemonUUID;
         ClientProxy.battleManager.hasUltraBurst = true;
      } else {
         ClientProxy.battleManager.megaEvolution = this.pokemonUUID;
      }

      // The mode is switched before selectEntity runs, so the selection happens in mega evolution
      // mode.
      ClientProxy.battleManager.setMode(BattleMode.MEGA_EVOLUTION);
      MegaEvolution.selectEntity();
      // getPokemon may return null for a UUID the client does not hold; the mega flag is then
      // left unwritten, and otherwise it is set true whenever a UUID was sent.
      PixelmonClientData pokemon = ClientProxy.battleManager.getPokemon(this.pokemonUUID);
      if (pokemon == null) {
         return;
      }
      if (this.pokemonUUID != null) {
         pokemon.mega = true;
      } else {
         pokemon.mega = false;
      }
   }
}
