/*
 * Wraps an item model for the three shrine orbs and swaps its geometry for layered quads whose
 * fill height follows the stack's damage value. The override list writes height, percent and
 * orbType into the model instance itself, and the quad method later reads them, so the quads
 * always show the last stack resolved. Quads are built back to front: the baked back texture, then
 * the orb's fill quads when height is above zero, then a front quad.
 */
package com.pixelmonmod.pixelmon.client.render.item;

import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.ItemOverrides;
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
import org.joml.Matrix4f;

public class ItemRendererShrineOrb implements BakedModel {
    /**
     * Inventory-variant model locations for the three orbs, one per item name.
     */
    public static final ModelResourceLocation uno = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:uno_orb"), "inventory");
    public static final ModelResourceLocation dos = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:dos_orb"), "inventory");
    public static final ModelResourceLocation tres = new ModelResourceLocation(ResourceLocationHelper.of("pixelmon:tres_orb"), "inventory");
    BakedModel model;
    /**
     * Fill height in sprite texels (0 to 16), always height times 16.
     */
    private float percent;
    /**
     * Fill as a fraction of ShrineOrbItem.full; a damage of half of full gives 0.5.
     */
    private float height;
    Item orbType;


    public ItemRendererShrineOrb(BakedModel model) {
        this.model = model;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return model.m_6160_();
    }

    @Override
    public boolean m_7539_() {
        return model.m_7539_();
    }

    /**
     * A new override list is returned on each call; it holds no state of its own.
     */
    @Override
    public ItemOverrides m_7343_() {
        return new OverrideList();
    }

    @Override
    public boolean m_7541_() {
        return model.m_7541_();
    }

    private class OverrideList extends ItemOverrides {
        @Nullable
        public BakedModel m_173464_(BakedModel originalModel, ItemStack itemStack, ClientLevel clientLevel, LivingEntity entity, int seed) {
            // Only models of this class get the per-stack values; any other model is passed
            // through unchanged.
            if (originalModel instanceof ItemRendererShrineOrb) {
                ItemRendererShrineOrb orb = (ItemRendererShrineOrb) originalModel;
                // Fill level of the orb is taken from the stack's damage value
                int pokemonKilled = itemStack.m_41773_();
                // The float cast keeps this from integer division, which would give 0 below full.
                orb.height = pokemonKilled / (float) ShrineOrbItem.full;
                orb.percent = orb.height * 16;
                orb.orbType = itemStack.m_41720_();
                return orb;
            }
            return originalModel;
        }
    }

    // Adds a south-facing and a north-facing quad, with vertex data packed as raw ints
    private void addQuad(List<BakedQuad> quadList, TextureAtlasSprite texture, float xEnd, float yEnd, float zEnd,
                         float uStart, float vStart, float uEnd, float vEnd)
    {
        // Vertex data is an int array, so each float is stored by its bits; each vertex here is
        // seven ints: x, y, z, colour, u, v and a zero.
        int x = Float.floatToRawIntBits(xEnd);
        int y = Float.floatToRawIntBits(yEnd);
        int z = Float.floatToRawIntBits(zEnd);
        // The sprite maps its 0 to 16 coordinates onto its place in the atlas.
        int us = Float.floatToRawIntBits(texture.m_118367_(uStart));
        int ue = Float.floatToRawIntBits(texture.m_118367_(uEnd));
        int vs = Float.floatToIntBits(texture.m_118393_(vStart));
        int ve = Float.floatToIntBits(texture.m_118393_(vEnd));
        // White leaves the texture colours as they are.
        int white = Color.white.getRGB();
        BakedQuad orbQuad = new BakedQuad(new int[]
                {
                        x, 0, z, white, ue, ve, 0,
                        x, y, z, white, ue, vs, 0,
                        0, y, z, white, us, vs, 0,
                        0, 0, z, white, us, ve, 0
                }, 0, Direction.SOUTH, texture, false);
        quadList.add(orbQuad);

        // The mirrored quad sits at -zEnd with its vertices in reverse order, and its u values are
        // swapped at each x, so the texture reads the same from behind.
        int zn = Float.floatToRawIntBits(-zEnd);
        orbQuad = new BakedQuad(new int[]
                {
                        0, 0, zn,white, ue, ve, 0,
                        0, y, zn,white, ue, vs, 0,
                        x, y, zn,white, us, vs, 0,
                        x, 0, zn,white, us, ve, 0
                }, 0, Direction.NORTH, texture, false);
        quadList.add(orbQuad);
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        // Six is only an initial capacity; the list grows as the back quads and the fill and front
        // quads are added.
        List<BakedQuad> quadList = new ArrayList<>(6);
        ResourceLocation backResourceLocation = ResourceLocationHelper.of("pixelmon:item/back");

        TextureAtlasSprite orbTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(backResourceLocation);
        // The back sprite is turned into item elements and baked with an identity transform, with
        // every material resolved to the back sprite.
        List<BlockElement> unbakedSprite = UnbakedGeometryHelper.createUnbakedItemElements(0, orbTexture.m_245424_());
        SimpleModelState modelState = new SimpleModelState(new Transformation(new Matrix4f()), false);
        TextureAtlasSprite finalOrbTexture = orbTexture;
        List<BakedQuad> quads = UnbakedGeometryHelper.bakeElements(unbakedSprite, material -> {
            return finalOrbTexture;
        }, modelState, backResourceLocation);
        quadList.addAll(quads);

        // Items are compared by identity; if none match, orbTexture stays the back sprite.
        if (orbType == PixelmonItems.uno_orb.m_5456_())
            orbTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                    .apply(ResourceLocationHelper.of("pixelmon:item/unoorb"));
        else if (orbType == PixelmonItems.dos_orb.m_5456_())
            orbTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                    .apply(ResourceLocationHelper.of("pixelmon:item/dosorb"));
        else if (orbType == PixelmonItems.tres_orb.m_5456_())
            orbTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                    .apply(ResourceLocationHelper.of("pixelmon:item/tresorb"));

        // The fill quads are only added once height is above 0, so an empty orb shows
        // no fill at all.
        if (height > 0) {
            // Samples v from 16 - percent to 16, so only the bottom of the texture is stretched
            // over the fill; with height 0.25, percent is 4 and v runs 12 to 16 over the lower
            // quarter.
            addQuad(quadList, orbTexture, 1f, height, 0.001f, 0f, 16 - percent, 16f, 16f);

            UnbakedGeometryHelper.bakeElements(unbakedSprite, material -> {
                return finalOrbTexture;
            }, modelState, backResourceLocation);
            // A second fill quad, slightly further out at 0.002, squeezes the whole texture into
            // the same height.
            addQuad(quadList, orbTexture, 1f, height, 0.002f, 0f, 0f, 16f, 16f);
        }

        orbTexture = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(ResourceLocationHelper.of("pixelmon:item/front"));
        // The front covers the full unit square at depth 0.002, the same depth as the second fill
        // quad, and is added after it.
        addQuad(quadList, orbTexture, 1f, 1f, 0.002f, 0f, 0f, 16f, 16f);

        UnbakedGeometryHelper.bakeElements(unbakedSprite, material -> {
            return finalOrbTexture;
        }, modelState, backResourceLocation);
        return quadList;
    }

    /**
     * Returns false unconditionally, the same as the method at the top.
     */
    @Override
    public boolean m_7547_() {
        return false;
    }
}
