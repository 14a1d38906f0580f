/*
 * Forwards every query to one wrapped BakedModel except m_7547_, which always answers false, so
 * the wrapped quads, transforms and overrides are used unchanged while that one flag is forced.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wraps an item model that is meant for inventory slots only: the wrapped model's quads, flat in
 * the GUI, with its own overrides and transforms.
 */
public class GuiOnlyBakedItemModel implements BakedModel {
    /**
     * Set once at construction and never replaced; a null model is not rejected here, so the first
     * forwarded call would throw NullPointerException.
     */
    private final BakedModel model;

    public GuiOnlyBakedItemModel(BakedModel model) {
        this.model = model;
    }

    /**
     * Lets callers reach the wrapped model, for example to read m_7547_ as the wrapped model
     * itself answers it.
     */
    public BakedModel getModel() {
        return this.model;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return this.model.m_213637_(state, side, random);
    }

    @Override
    public boolean m_7541_() {
        return this.model.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return this.model.m_7539_();
    }

    /**
     * Ignores the wrapped model entirely, so a model answering true here still reports false
     * through this wrapper.
     */
    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return this.model.m_7521_();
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
        return this.model.m_7343_();
    }
}
