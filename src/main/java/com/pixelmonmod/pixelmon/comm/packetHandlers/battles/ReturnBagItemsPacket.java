/*
 * Carries the items of one bag section from server to client, and is the reply
 * RequestBagItemsPacket sends. The wire form is the section ordinal, a count, and then each item
 * through ItemData's own encode; decode rebuilds a new list in that order. On the client the list
 * is stored in battleManager.sections under its section, replacing any list held there before.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ReturnBagItemsPacket extends AbstractPixelmonPacket {
   private BagSection section;
   protected List<ItemData> itemData;

   public ReturnBagItemsPacket() {
      super(PacketDirection.PLAY_CLIENT);
   }

   /**
    * The sync flag goes straight to the base class; the constructors without it call super with no
    * flag.
    */
   public ReturnBagItemsPacket(boolean sync) {
      super(PacketDirection.PLAY_CLIENT, sync);
   }

   public ReturnBagItemsPacket(BagSection section, List<ItemData> itemData) {
      this();
      this.section = section;
      this.itemData = itemData;
   }

   public ReturnBagItemsPacket(BagSection section, List<ItemData> itemData, boolean sync) {
      this(sync);
      this.section = section;
      this.itemData = itemData;
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      buffer.writeInt(section.ordinal());
      // The count is written before the items so decode knows how many ItemData entries to read;
      // an empty list writes just the ordinal and zero.
      buffer.writeInt(itemData.size());
      for (ItemData itemData : itemData) {
         itemData.encode(buffer);
      }
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      this.section = BagSection.values()[buffer.readInt()];
      int size = buffer.readInt();
      itemData = Lists.newArrayList();
      for (int i = 0; i < size; ++i) {
         itemData.add(ItemData.decode(buffer));
      }
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {
      ClientProxy.battleManager.sections.put(this.section, this.itemData);
   }
}
