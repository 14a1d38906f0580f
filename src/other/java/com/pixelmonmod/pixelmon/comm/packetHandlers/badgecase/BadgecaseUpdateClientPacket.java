/*
 * Client-bound message telling an open badge case screen to drop the badge in one slot. It carries
 * a single int, and the handler applies it only while that screen is showing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.client.gui.badgecase.GuiBadgecase;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class BadgecaseUpdateClientPacket
  implements IMessage
{
  private int slot;
  
  /**
   * The empty constructor lets the network layer create an instance before filling it through
   * fromBytes.
   */
  public BadgecaseUpdateClientPacket() {}
  
  public BadgecaseUpdateClientPacket(int slot)
  {
    this.slot = slot;
  }
  
  /**
   * Reads the one int written by toBytes, so both sides must keep the same layout.
   */
  public void fromBytes(ByteBuf buf)
  {
    this.slot = buf.readInt();
  }
  

  public void toBytes(ByteBuf buf)
  {
    buf.writeInt(this.slot);
  }
  


  public static class Handler
    implements IMessageHandler<BadgecaseUpdateClientPacket, IMessage>
  {
    public IMessage onMessage(BadgecaseUpdateClientPacket message, MessageContext ctx)
    {
      GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
      
      // If any other screen is open, the update is discarded rather than queued.
      if ((screen instanceof GuiBadgecase))
      {
        GuiBadgecase badgegui = (GuiBadgecase)screen;
        // The same slot is removed from both collections so they stay aligned.
        badgegui.obtainedBadges.remove(message.slot);
        badgegui.obtainedBadgeCompounds.remove(message.slot);
      }
      
      // No reply is sent.
      return null;
    }
  }
}
