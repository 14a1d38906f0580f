// Stand-in for Minecraft's client SimpleBakedModel: plain (a fixed list of quads with its display settings).
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.RenderTypeGroup;

public class SimpleBakedModel implements BakedModel {
    protected final List<BakedQuad> f_119476_;
    protected final Map<Direction, List<BakedQuad>> f_119477_;
    protected final boolean f_119478_;
    protected final boolean f_119479_;
    protected final boolean f_119480_;
    protected final TextureAtlasSprite f_119481_;
    protected final ItemTransforms f_119482_;
    protected final ItemOverrides f_119483_;
    @Nullable
    protected final RenderTypeGroup renderTypes;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides, @Nullable RenderTypeGroup renderTypes) {
        this.f_119476_ = unculledFaces;
        this.f_119477_ = culledFaces;
        this.f_119478_ = hasAmbientOcclusion;
        this.f_119479_ = isGui3d;
        this.f_119480_ = usesBlockLight;
        this.f_119481_ = particleIcon;
        this.f_119482_ = transforms;
        this.f_119483_ = overrides;
        this.renderTypes = renderTypes;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return side == null ? this.f_119476_ : this.f_119477_.get(side);
    }

    @Override
    public boolean m_7541_() {
        return this.f_119478_;
    }

    @Override
    public boolean m_7539_() {
        return this.f_119479_;
    }

    @Override
    public boolean m_7547_() {
        return this.f_119480_;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return this.f_119481_;
    }

    @Override
    public ItemTransforms m_7442_() {
        return this.f_119482_;
    }

    @Override
    public ItemOverrides m_7343_() {
        return this.f_119483_;
    }

    public static class Builder {
        private final List<BakedQuad> unculledFaces = new ArrayList<>();
        /**
         * Each side's list stays empty, as this builder lacks Minecraft's addCulledFace.
         */
        private final Map<Direction, List<BakedQuad>> culledFaces = new EnumMap<>(Direction.class);
        private final ItemOverrides overrides;
        private final boolean hasAmbientOcclusion;
        private TextureAtlasSprite particleIcon;
        private final boolean usesBlockLight;
        private final boolean isGui3d;
        private final ItemTransforms transforms;

        public Builder(boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, ItemTransforms transforms, ItemOverrides overrides) {
            for (Direction direction : Direction.values()) {
                this.culledFaces.put(direction, new ArrayList<>());
            }
            this.overrides = overrides;
            this.hasAmbientOcclusion = hasAmbientOcclusion;
            this.usesBlockLight = usesBlockLight;
            this.isGui3d = isGui3d;
            this.transforms = transforms;
        }

        public Builder m_119526_(BakedQuad quad) {
            this.unculledFaces.add(quad);
            return this;
        }

        public Builder m_119528_(TextureAtlasSprite particleIcon) {
            this.particleIcon = particleIcon;
            return this;
        }

        public BakedModel m_119533_() {
            return this.build(RenderTypeGroup.EMPTY);
        }

        public BakedModel build(RenderTypeGroup renderTypes) {
            if (this.particleIcon == null) {
                throw new RuntimeException("Missing particle!");
            }
            return new SimpleBakedModel(this.unculledFaces, this.culledFaces, this.hasAmbientOcclusion, this.usesBlockLight, this.isGui3d, this.particleIcon, this.transforms, this.overrides, renderTypes);
        }
    }
}
