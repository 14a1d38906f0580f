/*
 * Describes one possible drop: an item template with an amount range and a probability, which
 * getItem rolls into either a sized stack or ItemStack.f_41583_. The static parse methods build
 * instances from JSON. They read the item as a registry name, an NBT string or an inline JSON
 * object, and default min, max and chance to 1 when those keys are absent. getItem sets the rolled
 * count on the value returned by m_41777_, not on the stored field directly.
 */
package com.pixelmonmod.pixelmon.api.pokemon.drops;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemWithChance {
    private final ItemStack itemStack;
    private final int min;
    private final int max;
    private final double chance;

    /**
     * Fixed amount with a guaranteed drop: min and max both equal amount and chance is 1.
     */
    public ItemWithChance(ItemStack itemStack, int amount) {
        this(itemStack, amount, amount);
    }

    public ItemWithChance(ItemStack itemStack, int amount, double chance) {
        this(itemStack, amount, amount, chance);
    }

    public ItemWithChance(ItemStack itemStack, int min, int max) {
        this(itemStack, min, max, 1D);
    }

    public ItemWithChance(ItemStack itemStack, int min, int max, double chance) {
        this.itemStack = itemStack;
        this.min = min;
        this.max = max;
        this.chance = chance;
    }

    public ItemStack getItemStack() {
        return this.itemStack.m_41777_();
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public double getChance() {
        return chance;
    }

    public ItemStack getItem() {
        // When the roll fails, the result is ItemStack.f_41583_, the same value parse falls back
        // to on bad input.
        if (!shouldGiveItem()) {
            return ItemStack.f_41583_;
        }

        int amount = getRandomAmount();
        ItemStack clone = this.itemStack.m_41777_();
        clone.m_41764_(amount);
        return clone;
    }

    private boolean shouldGiveItem() {
        // Exactly 0 and exactly 1 skip the random roll; any other value, such as 0.25, goes to
        // RandomHelper.getRandomChance.
        if (this.chance == 0D) return false;
        if (this.chance == 1D) return true;
        return RandomHelper.getRandomChance(this.chance);
    }

    private int getRandomAmount() {
        // With min and max both 2 the amount is 2 without a random call; otherwise RandomHelper
        // picks between them.
        if (min == max) return min;
        return RandomHelper.getRandomNumberBetween(min, max);
    }

    public static List<ItemWithChance> parse(JsonArray array) {
        List<ItemWithChance> items = Lists.newArrayList();
        // Each element must be a JSON object; a non-object element makes getAsJsonObject throw,
        // which aborts the whole list.
        for (JsonElement jsonElement : array) {
            items.add(parse(jsonElement.getAsJsonObject()));
        }
        return items;
    }

    public static ItemWithChance parse(JsonObject object) {
        JsonElement item = object.get("item");
        // itemText is empty both when the item is not a primitive (an inline JSON object) and when
        // it is an empty string; both take the NBT-object branch, where an empty string fails
        // getAsJsonObject and is caught.
        String itemText = item.isJsonPrimitive() ? item.getAsString() : "";
        ItemStack itemStack;

        if (itemText.isEmpty()) {
            try {
                itemStack = ItemStack.m_41712_(TagParser.m_129359_(item.getAsJsonObject().toString()));
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Failed to read item NBT in boss drop: " + itemText);
                itemStack = ItemStack.f_41583_;
            }
        } else if (itemText.contains("{")) {
            try {
                itemStack = ItemStack.m_41712_(TagParser.m_129359_(itemText));
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Failed to read item NBT in boss drop: " + itemText);
                itemStack = ItemStack.f_41583_;
            }
        } else {
            try {
                // Any exception from the registry lookup or the stack constructor logs the name
                // and falls back to ItemStack.f_41583_.
                itemStack = new ItemStack((ItemLike) ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(itemText)));
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Failed to read item in boss drop: " + itemText);
                itemStack = ItemStack.f_41583_;
            }
        }

        // With no keys present, exactly one item always drops; min and max are not compared with
        // each other here.
        int min = 1;
        int max = 1;
        double chance = 1.0D;

        if (object.has("min")) {
            min = object.get("min").getAsInt();
        }
        if (object.has("max")) {
            max = object.get("max").getAsInt();
        }
        if (object.has("chance")) {
            chance = object.get("chance").getAsDouble();
        }

        return new ItemWithChance(itemStack, min, max, chance);
    }
}
