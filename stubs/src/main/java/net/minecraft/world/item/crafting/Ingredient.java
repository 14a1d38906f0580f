// Stand-in for Minecraft's Ingredient: working (items or an item tag a recipe slot accepts; JSON codec and network form).
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Either;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    /**
     * An object with both "item" and "tag" decodes as the item here, and an unknown item id is not
     * rejected; the game's value codec refuses both.
     */
    private static final Codec<Value> VALUE_CODEC = Codec.either(
            ResourceLocation.f_135803_.fieldOf("item").codec(),
            ResourceLocation.f_135803_.fieldOf("tag").codec()
    ).xmap(
            either -> either.map(id -> (Value) new ItemValue(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id))), id -> new TagValue(TagKey.m_203882_(Registries.f_256913_, id))),
            value -> value instanceof TagValue tag ? Either.right(tag.tag().f_203868_()) : Either.left(BuiltInRegistries.f_257033_.m_7981_(((ItemValue) value).item().m_41720_()))
    );

    /**
     * allowEmpty is ignored, so f_291570_ accepts and writes an empty list just as f_290991_ does;
     * in the game the non-empty codec gives an error for [].
     */
    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return Codec.either(VALUE_CODEC.listOf(), VALUE_CODEC).xmap(
                either -> either.map(Ingredient::new, value -> new Ingredient(List.of(value))),
                ingredient -> ingredient.values.size() == 1 ? Either.right(ingredient.values.get(0)) : Either.left(ingredient.values)
        );
    }

    public static final Codec<Ingredient> f_290991_ = codec(true);
    public static final Codec<Ingredient> f_291570_ = codec(false);

    private final List<Value> values;
    @Nullable
    private ItemStack[] itemStacks;

    protected Ingredient(List<? extends Value> values) {
        this.values = List.copyOf(values);
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        return f_290991_.parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {
            throw new JsonSyntaxException(message);
        });
    }

    public ItemStack[] m_43908_() {
        if (this.itemStacks == null) {
            List<ItemStack> stacks = new ArrayList<>();
            for (Value value : this.values) {
                stacks.addAll(value.getItems());
            }
            this.itemStacks = stacks.toArray(new ItemStack[0]);
        }
        return this.itemStacks;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (this.m_43947_()) {
            return stack.m_41619_();
        }
        for (Value value : this.values) {
            if (value instanceof TagValue tag ? stack.m_204117_(tag.tag()) : ((ItemValue) value).item().m_150930_(stack.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    public boolean m_43947_() {
        return this.values.isEmpty();
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] stacks = this.m_43908_();
        buffer.m_130130_(stacks.length);
        for (ItemStack stack : stacks) {
            buffer.m_130055_(stack);
        }
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<Value> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            values.add(new ItemValue(buffer.m_130267_()));
        }
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    public static Ingredient m_43921_(Stream<ItemStack> stacks) {
        List<Value> values = stacks.filter(stack -> !stack.m_41619_()).map(ItemValue::new).map(v -> (Value) v).toList();
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43921_(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return m_43921_(Arrays.stream(stacks));
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(new TagValue(tag)));
    }

    protected interface Value {
        List<ItemStack> getItems();
    }

    record ItemValue(ItemStack item) implements Value {
        @Override
        public List<ItemStack> getItems() {
            return List.of(this.item);
        }
    }

    record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<ItemStack> getItems() {
            List<ItemStack> stacks = new ArrayList<>();
            for (ResourceLocation id : BuiltInRegistries.f_257033_.m_6566_()) {
                ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id));
                if (stack.m_204117_(this.tag)) {
                    stacks.add(stack);
                }
            }
            return stacks;
        }
    }
}
