/*
 * Holds an optional special texture as a Pokémon spec, found under the keys st, specialTexture or
 * special-texture. Text and NBT are turned into an instance, NBT stores the ordinal as a byte with
 * -1 for no value, and the value can be applied to a Pokémon or compared against one. For
 * applying, a null value picks the species' first texture that is not Online; for matching, null
 * matches only a Pokémon whose texture is null.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.specs;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.ISpecType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.SpecValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EnumSpecialTexture;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class SpecialTextureSpec extends SpecValue<EnumSpecialTexture> implements ISpecType {
   public SpecialTextureSpec(EnumSpecialTexture value) {
      super("specialTexture", value);
   }

   public List<String> getKeys() {
      return Lists.newArrayList(new String[]{"st", "specialTexture", "special-texture"});
   }

   public SpecValue<?> parse(@Nullable String arg) {
      // A null argument, or one that resolves to Online, gives a null-valued spec, so Online can't
      // be chosen from text.
      if (arg != null) {
         EnumSpecialTexture texture = EnumSpecialTexture.fromName(arg);
         if (texture != EnumSpecialTexture.Online) {
            return new SpecialTextureSpec(texture);
         }
      }

      return new SpecialTextureSpec(null);
   }

   public SpecValue<?> readFromNBT(NBTTagCompound nbt) {
      // -1 is the marker writeToNBT stores for a null value; any other byte is resolved by index.
      byte bite = nbt.func_74771_c("specialTexture");
      return bite == -1 ? new SpecialTextureSpec(null) : new SpecialTextureSpec(EnumSpecialTexture.fromIndex(bite));
   }

   public void writeToNBT(NBTTagCompound nbt, SpecValue<?> value) {
      if (value.value != null) {
         // Stores the constant's ordinal, which readFromNBT turns back through fromIndex.
         nbt.func_74774_a("specialTexture", (byte)((EnumSpecialTexture)value.value).ordinal());
      } else {
         nbt.func_74774_a("specialTexture", (byte)-1);
      }

   }

   public Class<? extends SpecValue<?>> getSpecClass() {
      return SpecialTextureSpec.class;
   }

   public String toParameterForm(SpecValue<?> value) {
      // A spec holding null is written as the bare key, which parses back to a null value.
      return value.value == null ? value.key : value.key + ":" + value.value.toString();
   }

   public Class<EnumSpecialTexture> getValueClass() {
      return EnumSpecialTexture.class;
   }

   public void apply(EntityPixelmon pixelmon) {
      this.apply(pixelmon.getPokemonData());
   }

   public void apply(Pokemon pokemon) {
      // Species without special textures are left untouched, whatever this spec holds.
      if (pokemon.getSpecies().hasSpecialTexture()) {
         if (this.value == null) {
            // Without a set value, use the species' first special texture that isn't Online
            Iterator iterator = pokemon.getSpecies().getSpecialTextures().iterator();

            EnumSpecialTexture specialTexture;
            do {
               if (!iterator.hasNext()) {
                  // An empty list, or one holding only Online, leaves the Pokémon unchanged.
                  return;
               }

               specialTexture = (EnumSpecialTexture)iterator.next();
            } while(specialTexture == EnumSpecialTexture.Online);

            pokemon.setSpecialTexture(specialTexture);
         } else {
            // An explicit value is set even if the species does not list it.
            pokemon.setSpecialTexture(this.value);
         }

      }
   }

   public boolean matches(EntityPixelmon pixelmon) {
      return this.matches(pixelmon.getPokemonData());
   }

   public boolean matches(Pokemon pokemon) {
      // Reference comparison; a null spec matches only when getSpecialTexture returns null.
      return pokemon.getSpecialTexture() == this.value;
   }

   /**
    * Enum constants are shared, so copying the reference is all the clone needs.
    */
   public SpecValue<EnumSpecialTexture> clone() {
      return new SpecialTextureSpec(this.value);
   }
}
