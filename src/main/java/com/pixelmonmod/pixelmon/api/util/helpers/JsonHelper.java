/*
 * Converts between Gson JSON trees and Java values for config and recipe loading. Each method
 * reads or writes one JSON structure on its own, with no shared state. Callers get default values
 * for absent keys, keep list order in both directions, and drop entries that do not resolve.
 * Recipe arrays become counted ingredients.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.recipe.QuantifiedIngredient;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.NonNullList;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.Ingredient;

public class JsonHelper {
   /**
    * Returns def both when the key is absent and when it holds an explicit JSON null, so a null in
    * the file never reaches the context's deserializer.
    */
   public static <T> T getOrDefault(JsonObject object, String key, Class<T> type, T def, JsonDeserializationContext context) {
      return object.has(key) && !object.get(key).isJsonNull() ? context.deserialize(object.get(key), type) : def;
   }

   /**
    * Output order follows the collection's iteration order, one array slot per element.
    */
   public static <T> JsonArray serializeList(Collection<T> collection, Function<T, JsonElement> serializer) {
      JsonArray array = new JsonArray();

      for(T element : collection) {
         array.add(serializer.apply(element));
      }

      return array;
   }

   /**
    * Any element the deserializer maps to null is dropped, so the result can be shorter than the
    * array; the rest keep their array order in an immutable list.
    */
   public static <T> ImmutableList<T> deserializeList(JsonArray array, Function<JsonElement, T> deserializer) {
      List<T> list = Lists.newArrayList();

      for(JsonElement element : array) {
         T item = deserializer.apply(element);
         if (item != null) {
            list.add(item);
         }
      }

      list.remove((Object)null);
      return ImmutableList.copyOf(list);
   }

   /**
    * Each array element is parsed twice over: once as an ingredient and once cast to a JsonObject
    * for its count, so every element must be an object.
    */
   public static NonNullList<QuantifiedIngredient> quantifiedItemsFromJson(JsonArray jsonInput) {
      NonNullList<QuantifiedIngredient> nonnulllist = NonNullList.m_122779_();

      for(int i = 0; i < jsonInput.size(); ++i) {
         Ingredient ingredient = Ingredient.m_43917_(jsonInput.get(i));
         // Elements whose ingredient reports m_43947_ are skipped without error, leaving fewer
         // entries than array slots.
         if (!ingredient.m_43947_()) {
            // A missing "count" field defaults to 1, so {"item": ...} alone yields a quantity of
            // one.
            nonnulllist.add(new QuantifiedIngredient(ingredient, GsonHelper.m_13824_((JsonObject)jsonInput.get(i), "count", 1)));
         }
      }

      return nonnulllist;
   }
}
