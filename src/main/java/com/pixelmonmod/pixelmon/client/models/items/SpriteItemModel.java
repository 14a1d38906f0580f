/*
 * Wraps the base sprite item model and replaces it, per stack, with a flat model baked from the
 * sprite texture of the Pokémon the stack carries. The override list gets the Pokémon from the
 * stack and calls getBakedModel, which turns the sprite path into an atlas location, looks it up
 * in a static cache and otherwise bakes and caches a new model. If there is no Pokémon, no sprite,
 * or the build throws IllegalStateException, the original model is used instead.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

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

public class SpriteItemModel implements BakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:pixelmon_sprite"), "inventory");

    /**
     * A WeakHashMap, so an entry can be dropped by the garbage collector once no other strong
     * reference to its key remains; getBakedModel then just bakes the model again.
     */
    private static final Map<ResourceLocation, BakedModel> MODELS = new WeakHashMap<>();

    private final BakedModel model;

    private final OverrideList overrides = new OverrideList();

    public SpriteItemModel(BakedModel model) {
        this.model = model;
    }

    /**
     * The Forge overload ignores extraData and renderType and returns the same quads as the
     * three-argument form.
     */
    @Nonnull
    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @Nonnull RandomSource rand, @Nonnull ModelData extraData, RenderType renderType) {
        return model.m_213637_(state, side, rand);
    }

    @Override
    public List<BakedQuad> m_213637_(@org.jetbrains.annotations.Nullable BlockState state, @org.jetbrains.annotations.Nullable Direction side, RandomSource rand) {
        return this.model.m_213637_(state,side,rand);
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
     * Fixed at false here, unlike PokeBallItemModel, which returns true for the same method.
     */
    @Override
    public boolean m_7521_() {
        return false;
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
        return overrides;
    }

    static class OverrideList extends ItemOverrides
    {
        public OverrideList() {}

        @org.jetbrains.annotations.Nullable
        @Override
        public BakedModel m_173464_(BakedModel originalModel, ItemStack stack, @org.jetbrains.annotations.Nullable ClientLevel level, @org.jetbrains.annotations.Nullable LivingEntity entity, int seed) {
            // Stacks without a Pokémon keep the original model; otherwise the shared static
            // builder decides.
            Optional<Pokemon> pokemon = SpriteItemHelper.getPokemon(stack);
            if (pokemon.isPresent())
            {
                return SpriteItemModel.getBakedModel(pokemon.get(), originalModel);
            }
            return originalModel;
        }
    }

    /**
     * Public and static, so it can be called outside the override list; results are cached by
     * sprite location, which means Pokémon with the same sprite share one model.
     */
    public static BakedModel getBakedModel(Pokemon pixelmon, BakedModel originalModel)
    {
        // Without a sprite there is no texture to bake, so the original model is returned and
        // nothing is cached.
        if (pixelmon.getSprite() == null) {
            return originalModel;
        }
        // Turns a texture path into an atlas location by deleting every ".png" and "textures/" in
        // the string; for example "pixelmon:textures/sprites/abc.png" becomes
        // "pixelmon:sprites/abc".
        ResourceLocation location = ResourceLocationHelper.of(pixelmon.getSprite().toString().replace(".png", "").replace("textures/", ""));

        // The cache is checked before any atlas work, so a sprite is baked only once unless its
        // entry has been dropped from the weak map.
        BakedModel model = SpriteItemModel.MODELS.get(location);
        if (model != null)
        {
            return model;
        }

        try {
            Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_);
            TextureAtlasSprite sprite = textureGetter.apply(location);
            // As in PokeBallItemModel, the item elements come from the sprite's pixel contents at
            // layer index 0, and the material getter below always returns this same sprite.
            List<BlockElement> elements = UnbakedGeometryHelper.createUnbakedItemElements(0, sprite.m_245424_());
            SimpleModelState modelState = new SimpleModelState(Transformation.m_121093_(), false);
            SimpleBakedModel.Builder newModelBuilder = new SimpleBakedModel.Builder(true, false, false, PixelmonRendering.STANDARD_ITEM_TRANSFORMS, ItemOverrides.f_111734_).m_119528_(sprite);
            for (BakedQuad quad : UnbakedGeometryHelper.bakeElements(elements, (material -> sprite), modelState, location)) {
                newModelBuilder.m_119526_(quad);
            }

            BakedModel newModel = newModelBuilder.build(NamedRenderTypeManager.get(new ResourceLocation("cutout")));
            // Reads the same Poké Ball 3D-in-hand setting as PokeBallItemModel, so sprite items
            // get the GUI-only wrapping whenever that setting is on at build time.
            if (PixelmonConfigProxy.getGraphics().isPokeBalls3DInHand())
            {
                newModel = new GuiOnlyBakedItemModel(newModel);
            }
            SpriteItemModel.MODELS.put(location, newModel);
            return newModel;
        } catch (IllegalStateException e) {
            return originalModel;
        }
    }
}
