/*
 * Sends a KeyPacket for the selected party slot. Before sending, it preloads the Pokémon's palette
 * models and calls m_94968_ on any toast. During a battle that allows free movement and has not
 * ended, the press is handed to the free-roam binding instead.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;

import net.minecraft.client.Minecraft;

public class SendPokemonKey extends PixelmonKeyMapping {
   public SendPokemonKey() {
      super("key.sendpokemon", 82, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      // The free-roam key shares R, whose press the game gives to this key: walking about in a battle, it takes the
      // player back to the battle.
      if (ClientProxy.battleManager != null && ClientProxy.battleManager.freeToMoveDuringBattle && !ClientProxy.battleManager.battleEnded) {
         // Forwards this key's own code. FreeRoamKeyMapping.keyPressed fires only when its bound
         // code equals that code, so giving the two keys different codes makes this forward do
         // nothing.
         ClientProxy.keyMappings.stream().filter(FreeRoamKeyMapping.class::isInstance).forEach(key -> ((FreeRoamKeyMapping) key).keyPressed(this.getKey().m_84873_()));
         return;
      }
      sendPokemon();
   }

   public static void sendPokemon() {
      Minecraft mc = Minecraft.m_91087_();
      // Requires no open screen and a non-null world. Empty slots and eggs send nothing and skip
      // the model preload.
      if (mc.f_91080_ == null && mc.f_91073_ != null) {
         Pokemon pokemon = ClientStorageManager.party().getSelectedPokemon();
         if (pokemon != null && !pokemon.isEgg()) {
            pokemon.getPalette().preloadModels();
            if (ClientProxy.getToast() != null) {
               ClientProxy.getToast().m_94968_();
            }

            NetworkHelper.sendToServer(new KeyPacket(ClientStorageManager.party().getSelectedSlot()));
         }

      }
   }
}
