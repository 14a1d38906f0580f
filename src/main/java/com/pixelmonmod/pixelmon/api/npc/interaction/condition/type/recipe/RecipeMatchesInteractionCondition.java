/*
 * Passes when the recipe identifier stored in the interaction context equals the one configured in
 * this condition. Unlike the mutable conditions, the identifier is a final field fixed at
 * construction and serialized under "recipe", with no editable inputs.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;

import net.minecraft.resources.ResourceLocation;

public class RecipeMatchesInteractionCondition implements InteractionCondition {

    public static final Codec<RecipeMatchesInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("recipe").forGetter(condition -> condition.recipe)
    ).apply(instance, RecipeMatchesInteractionCondition::new));

    protected final ResourceLocation recipe;



    protected RecipeMatchesInteractionCondition(ResourceLocation recipe) {
        this.recipe = recipe;
    }

    public static RecipeMatchesInteractionCondition of(ResourceLocation recipe) {
        return new RecipeMatchesInteractionCondition(recipe);
    }



    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // A context without a RECIPE entry yields null and the condition fails; otherwise the
        // match is ResourceLocation equality, so namespace and path must both agree.
        ResourceLocation recipe = context.getNullableContext(ContextKeys.RECIPE);
        return recipe != null && recipe.equals(this.recipe);
    }

}
