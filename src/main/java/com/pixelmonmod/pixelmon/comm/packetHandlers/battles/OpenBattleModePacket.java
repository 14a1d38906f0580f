/*
 * Switches the client's battle manager into a given mode, optionally points it at one of the
 * player's Pokémon, and then shows a new BattleScreen. The mode crosses the wire as its ordinal
 * int and is turned back into the enum by indexing BattleMode.values(), so both sides must share
 * the same enum order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/** Used to open the battle screen in a specific mode. */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenBattleModePacket extends AbstractPixelmonPacket {
   private BattleMode mode;
   /**
    * -1 means no position: the handler then leaves currentPokemon as it was.
    */
   private int position = -1;

   public OpenBattleModePacket() {
      super(PacketDirection.PLAY_CLIENT, true);
   }

   public OpenBattleModePacket(BattleMode mode, int position) {
      super(PacketDirection.PLAY_CLIENT, true);
      this.mode = mode;
      this.position = position;
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.writeInt(this.mode.ordinal());
      buf.writeInt(this.position);
   }

   @Override
   public void decode(FriendlyByteBuf buf) {
      // An int outside the enum's range makes the array lookup throw.
      this.mode = BattleMode.values()[buf.readInt()];
      this.position = buf.readInt();
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {

      ClientProxy.battleManager.openMode(this.mode);
      // Every open also clears teamPokemon and marks the client as choosing, before any screen is
      // shown.
      ClientProxy.battleManager.choosingPokemon = true;
      ClientProxy.battleManager.teamPokemon = null;
      if (this.position != -1) {
         ClientProxy.battleManager.currentPokemon = this.position;
      }
      // A move to learn, asked on a screen of its own, stays until it is answered.
      if (ClientProxy.battleManager.getMode() != BattleMode.REPLACE_ATTACK || !ClientProxy.battleManager.checkLearnMove()) {
         // For example, mode REPLACE_ATTACK with checkLearnMove returning true shows no new
         // screen; any other mode always does.
         Minecraft.m_91087_().m_91152_(new BattleScreen());
      }
   }
}
