/*
 * Wraps the base Poké Ball item model and swaps in a flat, sprite-based model that depends on
 * which ball a stack holds. Most queries are passed to the wrapped model, while the override list
 * reads the ball from the stack and builds a model from that ball's sprite. Built models go into
 * one static map shared by all wrappers, so each ball is baked once and then reused.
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

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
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
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;

public class PokeBallItemModel implements BakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation(new ResourceLocation("pixelmon:poke_ball"), "inventory");

    private final BakedModel model;

    /**
     * Each wrapper has its own override list, but that list's cache is static, so models built
     * through one wrapper serve every other.
     */
    private final OverrideList overrides = new OverrideList();

    public PokeBallItemModel(BakedModel model)
    {
        this.model = model;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
        return this.model.m_213637_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return model.m_7541_();
    }

    /**
     * Fixed at false rather than passed on; the next flag is also fixed at false and m_7521_ at
     * true, whatever the wrapped model reports.
     */
    @Override
    public boolean m_7539_() {
        return false;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return true;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return model.m_6160_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return model.m_7442_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }

    public static class OverrideList extends ItemOverrides
    {
        /**
         * Keyed by PokeBall; this class only ever adds entries and never removes them, so a ball's
         * model stays the same once built.
         */
        public static final Map<PokeBall, BakedModel> MODELS = Maps.newHashMap();

        @Nullable
        @Override
        public BakedModel m_173464_(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
            // A stack that yields no ball skips the cache and falls through to the unchanged
            // original model.
            Optional<PokeBall> optionalPokeBall = PokeBallPart.getPokeBall(stack);
            if (optionalPokeBall.isPresent())
            {
                PokeBall pokeBall = optionalPokeBall.get();
                BakedModel model = MODELS.get(pokeBall);
                if (model != null)
                {
                    return model;
                }

                try {
                    // The sprite is looked up in the atlas named by TextureAtlas.f_118259_,
                    // through the getter the Minecraft client instance returns for it.
                    ResourceLocation location = pokeBall.getBallSprite();
                    Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
                    TextureAtlasSprite sprite = textureGetter.apply(location);
                    // Item elements come from the sprite's pixel contents at layer index 0, giving
                    // a flat, extruded item shape.
                    List<BlockElement> elements = UnbakedGeometryHelper.createUnbakedItemElements(0, sprite.m_245424_());
                    SimpleModelState modelState = new SimpleModelState(Transformation.m_121093_(), false);
                    SimpleBakedModel.Builder newModelBuilder = new SimpleBakedModel.Builder(true, false, false, PixelmonRendering.STANDARD_ITEM_TRANSFORMS, ItemOverrides.f_111734_).m_119528_(sprite);
                    // The material getter ignores the material it is given and always returns this
                    // sprite, so every baked quad uses the ball's texture.
                    for (BakedQuad quad : UnbakedGeometryHelper.bakeElements(elements, (material -> sprite), modelState, location)) {
                        newModelBuilder.m_119526_(quad);
                    }

                    // The finished model uses the named "cutout" render type, so transparent
                    // pixels of the sprite are cut away instead of blended.
                    BakedModel newModel = newModelBuilder.build(NamedRenderTypeManager.get(new ResourceLocation("cutout")));
                    // The config flag is read only when a ball's model is first built; the cached
                    // result keeps whatever wrapping was chosen then, even if the setting changes
                    // later.
                    if (PixelmonConfigProxy.getGraphics().isPokeBalls3DInHand())
                    {
                        newModel = new GuiOnlyBakedItemModel(newModel);
                    }
                    MODELS.put(pokeBall, newModel);
                    return newModel;
                } catch (IllegalStateException | IndexOutOfBoundsException e) {
                    // On these two exceptions the original model is returned and nothing is
                    // cached, so the next lookup for the same ball tries the build again.
                    return originalModel;
                }
            }
            return originalModel;
        }
    }
}
