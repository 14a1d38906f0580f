/*
 * Picks the lid item's model for each stack. The wrapper passes quads, particle sprite and
 * transforms through to the base model, and its override list reads the ball from the stack, then
 * returns either a cached model or a newly baked flat model made from that ball's lid sprite.
 * Built models go into a static map keyed by ball, so every wrapper instance reuses them. The
 * 3D-in-hand setting is read only when a model is first built, so changing it later does not alter
 * models already cached.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.google.common.collect.Maps;
import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.NamedRenderTypeManager;
import net.minecraftforge.client.model.SimpleModelState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Same scheme as PokeBallItemModel but for the lid item, taking the ball's lid sprite instead of
 * its ball sprite.
 */
public class PokeBallLidItemModel implements BakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation(new ResourceLocation("pixelmon:poke_ball_lid"), "inventory");

    /**
     * The wrapped base model supplies all geometry, the particle sprite and the transforms; only
     * the overrides come from this class.
     */
    private final BakedModel model;

    /**
     * Each wrapper has its own override list, but the list's cache is static, so models built
     * through one wrapper are seen by all of them.
     */
    private final OverrideList overrides = new OverrideList();

    public PokeBallLidItemModel(BakedModel model) {
        this.model = model;
    }

    /**
     * The Forge overload ignores model data and render type and gives the same quads as the
     * vanilla method.
     */
    @NotNull
    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
        return this.model.m_213637_(state, side, rand);
    }

    @Override
    public List<BakedQuad> m_213637_(@org.jetbrains.annotations.Nullable BlockState state, @org.jetbrains.annotations.Nullable Direction side, RandomSource rand) {
        return this.model.m_213637_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return model.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return false;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    /**
     * Always reports custom rendering, whatever the wrapped model says.
     */
    @Override
    public boolean m_7521_() {
        return true;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return this.model.m_6160_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return this.model.m_7442_();
    }

    @Override
    public ItemOverrides m_7343_() {
        // Returns this class's list in place of the wrapped model's overrides, so the base model's
        // own overrides are not consulted through this wrapper.
        return overrides;
    }

    static class OverrideList extends ItemOverrides
    {
        /**
         * Private per-lid cache kept apart from the Poke Ball cache, since the same ball maps to a
         * different sprite here; entries are never evicted.
         */
        private static final Map<PokeBall, BakedModel> MODELS = Maps.newHashMap();

        public OverrideList() {}

        @Nullable
        @Override
        public BakedModel m_173464_(BakedModel originalModel, ItemStack stack, ClientLevel level, @Nullable LivingEntity entity, int seed) {
            // Stacks with no ball read from them keep the original lid model.
            Optional<PokeBall> optionalPokeBall = PokeBallPart.getPokeBall(stack);
            if (optionalPokeBall.isPresent())
            {
                PokeBall pokeBall = optionalPokeBall.get();
                // A null here means the ball has no cached model yet, so the code goes on to build
                // one.
                BakedModel model = MODELS.get(pokeBall);
                if (model != null)
                {
                    return model;
                }

                try {
                    ResourceLocation location = pokeBall.getLidSprite();
                    Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
                    TextureAtlasSprite sprite = textureGetter.apply(location);
                    // One flat layer at index 0 made from the lid sprite.
                    List<BlockElement> elements = UnbakedGeometryHelper.createUnbakedItemElements(0, sprite.m_245424_());
                    // The identity transform with UV lock off leaves the lid quads in the sprite's
                    // own orientation.
                    SimpleModelState modelState = new SimpleModelState(Transformation.m_121093_(), false);
                    // The built model uses Pixelmon's standard item transforms rather than the
                    // base model's, and empty overrides so it does not resolve overrides again.
                    // Its particle sprite is set to the lid sprite.
                    SimpleBakedModel.Builder newModelBuilder = new SimpleBakedModel.Builder(true, false, false, PixelmonRendering.STANDARD_ITEM_TRANSFORMS, ItemOverrides.f_111734_).m_119528_(sprite);
                    for (BakedQuad quad : UnbakedGeometryHelper.bakeElements(elements, (material -> sprite), modelState, location)) {
                        newModelBuilder.m_119526_(quad);
                    }

                    // The cutout render type draws fully transparent texels of the lid sprite as
                    // holes, without blending.
                    BakedModel newModel = newModelBuilder.build(NamedRenderTypeManager.get(new ResourceLocation("cutout")));
                    // With 3D balls in hand, the flat lid model is restricted to the GUI through
                    // the wrapper.
                    if (PixelmonConfigProxy.getGraphics().isPokeBalls3DInHand())
                    {
                        newModel = new GuiOnlyBakedItemModel(newModel);
                    }
                    // The model is cached only after a successful build, so a build that fails is
                    // tried again on the next call for the same ball.
                    MODELS.put(pokeBall, newModel);
                    return newModel;
                } catch (IllegalStateException e) {
                    // If any step from the sprite lookup to baking throws IllegalStateException,
                    // the base lid model is used for this call only and nothing is cached.
                    return originalModel;
                }
            }
            // The stack yields no ball, so the base model is used and no cache entry is made.
            return originalModel;
        }
    }
}
