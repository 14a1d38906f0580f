/*
 * Registers recipe serializers, the infuser recipe type and an NBT ingredient serializer in Forge
 * deferred registers under the "pixelmon" namespace, and defines codecs that build items and item
 * stacks from data while rejecting air. The static RegistryObject fields are created when the
 * class loads, but the serializer and type entries only reach the game registries after register
 * attaches their deferred registers to the mod event bus. The strict NBT ingredient codec and the
 * anonymous serializer pair up: the codec covers the data form and write/read cover the network
 * form.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.api.recipe.NoMirrorShapedRecipe;
import com.pixelmonmod.pixelmon.api.recipe.PokeBallRecipe;
import com.pixelmonmod.pixelmon.api.recipe.ShapedTagRecipe;
import com.pixelmonmod.pixelmon.api.recipe.ShapelessTagRecipe;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.crafting.ingredients.IIngredientSerializer;
import net.minecraftforge.common.crafting.ingredients.StrictNBTIngredient;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RecipeRegistration {

    /**
     * Each entry's id is this namespace plus its name, so "infuser" becomes pixelmon:infuser.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "pixelmon");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "pixelmon");
    public static final DeferredRegister<IIngredientSerializer<?>> INGREDIENT_SERIALIZERS = DeferredRegister.create(ForgeRegistries.INGREDIENT_SERIALIZERS, "pixelmon");

    /**
     * The serializer and the type both use the name "infuser" without clashing, because each
     * deferred register feeds a different registry.
     */
    public static final RegistryObject<InfuserRecipe.Serializer> INFUSER_RECIPES = RECIPE_SERIALIZERS.register("infuser", InfuserRecipe.Serializer::new);
    /**
     * The supplier hands back the shared singleton, the same instance
     * RecipeBookCategoryRegistration uses as the key for its recipe category finder.
     */
    public static final RegistryObject<InfuserRecipe.Type> INFUSER_RECIPE_TYPE = RECIPE_TYPES.register("infuser", () -> InfuserRecipe.Type.INSTANCE);
    public static final RegistryObject<ShapedTagRecipe.Serializer> SHAPED_TAG_RECIPE = RECIPE_SERIALIZERS.register("crafting_shaped_tag", ShapedTagRecipe.Serializer::new);
    public static final RegistryObject<ShapelessTagRecipe.Serializer> SHAPELESS_TAG_RECIPE = RECIPE_SERIALIZERS.register("crafting_shapeless_tag", ShapelessTagRecipe.Serializer::new);
    public static final RegistryObject<PokeBallRecipe.Serializer> POKE_BALL_RECIPE = RECIPE_SERIALIZERS.register("crafting_poke_ball", PokeBallRecipe.Serializer::new);
    /**
     * The pixelmon namespace keeps this as pixelmon:crafting_shaped, apart from the vanilla
     * minecraft:crafting_shaped serializer.
     */
    public static final RegistryObject<NoMirrorShapedRecipe.Serializer> NO_MIRROR_SHAPED_RECIPE = RECIPE_SERIALIZERS.register("crafting_shaped", NoMirrorShapedRecipe.Serializer::new);
    /**
     * INGREDIENT_SERIALIZERS is not attached to the bus here, so the "nbt" entry is registered
     * only if something else registers that DeferredRegister.
     */
    public static void register(IEventBus modEventBus) {
        // Attaching subscribes each deferred register to the bus so its entries are added when the
        // registry event fires.
        RECIPE_SERIALIZERS.register(modEventBus);
        RECIPE_TYPES.register(modEventBus);
    }

    /**
     * Rejects air. Any other item in the built-in registry is accepted.
     */
    public static final Codec<Item> ITEM_NONAIR_CODEC = ExtraCodecs.m_264370_(
            BuiltInRegistries.f_257033_.m_194605_(),
            item -> item == Items.f_41852_ ? DataResult.error(() -> "Crafting result must not be minecraft:air") : DataResult.success(item)
    );
    /**
     * An absent item maps to Optional.empty, which passes the air check.
     */
    public static final Codec<Optional<Item>> ITEM_OPTIONAL_NONAIR_CODEC = ExtraCodecs.m_264370_(
            BuiltInRegistries.f_257033_.m_194605_().xmap(Optional::ofNullable, optional -> optional.orElse(null)),
            item -> {
                // An empty Optional turns into null here, which is never the air item, so only a
                // present air item fails the check.
                return item.orElse(null) == Items.f_41852_ ? DataResult.error(() -> "Crafting result must not be minecraft:air") : DataResult.success(item);
            }
    );
    /**
     * The stack is built with "count" defaulting to 1 and an optional "nbt" tag. An absent tag
     * leaves the stack without NBT.
     */
    public static final Codec<ItemStack> ITEMSTACK_AND_TAG_OBJECT_CODEC = RecordCodecBuilder.create(
            builder -> builder.group(
                            ITEM_NONAIR_CODEC.fieldOf("item").forGetter(ItemStack::m_41720_),
                            ExtraCodecs.m_295827_(ExtraCodecs.f_144629_, "count", Integer.valueOf(1)).forGetter(ItemStack::m_41613_),
                            CompoundTag.f_128325_.optionalFieldOf("nbt").forGetter(o -> Optional.ofNullable(o.m_41783_()))
                    )
                    .apply(builder, (item, count, tag) -> {
                        // Count is the decoded "count" field, which is 1 when the field is
                        // missing.
                        var stack = new ItemStack(item, count);
                        // An empty tag Optional leaves the stack untouched, and the getter turns a
                        // null tag back into empty, so "nbt" is written only for stacks that carry
                        // a tag.
                        tag.ifPresent(stack::m_41751_);
                        return stack;
                    })
    );
    /**
     * This field is instance-level, not static, so it is only available through a
     * RecipeRegistration object.
     */
    public final Codec<ItemStack> ITEMSTACK_AND_TAG_NONAIR_CODEC = ExtraCodecs.m_264370_(
            BuiltInRegistries.f_257033_.m_194605_(),
            item -> item == Items.f_41852_ ? DataResult.error(() -> "Empty ingredient not allowed here") : DataResult.success(item)
    ).xmap(ItemStack::new, ItemStack::m_41720_);
    /**
     * Same layout as ITEMSTACK_AND_TAG_OBJECT_CODEC, but the result is wrapped in a strict NBT
     * ingredient.
     */
    public static final Codec<StrictNBTIngredient> STRICT_NBT_INGREDIENT_CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            ITEM_NONAIR_CODEC.fieldOf("item").forGetter(o -> o.stack.m_41720_()),
                            ExtraCodecs.m_295827_(ExtraCodecs.f_144629_, "count", Integer.valueOf(1)).forGetter(o -> o.stack.m_41613_()),
                            CompoundTag.f_128325_.optionalFieldOf("nbt").forGetter(o -> Optional.ofNullable(o.stack.m_41783_()))
                    )
                    .apply(instance, (item, count, tag) -> {
                        // Decoding here is field for field the same as
                        // ITEMSTACK_AND_TAG_OBJECT_CODEC, so JSON written for one layout reads the
                        // same way in the other.
                        var stack = new ItemStack(item, count);
                        tag.ifPresent(stack::m_41751_);
                        // The count and tag decoded above stay part of the stack held by the
                        // ingredient.
                        return StrictNBTIngredient.of(stack);
                    })
    );

    /**
     * Pairs the data codec with a buffer format, and the deferred register below uses this one
     * instance under the name "nbt".
     */
    public static final IIngredientSerializer<StrictNBTIngredient> STRICT_NBT_INGREDIENT_SERIALIZER = new IIngredientSerializer<StrictNBTIngredient>() {
        @Override
        public Codec<? extends StrictNBTIngredient> codec() {
            // Data-driven decoding through this serializer therefore takes the same "item",
            // "count" and "nbt" fields.
            return STRICT_NBT_INGREDIENT_CODEC;
        }

        @Override
        public void write(FriendlyByteBuf buff, StrictNBTIngredient ingredient) {
            // The network format is a single item stack. read must decode exactly what write puts
            // in the buffer.
            buff.m_130055_(ingredient.stack);
        }

        @Override
        public StrictNBTIngredient read(FriendlyByteBuf buff) {
            // Reads back the single stack that write put in the buffer and wraps it through the
            // constructor rather than through of.
            return new StrictNBTIngredient(buff.m_130267_());
        }
    };
    /**
     * The supplier returns the same shared serializer instance every time.
     */
    public static final RegistryObject<IIngredientSerializer<StrictNBTIngredient>> STRICT_NBT_INGREDIENT = INGREDIENT_SERIALIZERS.register("nbt", () -> STRICT_NBT_INGREDIENT_SERIALIZER);
}
