/*
 * Defines what an object must provide to draw an NPC on the client and to add editor controls for
 * it, plus a codec that can serialize any such object by dispatching on its registered type. Each
 * implementation supplies its own codec. CODEC wraps that codec in a RenderingHandlerType, finds
 * the matching entry in the rendering-handler registry, and reads the fields back through the
 * registered codec. Static factories build player-skinned or Pokémon-shaped handlers.
 */
package com.pixelmonmod.pixelmon.api.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PokemonRenderingHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.RenderableEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public interface RenderingHandler {
    /**
     * The dispatch key is a fresh RenderingHandlerType built with only a codec. It still matches
     * the registered entry because that record's equality ignores the supplier.
     */
    public static final Codec<RenderingHandler> CODEC = PixelmonRegistry.getRenderingHandlerType()
            .getCodec()
            .<RenderingHandler>dispatch(handler -> new RenderingHandlerType<>(handler.codec()),
                    RenderingHandlerType::codec);

    Codec<? extends RenderingHandler> codec();

    @OnlyIn(Dist.CLIENT)
    void render(NPC npc, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLightIn);

    @OnlyIn(Dist.CLIENT)
    void addScreenButtons(NPC npc, Font font, GridLayout.RowHelper rowHelper);

    /**
     * Does nothing by default, so handlers that need no per-tick work can leave it alone.
     */
    @OnlyIn(Dist.CLIENT)
    default void tick(RenderableEntity entity) {

    }

	/**
	 * PlayerRenderingHandler's copy goes through its constructor, so the copy starts with empty
	 * model and texture caches.
	 */
	RenderingHandler copy();

    public static RenderingHandler slimPlayer(ResourceLocation resource) {
        // Always uses the slim arm model, with the resource wrapped first in ResourceWithFallback
        // and then in a texture provider.
        return player(true, TextureProvider.resource(ResourceWithFallback.from(resource)));
    }

    public static RenderingHandler player(boolean slim, TextureProvider texture) {
        return new PlayerRenderingHandler(slim, texture);
    }

    public static RenderingHandler pokemon(Pokemon pokemon) {
        // The two numeric arguments are fixed at 0 and 1.0 and the animation at IDLE, whatever
        // state the Pokémon is in.
        return new PokemonRenderingHandler(pokemon.getSpecies().getDex(),
                pokemon.getForm().getName(), pokemon.getGender(), pokemon.getPalette().getName(),
                0, 1.0, AnimationType.IDLE);
    }

}
