/*
 * Handles riding a Pokémon. A press of the hover key sends a HoverPacket for the ridden
 * PixelmonEntity, and a static client-tick listener sends held movement keys to the server. The
 * constructor records the instance in INSTANCE. Descent comes from polling DescendKey.Instance, so
 * it is only sent once a DescendKey has been constructed.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.EnumMovementType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HoverPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingVerticalMovementPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "pixelmon",
   value = {Dist.CLIENT}
)
public class HoverKey extends PixelmonKeyMapping {
   static HoverKey INSTANCE;

   public HoverKey() {
      super("key.hover", 72, "key.categories.pixelmon");
      INSTANCE = this;
   }

   @Override
   protected void handleKeyPress() {
      Player player = Minecraft.m_91087_().f_91074_;
      // Only a Pixelmon mount gets the packet; riding anything else, or riding nothing, sends
      // nothing.
      if (player.m_20202_() != null) {
         Entity riddenEntity = player.m_20202_();
         if (riddenEntity instanceof PixelmonEntity) {
            NetworkHelper.sendToServer(new HoverPacket((PixelmonEntity)riddenEntity));
         }
      }

   }

   /**
    * Each client tick a rider of a Pokémon holds movement keys, they go to the server, which moves
    * the mount by them; the descend key goes as a vertical movement.
    */
   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      Minecraft mc = Minecraft.m_91087_();
      // Only the END phase is used, so at most one batch goes out per tick. Nothing is sent while
      // f_91080_ holds a screen, with no player, or when the player is not riding a
      // PixelmonEntity.
      if (event.phase != TickEvent.Phase.END || mc.f_91080_ != null || mc.f_91074_ == null || !(mc.f_91074_.m_20202_() instanceof PixelmonEntity)) {
         return;
      }
      List<EnumKeybinds> keys = new ArrayList<>();
      // The keys in the order of EnumKeybinds: forward, back, left, right, jump, sprint.
      KeyMapping[] mappings = {mc.f_91066_.f_92085_, mc.f_91066_.f_92087_, mc.f_91066_.f_92086_, mc.f_91066_.f_92088_, mc.f_91066_.f_92089_, mc.f_91066_.f_92091_};
      // Mapping index i becomes EnumKeybinds.values()[i]. For example, holding the third and sixth
      // mappings adds values()[2] and values()[5], so reordering either list would send the wrong
      // keys.
      for (int i = 0; i < mappings.length; i++) {
         if (mappings[i].m_90857_()) {
            keys.add(EnumKeybinds.values()[i]);
         }
      }
      // No packet is sent when nothing is held, so an idle rider sends no traffic.
      if (!keys.isEmpty()) {
         NetworkHelper.sendToServer(new RidingMovementPacket(keys));
      }
      // Descend is checked apart from the movement keys, so a tick can send both a movement packet
      // and a vertical one.
      if (DescendKey.Instance != null && DescendKey.Instance.m_90857_()) {
         NetworkHelper.sendToServer(new RidingVerticalMovementPacket(new EnumMovement[]{EnumMovement.Descend}, EnumMovementType.Vanilla));
      }
   }
}
