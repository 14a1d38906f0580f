/*
 * Deletes, on the client only, every tooltip line whose text contains a fixed marker string.
 */
package com.pixelmonmod.pixelmon.client.listener;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "pixelmon",
   value = {Dist.CLIENT}
)
public class TooltipListener {

   @SubscribeEvent
   public static void onItemTooltip(ItemTooltipEvent event) {
      // removeIf edits the event's own list in place, matching the marker anywhere in a line.
      event.getToolTip().removeIf(text -> text.getString().contains("[\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6]"));
   }
}
