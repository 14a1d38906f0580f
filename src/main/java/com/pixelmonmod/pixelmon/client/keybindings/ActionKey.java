/*
 * Handles the Pokémon action key. On a press it finds what the player is looking at and sends the
 * server a KeyPacket for the selected party slot. The packet either names a living entity as the
 * target or carries -1 for no target. The same id goes into PixelmonOverlayScreen.targetId, so the
 * overlay and the server see the same target.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.EnumKeyPacketMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.PacketDistributor;

public class ActionKey extends TargetKeyBinding {
   public ActionKey() {
      super("key.pokemonaction", 86, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      this.targetPokemon();
   }

   /**
    * Runs only when f_91073_ is non-null and the selected Pokémon's entity is found in that world
    * by UUID. Otherwise nothing is sent. A null hit result also returns early, so targetId keeps
    * its previous value.
    */
   public void targetPokemon() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         Pokemon currentPokemon = ClientStorageManager.party().getSelectedPokemon();
         if (currentPokemon != null && SendoutListener.isInWorld(currentPokemon.getUUID(), Minecraft.m_91087_().f_91073_)) {
            PixelmonEntity pixelmon = SendoutListener.getEntityInWorld(currentPokemon.getUUID(), Minecraft.m_91087_().f_91073_);
            HitResult objectMouseOver = getTarget(targetLiquids);
            boolean isSamePokemon = false;
            if (objectMouseOver == null) {
               return;
            }

            // The selected Pokémon's own entity is never used as a target. Looking at it falls
            // through to the else branch, as do block hits and misses, and each of these clears
            // the target.
            if (objectMouseOver.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult)objectMouseOver).m_82443_() instanceof PixelmonEntity && ((EntityHitResult)objectMouseOver).m_82443_() == pixelmon) {
               isSamePokemon = true;
            }

            if (objectMouseOver.m_6662_() == HitResult.Type.ENTITY && !isSamePokemon && ((EntityHitResult)objectMouseOver).m_82443_() instanceof LivingEntity) {
               Entity entity = ((EntityHitResult)objectMouseOver).m_82443_();
               PixelmonOverlayScreen.targetId = entity.m_19879_();
               NetworkHelper.sendToServer(new KeyPacket(ClientStorageManager.party().getSelectedSlot(), entity.m_19879_(), EnumKeyPacketMode.ActionKeyEntity));
            } else {
               // -1 stands for "no target" both in the overlay and in the packet's entity field.
               // The mode is still ActionKeyEntity, so the server gets a packet on every press
               // that passes the checks above.
               PixelmonOverlayScreen.targetId = -1;
               Pixelmon.network.send(new KeyPacket(ClientStorageManager.party().getSelectedSlot(), -1, EnumKeyPacketMode.ActionKeyEntity), PacketDistributor.SERVER.noArg());
            }

         }
      }
   }
}
