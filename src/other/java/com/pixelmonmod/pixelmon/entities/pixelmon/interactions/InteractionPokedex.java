/*
 * When a player uses an ItemPokedex on a Pixelmon that is not in a ranch block, this records that
 * species as seen in the player's stored Pokédex and then opens the Pokédex screen on the same ID.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemPokedex;
import com.pixelmonmod.pixelmon.pokedex.EnumPokedexRegisterStatus;
import com.pixelmonmod.pixelmon.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionPokedex implements IInteraction {
   @Override
   public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack) {
      if (itemstack.func_77973_b() instanceof ItemPokedex && !entityPixelmon.isInRanchBlock) {
         ItemPokedex pokedex = (ItemPokedex)itemstack.func_77973_b();
         Optional<PlayerStorage> optstorage = PixelmonStorage.pokeBallManager.getPlayerStorage((EntityPlayerMP)player);
         if (optstorage.isPresent()) {
            // Seen is recorded before the screen opens, and both calls use Pokedex.nameToID on the
            // entity's Pokémon name.
            optstorage.get().pokedex.set(Pokedex.nameToID(entityPixelmon.getPokemonName()), EnumPokedexRegisterStatus.seen);
            pokedex.openPokedexGui(Pokedex.nameToID(entityPixelmon.getPokemonName()), player, entityPixelmon.field_70170_p);
         }

         // Returns true even when no player storage was found and nothing happened.
         return true;
      } else {
         return false;
      }
   }
}
