/*
 * Provides a shaped crafting recipe that only matches its pattern as written, never its left-right
 * mirror image. Serializer's CODEC validates the JSON pattern and key, then turns them into a
 * row-major ingredient list. The network read and write pair sends the width, height, group,
 * category, every cell's ingredient and the result, in that order. Both the grid check and the
 * network write use the subclass's own copies of the ingredients and result.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipeCodecs;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.NotImplementedException;

public class NoMirrorShapedRecipe extends ShapedRecipe {
	/**
	 * Row-major, with size width times height. Cell (k, l) is at index k + l * width.
	 */
	private final NonNullList<Ingredient> recipeItems;
	private final ItemStack result;
	
	public NoMirrorShapedRecipe(String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> recipeItems, ItemStack result) {
		super(group, category, width, height, recipeItems, result);
		this.recipeItems = recipeItems;
		this.result = result;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return RecipeRegistration.NO_MIRROR_SHAPED_RECIPE.get();
	}

	// Only the unmirrored placement of the pattern is checked
	@Override
	public boolean m_5818_(CraftingContainer inventory, Level level) {
		// Each origin is tried with invert false only. For a 2x2 pattern in a 3x3 grid, i and j
		// each run from 0 to 1, giving four placements. The first placement that fits returns
		// true.
		for(int i = 0; i <= inventory.m_39347_() - this.m_44220_(); ++i) {
			for(int j = 0; j <= inventory.m_39346_() - this.m_44221_(); ++j) {
				if (this.m_44170_(inventory, i, j, false)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks every grid cell, not only those under the pattern. Cells outside the pattern are
	 * tested against f_43901_, the same value a space maps to, so any stray item fails the whole
	 * placement.
	 */
	private boolean m_44170_(CraftingContainer inventory, int originX, int originY, boolean invert) {
		for(int i = 0; i < inventory.m_39347_(); ++i) {
			for(int j = 0; j < inventory.m_39346_(); ++j) {
				int k = i - originX;
				int l = j - originY;
				Ingredient ingredient = Ingredient.f_43901_;
				if (k >= 0 && l >= 0 && k < this.m_44220_() && l < this.m_44221_()) {
					if (invert) {
						// The mirrored lookup reads column width - k - 1. For width 3 and k 0,
						// this is column 2 of the same row.
						ingredient = this.recipeItems.get(this.m_44220_() - k - 1 + l * this.m_44220_());
					} else {
						ingredient = this.recipeItems.get(k + l * this.m_44220_());
					}
				}
				// The grid is also row-major, with stride m_39347_. Cell (i, j) is at index i + j
				// * m_39347_.
				if (!ingredient.test(inventory.m_8020_(i + j * inventory.m_39347_()))) {
					return false;
				}
			}
		}
		return true;
	}

	public static class Serializer implements RecipeSerializer<NoMirrorShapedRecipe> {
		/**
		 * Accepts 1 to 3 rows, each at most 3 characters wide and all as wide as the first row.
		 * For example, ["AB", "A"] fails on width. Encoding passes the rows through unchanged.
		 */
		static final Codec<List<String>> PATTERN_CODEC = Codec.STRING.listOf().flatXmap((rows) -> {
			if (rows.size() > 3) {
				return DataResult.error(() -> "Invalid pattern: too many rows, 3 is maximum");
			} else if (rows.isEmpty()) {
				return DataResult.error(() -> "Invalid pattern: empty pattern not allowed");
			} else {
				int width = rows.get(0).length();
				
				for (String s : rows) {
					if (s.length() > 3) {
						return DataResult.error(() -> "Invalid pattern: too many columns, 3 is maximum");
					}
					
					if (width != s.length()) {
						return DataResult.error(() -> "Invalid pattern: each row must be the same width");
					}
				}
				
				return DataResult.success(rows);
			}
		}, DataResult::success);
		/**
		 * A key symbol must be exactly one character and must not be a space, because a space in
		 * the pattern always means f_43901_.
		 */
		static final Codec<String> SINGLE_CHARACTER_STRING_CODEC = Codec.STRING.flatXmap((symbol) -> {
			if (symbol.length() != 1) {
				return DataResult.error(() -> "Invalid key entry: '" + symbol + "' is an invalid symbol (must be 1 character only).");
			} else {
				return " ".equals(symbol) ? DataResult.error(() -> "Invalid key entry: ' ' is a reserved symbol.") : DataResult.success(symbol);
			}
		}, DataResult::success);
		private static final Codec<NoMirrorShapedRecipe> CODEC = RawShapedRecipe.CODEC.flatXmap((raw) -> {
			// Width comes from the first returned row and height from the row count, so the rows
			// must share one width, which PATTERN_CODEC enforces.
			String[] astring = ShapedRecipe.m_44186_(raw.pattern);
			int width = astring[0].length();
			int height = astring.length;
			NonNullList<Ingredient> nonnulllist = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
			// Holds the key symbols still unused. Each symbol met in the pattern is removed, and
			// any left over cause an error.
			Set<String> set = Sets.newHashSet(raw.key.keySet());
			
			for(int k = 0; k < astring.length; ++k) {
				String row = astring[k];
				
				for(int l = 0; l < row.length(); ++l) {
					String symbol = row.substring(l, l + 1);
					// A null result means the symbol has no key entry. For example, pattern ["AB"]
					// with key {A} fails on 'B'.
					Ingredient ingredient = symbol.equals(" ") ? Ingredient.f_43901_ : raw.key.get(symbol);
					if (ingredient == null) {
						return DataResult.error(() -> {
							return "Pattern references symbol '" + symbol + "' but it's not defined in the key";
						});
					}

					set.remove(symbol);
					// Same row-major index as recipeItems: for width 3, row 1 and column 2 land at
					// 5.
					nonnulllist.set(l + width * k, ingredient);
				}
			}

			if (!set.isEmpty()) {
				return DataResult.error(() -> {
					return "Key defines symbols that aren't used in pattern: " + set;
				});
			} else {
				NoMirrorShapedRecipe shapedrecipe = new NoMirrorShapedRecipe(raw.group, raw.category, width, height, nonnulllist, raw.result);
				return DataResult.success(shapedrecipe);
			}
		}, (recipe) -> {
			throw new NotImplementedException("Serializing ShapedRecipe is not implemented yet.");
		});
		
		public Codec<NoMirrorShapedRecipe> m_292673_() {
			return CODEC;
		}

		@Override
		public NoMirrorShapedRecipe m_8005_(FriendlyByteBuf buffer) {
			// Reads in the order m_6178_ writes: width, height, group, category, width * height
			// ingredients, then the result. Both sides must change together.
			int width = buffer.m_130242_();
			int height = buffer.m_130242_();
			String group = buffer.m_130277_();
			CraftingBookCategory craftingbookcategory = buffer.m_130066_(CraftingBookCategory.class);
			NonNullList<Ingredient> nonnulllist = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
			// The list size is width * height, so exactly that many ingredients are read.
			for (int k = 0; k < nonnulllist.size(); ++k) {
				nonnulllist.set(k, Ingredient.m_43940_(buffer));
			}
			ItemStack itemstack = buffer.m_130267_();
		    return new NoMirrorShapedRecipe(group, craftingbookcategory, width, height, nonnulllist, itemstack);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buffer, NoMirrorShapedRecipe recipe) {
			buffer.m_130130_(recipe.m_44220_());
			buffer.m_130130_(recipe.m_44221_());
			buffer.m_130070_(recipe.f_44151_);
			buffer.m_130068_(recipe.f_244483_);
			for (Ingredient ingredient : recipe.recipeItems) {
				ingredient.m_43923_(buffer);
			}
			buffer.m_130055_(recipe.result);
		}
		
		/**
		 * The decoded JSON form, before validation turns it into a recipe. category falls back to
		 * MISC and show_notification falls back to true when missing.
		 */
		record RawShapedRecipe(String group, CraftingBookCategory category, Map<String, Ingredient> key, List<String> pattern, ItemStack result, boolean showNotification) {
			public static final Codec<RawShapedRecipe> CODEC = RecordCodecBuilder.create((instance) -> {
				return instance.group(ExtraCodecs.m_295827_(Codec.STRING, "group", "").forGetter((recipe) -> {
					return recipe.group;
				}), CraftingBookCategory.f_244644_.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter((recipe) -> {
					return recipe.category;
				}), ExtraCodecs.m_295464_(Serializer.SINGLE_CHARACTER_STRING_CODEC, Ingredient.f_290991_).fieldOf("key").forGetter((recipe) -> {
					return recipe.key;
				}), Serializer.PATTERN_CODEC.fieldOf("pattern").forGetter((recipe) -> {
					return recipe.pattern;
				}), CraftingRecipeCodecs.f_290789_.fieldOf("result").forGetter((recipe) -> {
					return recipe.result;
				}), ExtraCodecs.m_295827_(Codec.BOOL, "show_notification", Boolean.valueOf(true)).forGetter((recipe) -> {
					return recipe.showNotification;
				})).apply(instance, RawShapedRecipe::new);
			});
		}
	}
}
