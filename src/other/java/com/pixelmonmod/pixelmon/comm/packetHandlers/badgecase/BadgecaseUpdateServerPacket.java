/*
 * Server-side removal of one badge from the held badge case, plus helpers that convert the case's
 * Badges string and BadgeCompounds tag to and from lists. The message carries only a slot index,
 * which selects the same position in both lists. The handler queues its work through
 * func_152344_a, rebuilds the badge item with its saved tag and hands it to the player. It then
 * removes that position from both lists, writes both back renumbered, and reports the slot to the
 * client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.items.ItemBadgecase;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class BadgecaseUpdateServerPacket
  implements IMessage
{
  private int slot;
  
  public BadgecaseUpdateServerPacket() {}
  
  public BadgecaseUpdateServerPacket(int slot, EntityPlayer player)
  {
    this.slot = slot;
  }
  
  public void fromBytes(ByteBuf buf)
  {
    this.slot = buf.readInt();
  }
  

  public void toBytes(ByteBuf buf)
  {
    buf.writeInt(this.slot);
  }
  
  /**
   * Splits on commas: "" gives an empty list, "a" gives [a], "a,b" gives [a,b]; String.split drops
   * trailing empty entries, so "a,b," also gives [a,b].
   */
  static List<String> getBadgesAsList(String badgesUnformatted) {
    List<String> badges = new ArrayList<>();
    
    if (!badgesUnformatted.contains(","))
    {
      if (badgesUnformatted.isEmpty())
      {
        return badges;
      }
      

      badges.add(badgesUnformatted);
      
      return badges;
    }
    

    String[] arrai = badgesUnformatted.split(",");
    
    for (String s : arrai)
    {
      badges.add(s);
    }
    
    return badges;
  }
  
  /**
   * Inverse of getBadgesAsList: [a,b,c] becomes "a,b,c", and an empty list becomes "".
   */
  static String formatBadges(List<String> badgeList) {
    if (badgeList.isEmpty()) {
      return ""; }
    if (badgeList.size() == 1) {
      return badgeList.get(0);
    }
    
    String formatted = badgeList.get(0);
    
    for (int i = 1; i <= badgeList.size() - 1; i++)
    {
      formatted = formatted + "," + badgeList.get(i);
    }
    
    return formatted;
  }
  
  private static List<NBTTagCompound> getBadgeCompoundsAsList(NBTTagCompound badgeCompound) {
    List<NBTTagCompound> badges = new ArrayList<>();
    if (badgeCompound.func_150296_c().isEmpty())
    {
      return badges;
    }
    
    // Keys are expected as badge followed by a number, and the outer loop runs once per key so
    // that, whatever order the key set yields, each pass can append the next index. For example,
    // keys badge1 and badge0 give [badge0's tag, badge1's tag], but indices after a gap are never
    // reached.
    int biggestNum = -1;
    for (int i = 0; i < badgeCompound.func_150296_c().size(); i++)
    {
      for (String s : badgeCompound.func_150296_c())
      {
        try
        {
          if (Integer.parseInt(s.substring(5)) == biggestNum + 1)
          {
            badges.add(badgeCompound.func_74775_l(s));
            biggestNum++;
          }
        }
        catch (Exception e) {
          // A key whose suffix after the first five characters isn't an integer prints a stack
          // trace and is skipped.
          e.printStackTrace();
        }
      }
    }
    

    return badges;
  }
  
  private static NBTTagCompound formatBadgeCompounds(List<NBTTagCompound> badgeList) {
    if (badgeList.isEmpty()) {
      return new NBTTagCompound(); }
    NBTTagCompound formatted = new NBTTagCompound();
    
    int i = 0;
    for (NBTTagCompound c : badgeList)
    {
      // Numbering restarts at badge0, keeping keys contiguous after a removal.
      formatted.func_74782_a("badge" + i, c);
      i++;
    }
    
    return formatted;
  }
  





  public static class Handler
    implements IMessageHandler<BadgecaseUpdateServerPacket, IMessage>
  {
    public IMessage onMessage(BadgecaseUpdateServerPacket message, MessageContext ctx)
    {
      EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
      
      player.func_71121_q().func_152344_a(() -> {
      ItemStack badgecase = player.func_184614_ca();
      
      // Returns without change when func_70447_i gives -1, before any tag is read.
      if (player.field_71071_by.func_70447_i() == -1)
      {
        return;
      }
      
      if (badgecase.func_77942_o())
      {
        // Only a badge case whose tag holds all three keys and whose Owners-UUID matches the
        // sender's id, ignoring case, is handled.
        if (((badgecase.func_77973_b() instanceof ItemBadgecase)) && 
          (badgecase.func_77978_p().func_74764_b("Owners-UUID")) && 
          (badgecase.func_77978_p().func_74764_b("Badges")) && 
          (badgecase.func_77978_p().func_74764_b("BadgeCompounds")) && 
          (badgecase.func_77978_p().func_74779_i("Owners-UUID").equalsIgnoreCase(player.func_110124_au().toString())))
        {

          NBTTagCompound tags = badgecase.func_77978_p();
          
          List<String> badges = BadgecaseUpdateServerPacket.getBadgesAsList(tags.func_74779_i("Badges"));
          List<NBTTagCompound> badgeCompounds = BadgecaseUpdateServerPacket.getBadgeCompoundsAsList((NBTTagCompound)tags.func_74781_a("BadgeCompounds"));
          
          ItemStack stack = new ItemStack(Item.func_111206_d("pixelmon:" + badges.get(message.slot)));
          
          if ((badgeCompounds.get(message.slot) != null) && 
            (!badgeCompounds.get(message.slot).func_82582_d())) {
            stack.func_77982_d(badgeCompounds.get(message.slot));
          }
          
          player.func_191521_c(stack);
          
          // Example: Badges "a,b,c" with slot 1 hands back b; the case becomes "a,c", and the
          // compounds stored as badge0 and badge2 become badge0 and badge1.
          badges.remove(message.slot);
          badgeCompounds.remove(message.slot);
          
          NBTTagCompound nbtData = badgecase.func_77978_p();
          
          nbtData.func_74778_a("Badges", BadgecaseUpdateServerPacket.formatBadges(badges));
          nbtData.func_74782_a("BadgeCompounds", BadgecaseUpdateServerPacket.formatBadgeCompounds(badgeCompounds));
          
          badgecase.func_77982_d(nbtData);
          
          BadgecaseUpdateClientPacket packet = new BadgecaseUpdateClientPacket(message.slot);
          
          Pixelmon.network.sendTo(packet, player);
        }
      }
      });
      
      return null;
    }
  }
}
