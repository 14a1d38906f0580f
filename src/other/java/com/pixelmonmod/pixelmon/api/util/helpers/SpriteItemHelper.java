/*
 * Stores a Pokemon's appearance in the NBT of a pixelmon_sprite item stack and rebuilds a Pokemon
 * from that NBT. getPhoto writes dex number, form name, gender ordinal and palette name, plus egg
 * cycles and a nickname when present. updateSprite repairs a stack by replacing an unknown form or
 * palette with the defaults. On the client, getPokemon returns empty when the tag does not
 * resolve. It then calls requestUpdate, which finds the stack's slot and asks the server, by slot
 * number, to refresh it.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem.UpdateSpriteItemRequestPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.SpriteItem;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SpriteItemHelper {
   /**
    * The tag keys; getPhoto and the readers below use the same literal strings.
    */
   public static final String NDEX = "ndex";
   public static final String FORM = "form";
   public static final String GENDER = "gender";
   public static final String PALETTE = "palette";

   public static ItemStack getPhoto(PixelmonEntity pixelmon) {
      return getPhoto(pixelmon.getPokemon());
   }

   /**
    * The dex number is stored as a short and the gender as its enum ordinal in a byte; readers
    * must cast back the same way.
    */
   public static ItemStack getPhoto(Pokemon pokemon) {
      ItemStack itemStack = new ItemStack(PixelmonItems.pixelmon_sprite);
      CompoundTag tagCompound = new CompoundTag();
      itemStack.m_41751_(tagCompound);
      tagCompound.m_128376_("ndex", (short)pokemon.getSpecies().getDex());
      tagCompound.m_128359_("form", pokemon.getForm().getName());
      tagCompound.m_128344_("gender", (byte)pokemon.getGender().ordinal());
      tagCompound.m_128359_("palette", pokemon.getPalette().getName());
      // The presence of "eggCycles" is what later marks the sprite as an egg, so it is written
      // only for eggs.
      if (pokemon.isEgg()) {
         tagCompound.m_128405_("eggCycles", pokemon.getEggCycles());
      }

      // The nickname is stored as plain text, dropping any formatting, and only when non-empty.
      if (pokemon.getFormattedNickname() != null && !pokemon.getFormattedNickname().getString().isEmpty()) {
         tagCompound.m_128359_("Nickname", pokemon.getFormattedNickname().getString());
      }

      return itemStack;
   }

   public static ItemStack updateSprite(ItemStack stack) {
      // Only non-empty SpriteItem stacks whose tag has "ndex" are touched; anything else comes
      // back as is.
      if (!stack.m_41619_() && stack.m_41720_() instanceof SpriteItem && stack.m_41782_() && stack.m_41783_().m_128441_("ndex")) {
         // An unknown dex number leaves the tag untouched, since no defaults can be chosen without
         // a species.
         Species species = PixelmonSpecies.fromNationalDex((int)stack.m_41783_().m_128448_("ndex"));
         if (species == null) {
            return stack;
         }

         // An unknown form name is replaced by the species default and written back so later reads
         // resolve.
         Stats form = species.getForm(stack.m_41783_().m_128461_("form"));
         if (form == null) {
            form = species.getDefaultForm();
            stack.m_41783_().m_128359_("form", form.getName());
         }

         // The stored byte is used directly as an index into Gender.values().
         Gender gender = Gender.values()[stack.m_41783_().m_128445_("gender")];
         if (gender == null) {
            gender = form.getDefaultGender();
            stack.m_41783_().m_128344_("gender", (byte)gender.ordinal());
         }

         // Palettes are looked up under the form's properties for that gender, so the same palette
         // name can resolve for one gender and not another.
         PaletteProperties palette = form.getGenderProperties(gender).getPalette(stack.m_41783_().m_128461_("palette"));
         if (palette == null) {
            palette = form.getGenderProperties(gender).getDefaultPalette();
            stack.m_41783_().m_128359_("palette", palette.getName());
         }
      }

      return stack;
   }

   /**
    * Client-only. The slot number comes from m_36030_; failing that, from entry i among the first
    * four of f_35975_ as 36 + i, or 40 when the stack is m_21206_.
    */
   @OnlyIn(Dist.CLIENT)
   public static void requestUpdate(ItemStack stack) {
      LocalPlayer player = Minecraft.m_91087_().f_91074_;
      if (player != null) {
         int position = player.m_150109_().m_36030_(stack);
         // A result of -1 means the stack was not found by m_36030_, so the other lists are tried.
         if (position == -1) {
            if (player.m_150109_().f_35975_.contains(stack)) {
               for(int i = 0; i < 4; ++i) {
                  if (((ItemStack)player.m_150109_().f_35975_.get(i)).equals(stack)) {
                     position = 36 + i;
                  }
               }
            } else if (player.m_21206_().equals(stack)) {
               position = 40;
            }
         }

         // No request is sent when no slot matched.
         if (position != -1) {
            NetworkHelper.sendToServer(new UpdateSpriteItemRequestPacket(position));
         }
      }
   }

   /**
    * Client-only. Rebuilds a Pokemon from the tag without touching the stack; unresolved data
    * triggers a server update request instead of a local repair.
    */
   @OnlyIn(Dist.CLIENT)
   public static Optional<Pokemon> getPokemon(ItemStack stack) {
      if (stack.m_41783_() == null) {
         return Optional.empty();
      } else {
         // An egg is recognised only by the key being present; its cycle count is otherwise
         // unused.
         boolean isEgg = stack.m_41783_().m_128441_("eggCycles");
         int eggCycles = isEgg ? stack.m_41783_().m_128451_("eggCycles") : -1;
         Species species = PixelmonSpecies.fromNationalDex((int)stack.m_41783_().m_128448_("ndex"));
         // An unknown dex number returns empty without requesting an update.
         if (species == null) {
            return Optional.empty();
         } else {
            Stats form = species.getForm(stack.m_41783_().m_128461_("form"));
            Gender gender = Gender.values()[stack.m_41783_().m_128445_("gender")];
            // A missing form or gender, or later a missing palette, sends a repair request and
            // returns empty, so a caller may see empty until the server updates the stack.
            if (form != null && gender != null) {
               PaletteProperties palette = form.getGenderProperties(gender).getPalette(stack.m_41783_().m_128461_("palette"));
               if (palette == null) {
                  requestUpdate(stack);
                  return Optional.empty();
               } else {
                  // The egg cycles are set on the base before toPokemon, so the built Pokemon
                  // carries them.
                  PokemonBase base = new PokemonBase(species, form, palette, gender);
                  if (isEgg) {
                     base.setEggCycles(eggCycles);
                  }

                  return Optional.of(base.toPokemon());
               }
            } else {
               requestUpdate(stack);
               return Optional.empty();
            }
         }
      }
   }
}
