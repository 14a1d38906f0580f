/*
 * Carries one EnumFeatureState across the network as its ordinal, read back with a range check.
 * Handler applies it to the sending player's party storage unless that storage already has the
 * oval charm Disabled.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetOvalCharm implements IMessage {
      EnumFeatureState ovalCharm;

      public SetOvalCharm() {
      }

      public SetOvalCharm(EnumFeatureState ovalCharm) {
            this.ovalCharm = ovalCharm;
      }

      public void fromBytes(ByteBuf buffer) {
            int index = buffer.readInt();
            EnumFeatureState[] states = EnumFeatureState.values();
            // An index below 0 or at least states.length becomes null, which the handler then
            // ignores. For example, -1 leaves ovalCharm null.
            this.ovalCharm = index >= 0 && index < states.length ? states[index] : null;
      }

      @Override
      public void toBytes(ByteBuf buffer) {
            // ovalCharm must be non-null here, since ordinal() is called on it.
            buffer.writeInt(this.ovalCharm.ordinal());
      }

      public static class Handler implements IMessageHandler<SetOvalCharm, IMessage> {
            @Override
            public IMessage onMessage(SetOvalCharm message, MessageContext ctx) {
                  EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                  PlayerPartyStorage storage = Pixelmon.storageManager.getParty(player);
                  // Once the stored state is Disabled, this check rejects every later message. A
                  // message carrying Disabled can therefore lock the value.
                  if(message.ovalCharm != null && storage.getOvalCharm() != EnumFeatureState.Disabled) {
                        storage.setOvalCharm(message.ovalCharm);
                  }

                  // Returning null sends no reply message.
                  return null;
            }
      }
}
