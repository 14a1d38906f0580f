/*
 * Describes one renderable model variant: the model resource, its base, emissive and normal-map
 * textures, and its transform and animation settings. It can be read from data through
 * MODEL_DATA_CODEC or assembled in code through Builder, and both routes fill defaults for every
 * value except model and texture. On the client, getModel loads the model through
 * ValveStudioModelLoader on the first call and remembers the result, including a null for a none
 * path or a failed load. usingFallback reports whether a referenced resource resolved to its
 * fallback, and ModelLocator combines that answer over its entries.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

public final class ModelData {

    /**
     * Each field name is a data key. Keys other than model and texture are optional and, when
     * absent, take the same defaults that Builder starts with, except attachments, which decode to
     * the immutable List.of() where Builder uses a mutable ArrayList.
     */
    public static final Codec<ModelData> MODEL_DATA_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceWithFallback.TEXTURE_CODEC.fieldOf("model").forGetter(o -> o.model),
            TextureProvider.CODEC.fieldOf("texture").forGetter(o -> o.texture),
            TextureProvider.CODEC
                    .optionalFieldOf("emissive", TextureProvider.resource(ResourceWithFallback.NONE))
                    .forGetter(o -> o.emissive),
            TextureProvider.CODEC
                    .optionalFieldOf("normal_map", TextureProvider.resource(ResourceWithFallback.NONE))
                    .forGetter(o -> o.normalMap),
            PixelmonCodecs.OPTIONAL_DIMENSIONS_CODEC
                    .optionalFieldOf("scale", new Vector3f(1f, 1f, 1f))
                    .forGetter(o -> o.scale),
            ExtraCodecs.f_252432_
                    .optionalFieldOf("rotate_angle", new Vector3f(-1.5707964f, 0, 0))
                    .forGetter(o -> o.rotateAngle),
            Codec.FLOAT.optionalFieldOf("movement_threshold", 0.3F).forGetter(o -> o.movementThreshold),
            Codec.FLOAT.optionalFieldOf("animation_increment", 1f).forGetter(o -> o.animationIncrement),
            ExtraCodecs.f_252432_
                    .optionalFieldOf("offsets", new Vector3f(0, 0, 0))
                    .forGetter(o -> o.offsets),
            Codec.FLOAT
                    .optionalFieldOf("texture_transparency", 1.0F)
                    .forGetter(o -> o.textureTransparency),
            ModelAttachment.CODEC.listOf().optionalFieldOf("attachments", List.of()).forGetter(o -> o.attachments)
    ).apply(instance, ModelData::new));

    private final ResourceWithFallback model;
    private final TextureProvider texture;
    private final TextureProvider emissive;
    private final TextureProvider normalMap;
    private final Vector3f scale;
    private final Vector3f rotateAngle;
    private final float movementThreshold;
    private final float animationIncrement;
    private final Vector3f offsets;
    private final float textureTransparency;
    private final List<ModelAttachment> attachments;

    /**
     * cached separates "never tried" from "tried and got null", so a none path or a failed load is
     * not attempted again on later calls.
     */
    private transient boolean cached = false;
    private transient ValveStudioModel cachedModel;


    /**
     * -1 marks the hash as not yet computed; a real hash that happens to be -1 is just recomputed
     * on each call to the same value.
     */
    private transient int hashCode = -1;

    /**
     * Stores every argument by reference with no checks or copies; the null checks for model and
     * texture live only in Builder.build.
     */
    public ModelData(
            ResourceWithFallback model,
            TextureProvider texture,
            TextureProvider emissive,
            TextureProvider normalMap,
            Vector3f scale,
            Vector3f rotateAngle,
            float movementThreshold,
            float animationIncrement,
            Vector3f offsets,
            float textureTransparency,
            List<ModelAttachment> attachments)
    {
        this.model = model;
        this.texture = texture;
        this.emissive = emissive;
        this.normalMap = normalMap;
        this.scale = scale;
        this.rotateAngle = rotateAngle;
        this.movementThreshold = movementThreshold;
        this.animationIncrement = animationIncrement;
        this.offsets = offsets;
        this.textureTransparency = textureTransparency;
        this.attachments = attachments;
    }

    /**
     * Returns a new instance that differs only in texture, wrapped through
     * TextureProvider.resource. The other fields are passed by reference, so the vectors and
     * attachment list are shared, while the model and hash caches start empty.
     */
    public ModelData withTexture(ResourceWithFallback texture) {
        return new ModelData(
                this.model, TextureProvider.resource(texture), this.emissive, this.normalMap, this.scale, this.rotateAngle,
                this.movementThreshold, this.animationIncrement, this.offsets, this.textureTransparency, this.attachments
        );
    }

    /**
     * Emissive and normal map count only when set to something other than none, so an absent
     * optional layer never marks the data as using a fallback.
     */
    public boolean usingFallback() {
        return model.usingFallback()
                || texture.usingFallback()
                || (!emissive.isNone() && emissive.usingFallback())
                || (!normalMap.isNone() && normalMap.usingFallback())
         ;
    }

    @OnlyIn(Dist.CLIENT)
    public ValveStudioModel getModel() {
        // After any attempt the stored result is returned as is, even when it is null.
        if (cached) return cachedModel;
        ResourceLocation modelLocation = this.model().get();
        // A location whose m_135815_() equals "textures/none" means there is no model; null is
        // cached without calling the loader.
        if (modelLocation.m_135815_().equals("textures/none")) {
            cached = true;
            cachedModel = null;
            return null;
        }
        cached = true;

        try {
            cachedModel = ValveStudioModelLoader.INSTANCE.loadModel(this, modelLocation);
            return cachedModel;
        } catch (Exception e) {
            // Any loader exception is logged with the location and becomes a cached null, so
            // callers must handle null and the failing load runs only once.
            Pixelmon.LOGGER.error("Model loading error", new RuntimeException("Error while loading model at " + modelLocation, e));
            cached = true;
            cachedModel = null;
            return null;
        }
    }

    public ResourceWithFallback model() {
        return model;
    }

    public TextureProvider texture() {
        return texture;
    }

    public TextureProvider emissive() {
        return emissive;
    }

    public TextureProvider normalMap() {
        return normalMap;
    }

    public Vector3f scale() {
        return scale;
    }

    public Vector3f rotateAngle() {
        return rotateAngle;
    }

    public float movementThreshold() {
        return movementThreshold;
    }

    public float animationIncrement() {
        return animationIncrement;
    }

    public Vector3f offsets() {
        return offsets;
    }

    public float textureTransparency() {
        return textureTransparency;
    }

    public List<ModelAttachment> attachments() {
        return attachments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (ModelData) obj;
        // The floats compare by bit pattern through floatToIntBits, so NaN equals NaN while 0.0f
        // and -0.0f differ, matching the boxed Float hashing that Objects.hash uses.
        return Objects.equals(this.model, that.model) &&
                Objects.equals(this.texture, that.texture) &&
                Objects.equals(this.emissive, that.emissive) &&
                Objects.equals(this.normalMap, that.normalMap) &&
                Objects.equals(this.scale, that.scale) &&
                Objects.equals(this.rotateAngle, that.rotateAngle) &&
                Float.floatToIntBits(this.movementThreshold) == Float.floatToIntBits(that.movementThreshold) &&
                Float.floatToIntBits(this.animationIncrement) == Float.floatToIntBits(that.animationIncrement) &&
                Objects.equals(this.offsets, that.offsets) &&
                Float.floatToIntBits(this.textureTransparency) == Float.floatToIntBits(that.textureTransparency) &&
                Objects.equals(this.attachments, that.attachments);
    }

    @Override
    public int hashCode() {
        // The hash is built lazily from the same eleven fields that equals compares, so equal
        // instances hash equally.
        if (hashCode == -1) {
            hashCode = Objects.hash(model, texture, emissive, normalMap, scale, rotateAngle, movementThreshold, animationIncrement, offsets, textureTransparency, attachments);
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "ModelData[" +
                "model=" + model + ", " +
                "texture=" + texture + ", " +
                "emissive=" + emissive + ", " +
                "normalMap=" + normalMap + ", " +
                "scale=" + scale + ", " +
                "rotateAngle=" + rotateAngle + ", " +
                "movementThreshold=" + movementThreshold + ", " +
                "animationIncrement=" + animationIncrement + ", " +
                "offsets=" + offsets + ", " +
                "textureTransparency=" + textureTransparency + ", " +
                "attachments=" + attachments + ']';
    }


    /**
     * The String forms go through ResourceLocationHelper.of and then take the same builder path as
     * the ResourceLocation overload, leaving every other field at its Builder default.
     */
    public static ModelData modelWithTexture(String model, String texture) {
        return modelWithTexture(ResourceLocationHelper.of(model), ResourceLocationHelper.of(texture));
    }

    public static ModelData modelWithTexture(ResourceLocation model, ResourceLocation texture) {
        return builder().model(model).texture(texture).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects fields with defaults for everything except model and texture. The String and
     * ResourceLocation overloads end in the ResourceWithFallback or TextureProvider setter, and
     * each wraps its location with ResourceWithFallback.from.
     */
    public static class Builder {
        protected ResourceWithFallback model;
        protected TextureProvider texture;
        /**
         * Optional layers default to NONE, the same value the codec uses when the key is missing
         * and the one usingFallback skips.
         */
        protected TextureProvider emissive = TextureProvider.resource(ResourceWithFallback.NONE);
        protected TextureProvider normalMap = TextureProvider.resource(ResourceWithFallback.NONE);
        protected Vector3f rotateAngle = new Vector3f(-1.5707964f, 0, 0);
        protected Vector3f scale = new Vector3f(1f, 1f, 1f);
        protected float movementThreshold = 0.3F;
        protected float animationIncrement = 1f;
        protected Vector3f offsets = new Vector3f(0, 0, 0);
        protected float textureTransparency = 1.0F;
        /**
         * build passes this same list reference into ModelData, so instances built from one
         * Builder share it, and any later change to it shows in all of them.
         */
        protected List<ModelAttachment> attachments = Lists.newArrayList();

        protected Builder() {
        }

        public Builder model(String model) {
            return this.model(ResourceLocationHelper.of(model));
        }

        public Builder model(ResourceLocation model) {
            return this.model(ResourceWithFallback.from(model));
        }

        public Builder model(ResourceWithFallback model) {
            this.model = model;
            return this;
        }

        /**
         * Makes a uniform scale: scale(2f) stores (2, 2, 2).
         */
        public Builder scale(float scale) {
            this.scale = new Vector3f(scale, scale, scale);
            return this;
        }

        public Builder scale(Vector3f scale) {
            this.scale = scale;
            return this;
        }

        public Builder texture(String texture) {
            return this.texture(ResourceLocationHelper.of(texture));
        }

        public Builder texture(ResourceLocation texture) {
            return this.texture(TextureProvider.resource(ResourceWithFallback.from(texture)));
        }

        public Builder texture(TextureProvider texture) {
            this.texture = texture;
            return this;
        }

        public Builder emissive(String emissive) {
            return this.emissive(ResourceLocationHelper.of(emissive));
        }

        public Builder emissive(ResourceLocation emissive) {
            return this.emissive(TextureProvider.resource(ResourceWithFallback.from(emissive)));
        }

        public Builder emissive(TextureProvider emissive) {
            this.emissive = emissive;
            return this;
        }

        public Builder normalMap(String normalMap) {
            return this.normalMap(ResourceLocationHelper.of(normalMap));
        }

        public Builder normalMap(ResourceLocation normalMap) {
            return this.normalMap(TextureProvider.resource(ResourceWithFallback.from(normalMap)));
        }

        public Builder normalMap(TextureProvider normalMap) {
            this.normalMap = normalMap;
            return this;
        }

        public Builder rotateAngle(Vector3f rotateAngle) {
            this.rotateAngle = rotateAngle;
            return this;
        }

        public Builder movementThreshold(float movementThreshold) {
            this.movementThreshold = movementThreshold;
            return this;
        }

        public Builder animationIncrement(float animationIncrement) {
            this.animationIncrement = animationIncrement;
            return this;
        }

        public Builder offsets(Vector3f offsets) {
            this.offsets = offsets;
            return this;
        }

        public Builder textureTransparency(float textureTransparency) {
            this.textureTransparency = textureTransparency;
            return this;
        }

        public Builder attachments(List<ModelAttachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        /**
         * model and texture have no defaults, so missing either one throws
         * IllegalArgumentException rather than building an instance with null there.
         */
        public ModelData build() {
            if (model == null) {
                throw new IllegalArgumentException("No model was provided for the Model Data builder");
            }
            if (texture == null) {
                throw new IllegalArgumentException("No texture was provided for the Model Data builder");
            }
            return new ModelData(model, texture, emissive, normalMap, scale, rotateAngle, movementThreshold, animationIncrement, offsets, textureTransparency, attachments);
        }
    }
}
