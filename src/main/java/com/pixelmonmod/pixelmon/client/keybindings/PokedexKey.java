/*
 * Asks the server to open the Pokédex. When a PixelmonEntity is under the crosshair, its entity id
 * goes with the request; otherwise a request without an entity is sent.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.ServerPokedexPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PokedexKey extends PixelmonKeyMapping {
   public PokedexKey() {
      super("key.pokedex", 73, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      openPokedex();
   }

   public static void openPokedex() {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91073_ != null) {
         try {
            // Liquids are not targeted here. If the lookup throws UnsupportedOperationException,
            // the exception is swallowed and that press sends nothing.
            HitResult objectMouseOver = TargetKeyBinding.getTarget(false);
            if (objectMouseOver.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult)objectMouseOver).m_82443_() instanceof PixelmonEntity) {
               PixelmonEntity pokemon = (PixelmonEntity)((EntityHitResult)objectMouseOver).m_82443_();
               NetworkHelper.sendToServer(new ServerPokedexPacket(true, pokemon.m_19879_()));
            } else {
               NetworkHelper.sendToServer(new ServerPokedexPacket(true));
            }
         } catch (UnsupportedOperationException e) {
         }

      }
   }
}
