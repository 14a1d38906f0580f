/*
 * Defines a shapeless crafting recipe that builds a specific Poké Ball from a lid marked with that
 * ball's registry key, a block ingredient and a base. Its result is a poke_ball stack whose
 * PokeBallID tag names the ball. When no base item is given, any item in the POKE_BALL_BASES tag
 * is accepted. That choice is stored as a null base, and both the codec and the network format
 * carry it. The network read and write pair sends the group, category, base choice and ball key in
 * one fixed order.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.init.registry.PixelmonItemTags;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.ingredients.PartialNBTIngredient;

public class PokeBallRecipe extends ShapelessTagRecipe {
    /**
     * Null means any item tagged POKE_BALL_BASES is accepted; otherwise only this item is.
     */
    private final Item base;
    private final RegistryValue<PokeBall> ball;

    public PokeBallRecipe(String group, CraftingBookCategory category, Item base, RegistryValue<PokeBall> ball) {
        // The ingredients are the lid, which must carry this ball's key, a Blocks.f_50124_
        // ingredient, and the base. The base is the tag ingredient when base is null, otherwise
        // that single item.
        super(group, category, ball(ball), NonNullList.m_122783_(Ingredient.f_43901_, lid(ball), Ingredient.m_43929_(Blocks.f_50124_),  base == null ? Ingredient.m_204132_(PixelmonItemTags.POKE_BALL_BASES) : Ingredient.m_43929_(base)));
        this.base = base;
        this.ball = ball;
    }

    public boolean allBases() {
        return this.base == null;
    }

    public Item getBase() {
        return this.base;
    }

    public RegistryValue<PokeBall> getBall() {
        return this.ball;
    }

    private static ItemStack ball(RegistryValue<PokeBall> ball) {
        ItemStack stack = new ItemStack(PixelmonItems.poke_ball);
        // The result's PokeBallID holds the registry key, the same value the lid ingredient
        // requires, so the ball's identity carries over from lid to result.
        stack.m_41784_().m_128359_("PokeBallID", ball.getKey());
        return stack;
    }

    private static PartialNBTIngredient lid(RegistryValue<PokeBall> ball) {
        // Builds a lid ingredient that requires the PokeBallID tag to equal this ball's key, so a
        // lid marked for another ball does not match.
        return PartialNBTIngredient.builder()
                .item(PixelmonItems.poke_ball_lid)
                .nbt(CompoundTag.builder().put("PokeBallID", ball.getKey()).build())
                .build();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeRegistration.POKE_BALL_RECIPE.get();
    }

    public static class Serializer implements RecipeSerializer<PokeBallRecipe> {
        /**
         * A missing "base" field decodes to Optional.empty and then to a null base, meaning all
         * bases. Encoding turns a null base back into an absent field.
         */
        private static final Codec<PokeBallRecipe> CODEC = RecordCodecBuilder.create(builder ->
            builder.group(
                    ExtraCodecs.m_295827_(Codec.STRING, "group", "").forGetter(ShapelessRecipe::m_6076_),
                    CraftingBookCategory.f_244644_.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(ShapelessRecipe::m_245232_),
                    RecipeRegistration.ITEM_OPTIONAL_NONAIR_CODEC.optionalFieldOf("base", Optional.empty()).forGetter(ball -> Optional.ofNullable(ball.getBase())),
                    PokeBallRegistry.CODEC.fieldOf("ball").forGetter(PokeBallRecipe::getBall)
            ).apply(builder, (name, category, base, ball) -> new PokeBallRecipe(name, category, base.orElse(null), ball))
        );


        @Override
        public Codec<PokeBallRecipe> m_292673_() {
            return CODEC;
        }

        @Override
        public PokeBallRecipe m_8005_(FriendlyByteBuf buffer) {
            // The field order mirrors m_6178_: group, category, the allBases flag, a base stack
            // only when the flag is false, then the ball key.
            String group = buffer.m_130277_();
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            boolean allBases = buffer.readBoolean();
            // The base is sent as a one-item stack, and only its item is kept on reading.
            Item base = allBases ? null : buffer.m_130267_().m_41720_();
            // The ball is looked up by the key string that m_6178_ writes from
            // recipe.ball.getKey().
            RegistryValue<PokeBall> ball = PokeBallRegistry.getPokeBall(buffer.m_130277_());
            return new PokeBallRecipe(group, category, base, ball);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, PokeBallRecipe recipe) {
            buffer.m_130070_(recipe.m_6076_());
            buffer.m_130068_(recipe.m_245232_());
            buffer.writeBoolean(recipe.allBases());
            // No base stack is written when allBases is true, and the reader skips it on the same
            // flag, so both sides stay aligned.
            if (!recipe.allBases()) {
                buffer.m_130055_(new ItemStack(recipe.base));
            }
            buffer.m_130070_(recipe.ball.getKey());
        }
    }
}
