/*
 * Carries a comma-separated badge list and related fields from client to server and, on the
 * server, merges that list into a badge case's tag. fromBytes reads the fields in the same order
 * toBytes writes them, so the two must change together. The handler queues its work through
 * func_152344_a, picks the target case, and accepts the sent list only as an extension of the
 * stored one. It then moves each new badge out of the inventory into the case and rewrites the
 * case's Badges, BadgeCompounds and owner keys.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.items.ItemBadgecase;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class BadgecasePacket
  implements IMessage
{
  private String uuid;
  private String badges;
  private boolean fromBadgecase;
  private String owner;
  private NBTTagCompound badgeCompounds;
  
  public BadgecasePacket() {}
  
  public BadgecasePacket(String uuid, String badges, NBTTagCompound badgeCompounds, boolean fromBadgecase, EntityPlayer player) {
    this.uuid = uuid;
    this.badges = badges;
    this.badgeCompounds = badgeCompounds;
    this.fromBadgecase = fromBadgecase;
    
    // The owner name is taken from the given player when the message is built, so player must not
    // be null.
    this.owner = player.func_70005_c_();
  }
  
  public void fromBytes(ByteBuf buf)
  {
    this.uuid = ByteBufUtils.readUTF8String(buf);
    this.badges = ByteBufUtils.readUTF8String(buf);
    this.badgeCompounds = ByteBufUtils.readTag(buf);
    this.fromBadgecase = buf.readBoolean();
    this.owner = ByteBufUtils.readUTF8String(buf);
  }
  

  public void toBytes(ByteBuf buf)
  {
    ByteBufUtils.writeUTF8String(buf, this.uuid);
    ByteBufUtils.writeUTF8String(buf, this.badges);
    ByteBufUtils.writeTag(buf, this.badgeCompounds);
    buf.writeBoolean(this.fromBadgecase);
    ByteBufUtils.writeUTF8String(buf, this.owner);
  }
  





  public static class Handler
    implements IMessageHandler<BadgecasePacket, IMessage>
  {
    public IMessage onMessage(BadgecasePacket message, MessageContext ctx)
    {
      EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
      
      player.func_71121_q().func_152344_a(() -> {
      ItemStack badgecase = null;
      if (!message.fromBadgecase)
      {
        // Without the flag, the first inventory stack that is a badge case whose tag's Owners-UUID
        // matches the sender's id (ignoring case) is chosen; if none matches, nothing changes.
        for (ItemStack s : player.field_71071_by.field_70462_a)
        {
          if (((s.func_77973_b() instanceof ItemBadgecase)) && 
            (s.func_77942_o()) && 
            (player.func_110124_au().toString().equalsIgnoreCase(s.func_77978_p().func_74779_i("Owners-UUID"))))
          {
            badgecase = s;
            break;
          }
        }
        
        if (badgecase == null)
        {
          return;
        }
      }
      else
      {
        badgecase = player.func_184614_ca();
      }
      
      if ((badgecase.func_77973_b() instanceof ItemBadgecase))
      {
        NBTTagCompound nbtData;
        if (badgecase.func_77942_o())
        {
          nbtData = badgecase.func_77978_p();
        }
        else
        {
          nbtData = new NBTTagCompound();
        }
        // The sent list may only keep the badges already in the case and add badges after them; each
        // added badge is taken, with its own tag, from the player's inventory, and the owner is the sender.
        List<String> badges = BadgecaseUpdateServerPacket.getBadgesAsList(nbtData.func_74779_i("Badges"));
        List<String> sent = BadgecaseUpdateServerPacket.getBadgesAsList(message.badges);
        // Example: stored "a,b" with sent "a,b,c" passes and adds c; sent "a" (shorter) or "b,a"
        // (different prefix) is rejected with no change.
        if ((sent.size() < badges.size()) || (!sent.subList(0, badges.size()).equals(badges)))
        {
          return;
        }
        NBTTagCompound badgeCompounds = nbtData.func_74775_l("BadgeCompounds");
        for (String name : sent.subList(badges.size(), sent.size()))
        {
          Item item = Item.func_111206_d("pixelmon:" + name);
          ItemStack badge = null;
          for (ItemStack s : player.field_71071_by.field_70462_a)
          {
            // The case itself is skipped so it can't be taken as a badge, and a null item from an
            // unknown name never matches.
            if ((item != null) && (s != badgecase) && (!s.func_190926_b()) && (s.func_77973_b() == item))
            {
              badge = s;
              break;
            }
          }
          if (badge == null)
          {
            // A missing badge ends the loop, so the names after it are dropped too; stored "a,b"
            // with sent "a,b,c,d" and no c in the inventory stays "a,b".
            break;
          }
          // The key index is the list size before the add, so new entries continue the badge0,
          // badge1 numbering; in the example, c lands under badge2.
          badgeCompounds.func_74782_a("badge" + badges.size(), badge.func_77942_o() ? badge.func_77978_p().func_74737_b() : new NBTTagCompound());
          badge.func_190918_g(1);
          badges.add(name);
        }
        nbtData.func_74778_a("Owners-Username", player.func_70005_c_());
        nbtData.func_74778_a("Owners-UUID", player.func_110124_au().toString());
        nbtData.func_74778_a("Badges", BadgecaseUpdateServerPacket.formatBadges(badges));
        nbtData.func_74782_a("BadgeCompounds", badgeCompounds);
        badgecase.func_77982_d(nbtData);
      }
      });
      
      return null;
    }
  }
}
