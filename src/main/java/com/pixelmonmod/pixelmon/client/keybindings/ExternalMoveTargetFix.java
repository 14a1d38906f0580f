/*
 * A static check for whether an entity is the Pokémon currently selected in the client's party,
 * made by comparing UUIDs.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public final class ExternalMoveTargetFix {
   /**
    * Private so the class is never instantiated; only the static method is used.
    */
   private ExternalMoveTargetFix() {
   }

   // True when the entity is the player's currently selected party Pokémon
   public static boolean shouldIgnoreEntity(Entity entity) {
      // Any missing link gives false: a non-Pixelmon entity, no party storage, no selection, a
      // null UUID, or an entity with no Pokémon. Any Throwable thrown along the way also gives
      // false, so callers always receive a plain boolean and never an exception.
      try {
         if (!(entity instanceof PixelmonEntity)) {
            return false;
         } else {
            PlayerPartyStorage storage = ClientStorageManager.party();
            if (storage == null) {
               return false;
            } else {
               Pokemon selectedPokemon = storage.getSelectedPokemon();
               if (selectedPokemon == null) {
                  return false;
               } else {
                  UUID uuid = selectedPokemon.getUUID();
                  if (uuid == null) {
                     return false;
                  } else {
                     Pokemon pokemon = ((PixelmonEntity)entity).getPokemon();
                     if (pokemon == null) {
                        return false;
                     } else {
                        return uuid.equals(pokemon.getUUID());
                     }
                  }
               }
            }
         }
      } catch (Throwable e) {
         return false;
      }
   }
}
