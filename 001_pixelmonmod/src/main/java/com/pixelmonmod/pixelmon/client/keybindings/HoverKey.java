package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HoverPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "pixelmon",
   value = {Dist.CLIENT}
)
public class HoverKey extends PixelmonKeyMapping {
   // Set by the constructor, so it holds the last HoverKey created.
   static HoverKey INSTANCE;

   public HoverKey() {
      super("key.hover", 72, "key.categories.pixelmon");
      INSTANCE = this;
   }

   @Override
   protected void handleKeyPress() {
      // A HoverPacket is sent only while the player is riding a PixelmonEntity. Riding anything
      // else, or nothing, does nothing.
      Player player = Minecraft.m_91087_().f_91074_;
      if (player.m_20202_() != null) {
         Entity riddenEntity = player.m_20202_();
         if (riddenEntity instanceof PixelmonEntity) {
            NetworkHelper.sendToServer(new HoverPacket((PixelmonEntity)riddenEntity));
         }
      }

   }
}
