/*
 * Handles a client's request for the items in one bag section during a battle. The server finds
 * the sender's battle, posts a Pre event that listeners may cancel or use to change the section
 * and item list, replies with a ReturnBagItemsPacket built from that event, and then posts a Post
 * event with the same section and items.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.events.battles.BagItemEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestBagItemsPacket extends AbstractPixelmonPacket {
   private BagSection section;

   public RequestBagItemsPacket() {
      super(PacketDirection.PLAY_SERVER);
   }

   public RequestBagItemsPacket(BagSection section) {
      this();
      this.section = section;
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      buffer.writeInt(this.section.ordinal());
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      // The section travels as its ordinal, so client and server must share BagSection's order.
      this.section = BagSection.values()[buffer.readInt()];
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      BattleController controller = BattleRegistry.getBattle(context.getSender());
      if (controller == null) {
         return;
      }

      BagItemEvent.CollectItems.Pre pre = new BagItemEvent.CollectItems.Pre(controller, "", context.getSender(),
              this.section);

      // A cancelled Pre event means no reply and no Post event.
      if (Pixelmon.EVENT_BUS.post(pre)) {
         return;
      }

      // Section and items are read back from the event, not from the packet, so any changes a
      // listener made are what the client receives.
      ReturnBagItemsPacket returnItemsPacket = new ReturnBagItemsPacket(pre.getSection(), pre.getItems());
      reply(context, returnItemsPacket);
      Pixelmon.EVENT_BUS.post(new BagItemEvent.CollectItems.Post(controller, "", context.getSender(), pre.getSection(), pre.getItems()));
   }
}
