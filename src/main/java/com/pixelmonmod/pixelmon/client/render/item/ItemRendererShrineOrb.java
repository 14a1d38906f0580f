/*
 * Wraps a BakedModel for the shrine orb items and builds quads on each request: a back layer, a
 * thin orb slab sized by the stack's fill, and a front layer. OverrideList, returned by m_7343_,
 * writes height, percent and orbType into the model from the ItemStack. m_213637_ then reads those
 * fields, so it relies on the override having run first; until then percent is 0 and orbType is
 * null. The fields live on the model instance and are shared by every stack drawn with it. Sprite,
 * transforms and most flags come from the wrapped model.
 */
package com.pixelmonmod.pixelmon.client.render.item;

import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.SimpleModelState;
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ItemRendererShrineOrb implements BakedModel {

    public static final ModelResourceLocation uno = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:uno_orb"), "inventory");
    public static final ModelResourceLocation dos = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:dos_orb"), "inventory");
    public static final ModelResourceLocation tres = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:tres_orb"), "inventory");

    /**
     * The wrapped model that the delegating getters read from.
     */
    BakedModel model;

    public ItemRendererShrineOrb(BakedModel model) {
        this.model = model;
    }

    /**
     * height is the filled fraction of ShrineOrbItem.full, and percent is that fraction scaled to
     * 0..16 model units. Both are written only by OverrideList.
     */
    private float percent, height;
    /**
     * Selects the orb sprite. Any item other than the three orbs makes getOrbTexture return null.
     */
    Item orbType;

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
    public boolean m_7539_() {
        return this.model.m_7539_();
    }

    @Override
    public ItemOverrides m_7343_() {
        // A new OverrideList is created on each call. All instances write into whichever
        // ItemRendererShrineOrb they are handed.
        return new OverrideList();
    }

    @Override
    public boolean m_7541_() {
        return this.model.m_7541_();
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        List<BakedQuad> quadList = new ArrayList<>(6);
        ResourceLocation backResourceLocation = ResourceLocationHelper.of("pixelmon:item/back");
        TextureAtlasSprite backSprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(backResourceLocation);
        // The back layer is baked from the back sprite with the identity transformation, so it
        // sits at the item's usual depth.
        List<BlockElement> unbakedBack = UnbakedGeometryHelper.createUnbakedItemElements(0, backSprite.m_245424_());
        SimpleModelState backModel = new SimpleModelState(Transformation.m_121093_(), true);
        List<BakedQuad> backQuads = UnbakedGeometryHelper.bakeElements(unbakedBack, (mat) -> backSprite, backModel, backResourceLocation);
        quadList.addAll(backQuads);

        Map<Direction, BlockElementFace> map = new HashMap<>();
        // Only the two flat faces are given. The north UV runs from 16 to 0, mirroring the texture
        // when the item is seen from behind.
        map.put(Direction.SOUTH, new BlockElementFace(null, 0, "layer0", new BlockFaceUV(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0)));
        map.put(Direction.NORTH, new BlockElementFace(null, 0, "layer0", new BlockFaceUV(new float[]{16.0F, 0.0F, 0.0F, 16.0F}, 0)));

        // The orb layer sits between back and front and grows with the fill percentage
        TextureAtlasSprite orbTexture = this.getOrbTexture();
        // The slab spans z 7.5 to 8.5, between the back and front layers. Below percent 10 it is
        // inset by percent/10 on each side, and below 6 it has zero height. For example, percent 8
        // gives x 0.8 to 15.2 and y 0 to 8, percent 3 gives y 0 to 0, and percent 16 gives the
        // full 16 by 16.
        List<BlockElement> unbakedOrb = List.of(
                new BlockElement(
                        new Vector3f(percent < 10 ? percent / 10 : 0, 0, 7.5f),
                        new Vector3f(percent < 10 ? 16 - percent / 10 : 16, percent < 6 ? 0 : percent, 8.5f),
                        map,
                        null,
                        true));
        SimpleModelState orbModel = new SimpleModelState(Transformation.m_121093_(), true);
        List<BakedQuad> quads = UnbakedGeometryHelper.bakeElements(unbakedOrb, (mat) -> orbTexture, orbModel, backResourceLocation);
        quadList.addAll(quads);

        // The front layer is appended last, so its quads come after the back and orb quads in the
        // list.
        TextureAtlasSprite frontTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(ResourceLocationHelper.of("pixelmon:item/front"));
        List<BlockElement> unbakedFront = UnbakedGeometryHelper.createUnbakedItemElements(0, frontTexture.m_245424_());
        SimpleModelState frontModel = new SimpleModelState(Transformation.m_121093_(), true);
        quadList.addAll(UnbakedGeometryHelper.bakeElements(unbakedFront, (mat) -> frontTexture, frontModel, backResourceLocation));

        return quadList;
    }

    /**
     * Matches orbType by identity against each registered orb's m_5456_() result.
     */
    private TextureAtlasSprite getOrbTexture() {
        if (orbType == PixelmonItems.uno_orb.m_5456_()) {
            return Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(ResourceLocationHelper.of("pixelmon:item/unoorb"));
        } else if (orbType == PixelmonItems.dos_orb.m_5456_()) {
            return Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(ResourceLocationHelper.of("pixelmon:item/dosorb"));
        } else if (orbType == PixelmonItems.tres_orb.m_5456_()) {
            return Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(ResourceLocationHelper.of("pixelmon:item/tresorb"));
        }
        return null;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }


    private class OverrideList extends ItemOverrides {
        public OverrideList() {
        }

        @Nullable
        @Override
        public BakedModel m_173464_(BakedModel originalModel, ItemStack itemStack, @Nullable ClientLevel clientLevel, LivingEntity entity, int k) {
            // Only instances of this class are updated, and the same model is returned rather than
            // a copy.
            if (originalModel instanceof ItemRendererShrineOrb orb) {
                // The integer subtraction happens before the float division. For example, with
                // full at 100 and m_41773_ returning 25, pokemonKilled is 75, height is 0.75 and
                // percent is 12.
                int pokemonKilled = (ShrineOrbItem.full - itemStack.m_41773_());
                orb.height = (float) pokemonKilled / ShrineOrbItem.full;
                orb.percent = orb.height * 16f;
                orb.orbType = itemStack.m_41720_();
            }
            return originalModel;
        }
    }


}
