/*
 * Holds the settings for drawing with one shader: the shader id, named uniform values, a colour
 * and four flags. Instances do not change; each modifier such as setParameter or wireframe copies
 * the current fields into a Builder, changes one thing and builds a new instance. apply pushes
 * every stored value into the uniform of the same name on the shader found by id, and the two
 * EntityDataSerializer fields write and read instances, plain or optional, to a FriendlyByteBuf.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.data.BlockedDataSerializer;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceLocation;

@Immutable
public class ShaderParameters {

    /**
     * Wire order: id, the parameter map (string keys, each Value as codec name then encoded
     * value), the colour as red, green, blue and alpha floats from 0 to 1, then onlyShader,
     * withTexture, wireframe and vertex. The reader rebuilds these as constructor arguments, which
     * Java evaluates left to right, so both sides must keep this order. Example: a red of 128 is
     * sent as 128 / 255 ≈ 0.502 and read back by new Color(float...) as 128.
     */
    public static final EntityDataSerializer<ShaderParameters> SHADER_DATA_SERIALIZER = new BlockedDataSerializer<>((friendlyByteBuf, shaderParameters) -> {
        friendlyByteBuf.m_130085_(shaderParameters.getId());
        friendlyByteBuf.m_236831_(shaderParameters.parameters, FriendlyByteBuf::m_130070_, (buf, value) -> value.write(buf));

        friendlyByteBuf.writeFloat(shaderParameters.getRenderColor().getRed() / 255f);
        friendlyByteBuf.writeFloat(shaderParameters.getRenderColor().getGreen() / 255f);
        friendlyByteBuf.writeFloat(shaderParameters.getRenderColor().getBlue() / 255f);
        friendlyByteBuf.writeFloat(shaderParameters.getRenderColor().getAlpha() / 255f);

        friendlyByteBuf.writeBoolean(shaderParameters.onlyShader());
        friendlyByteBuf.writeBoolean(shaderParameters.withTexture());

        friendlyByteBuf.writeBoolean(shaderParameters.isWireframe());
        friendlyByteBuf.writeBoolean(shaderParameters.isVertex());
    }, friendlyByteBuf -> new ShaderParameters(friendlyByteBuf.m_130281_(), friendlyByteBuf.m_236847_(FriendlyByteBuf::m_130277_, Value::read), new Color(friendlyByteBuf.readFloat(), friendlyByteBuf.readFloat(), friendlyByteBuf.readFloat(), friendlyByteBuf.readFloat()), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean()), Function.identity());

    /**
     * A presence boolean comes first and the body follows only when it is true; a false flag reads
     * back as Optional.empty().
     */
    public static final EntityDataSerializer<Optional<ShaderParameters>> OPTIONAL_SHADER_DATA_SERIALIZER = new BlockedDataSerializer<>((friendlyByteBuf, shaderParameters) -> {
        friendlyByteBuf.writeBoolean(shaderParameters.isPresent());
        shaderParameters.ifPresent(value -> SHADER_DATA_SERIALIZER.m_6856_(friendlyByteBuf, value));
    }, friendlyByteBuf -> {
        if(friendlyByteBuf.readBoolean()){
            return Optional.of(SHADER_DATA_SERIALIZER.m_6709_(friendlyByteBuf));
        }
        return Optional.empty();
    }, Function.identity());

    private final ResourceLocation id;
    /**
     * Held by reference; copies made through Builder(this) fill a new HashMap with putAll, so the
     * modifier methods never change this map.
     */
    private final Map<String, Value<?>> parameters;
    private final Color renderColor;
    private final boolean onlyShader;
    private final boolean withTexture;
    private final boolean wireframe;
    private final boolean vertex;


    public ShaderParameters(ResourceLocation id, Map<String, Value<?>> parameters, Color renderColor, boolean onlyShader, boolean withTexture, boolean wireframe, boolean vertex) {
        this.id = id;
        this.parameters = parameters;
        this.renderColor = renderColor;
        this.onlyShader = onlyShader;
        this.withTexture = withTexture;
        this.wireframe = wireframe;
        this.vertex = vertex;
    }

    /**
     * The cast is unchecked, so T is whatever the caller asks for: a stored Float assigned to an
     * Integer variable fails with ClassCastException at the call site. A missing key gives null.
     */
    @Nullable
    public <T> T getParameter(String key) {
        Value<T> value = (Value<T>) this.parameters.get(key);
        if(value == null) return null;
        return value.value;
    }

    public boolean onlyShader() {
        return this.onlyShader;
    }

    public boolean withTexture() {
        return this.withTexture;
    }

    public boolean isWireframe() {
        return wireframe;
    }

    public boolean isVertex() {
        return vertex;
    }

    public Color getRenderColor() {
        return this.renderColor;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    /**
     * Looked up by id on each call; nothing is cached here.
     */
    public ShaderInstance getShaderState() {
        return PixelmonShaders.getShader(this.id);
    }

    /**
     * Returns a new instance with the key set, replacing any earlier value under that key; this
     * instance is left as it was.
     */
    public <T> ShaderParameters setParameter(String key, Codec<T> codec, T value) {
        return new Builder(this).withParameter(key, codec, value).build();
    }

    public ShaderParameters setRenderColor(Color color) {
        return new Builder(this).renderColor(color).build();
    }

    public ShaderParameters markOnlyShader() {
        return new Builder(this).onlyShader().build();
    }

    public ShaderParameters markModelAndShader() {
        return new Builder(this).modelAndShader().build();
    }

    public ShaderParameters useTexture() {
        return new Builder(this).texture().build();
    }

    public ShaderParameters noTexture() {
        return new Builder(this).noTexture().build();
    }

    /**
     * In the Builder wireframe and vertex clear each other and full clears both, so instances made
     * this way have at most one of the two flags set.
     */
    public ShaderParameters wireframe(){
        return new Builder(this).wireframe().build();
    }

    public ShaderParameters vertex(){
        return new Builder(this).vertex().build();
    }

    public ShaderParameters full(){
        return new Builder(this).full().build();
    }

    /**
     * Apply the shader parameters to the shader
     */
    public void apply() {
        // Fetching the shader here means one that has not loaded turns apply into a no-op rather
        // than an error.
        ShaderInstance shader = PixelmonShaders.getShader(id);
        if (shader == null) return;
        // Each key names a uniform, and the value's runtime type decides which setter Value.apply
        // calls.
        for(Map.Entry<String, Value<?>> entry : this.parameters.entrySet()){
            entry.getValue().apply(shader.m_173348_(entry.getKey()));
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The codec only encodes and decodes the value on the network; apply chooses what to do from
     * the value's runtime class.
     */
    public static class Value<T> {
        private final Codec<T> codec;
        private final T value;

        public Value(Codec<T> codec, T value) {
            this.codec = codec;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        public void apply(Uniform uniform) {
            // An Integer or Float sets one value and a List sets an array; an empty list, or any
            // other type, leaves the uniform untouched.
            if (value instanceof Integer intValue) {
                uniform.m_142617_(intValue);
            } else if (value instanceof Float floatValue) {
                uniform.m_5985_(floatValue);
            } else if (value instanceof List listValue) {
                if(listValue.isEmpty()) return;
                List<Float> floatList = (List<Float>) listValue;
                uniform.m_5941_(this.toFloats(floatList));
            }
        }

        private float[] toFloats(List<Float> floats) {
            float[] array = new float[floats.size()];
            for (int i = 0; i < floats.size(); i++) {
                array[i] = floats.get(i);
            }
            return array;
        }

        @SuppressWarnings("unchecked")
        public void write(FriendlyByteBuf buf) {
            // The codec is sent as its name from the inverse of PixelmonCodecs.CODECS, so it has
            // to be an instance registered there by init; Codec.FLOAT, for example, goes out as
            // "float".
            buf.m_130070_(PixelmonCodecs.CODECS.inverse().get(this.codec));
            buf.m_272073_(this.codec, this.value);
        }

        @SuppressWarnings("unchecked")
        public static <A> Value<A> read(FriendlyByteBuf buf) {
            // Reads the name that write sent, maps it back to its codec and decodes the value with
            // it, which needs PixelmonCodecs.init to have run on the reading side.
            Codec<A> codec = (Codec<A>) PixelmonCodecs.CODECS.get(buf.m_130277_());
            return new Value<>(codec, buf.m_271872_(codec));
        }
    }

    /**
     * Starts with no id, an empty parameter map, white colour and every flag false; build refuses
     * to run until id is set.
     */
    public static class Builder {
        private ResourceLocation id;
        private Map<String, Value<?>> parameters = Maps.newHashMap();
        private Color renderColor = Color.WHITE;
        private boolean onlyShader = false;
        private boolean withTexture = false;
        private boolean wireframe = false;
        private boolean vertex = false;

        protected Builder() {}

        /**
         * Copies every field of an existing instance, with the parameters added through putAll
         * into this builder's own map.
         */
        protected Builder(ShaderParameters parameters) {
            this.id(parameters.id)
                    .withParameters(parameters.parameters)
                    .renderColor(parameters.renderColor);
            this.onlyShader = parameters.onlyShader;
            this.withTexture = parameters.withTexture();
            this.wireframe = parameters.wireframe;
            this.vertex = parameters.vertex;
        }

        public Builder id(ResourceLocation id) {
            this.id = id;
            return this;
        }

        public Builder renderColor(Color renderColor) {
            this.renderColor = renderColor;
            return this;
        }

        public Builder withParameters(Map<String, Value<?>> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        public <T> Builder withParameter(String key, Codec<T> codec, T value) {
            this.parameters.put(key, new Value<>(codec, value));
            return this;
        }

        public Builder onlyShader() {
            this.onlyShader = true;
            return this;
        }

        public Builder modelAndShader() {
            this.onlyShader = false;
            return this;
        }

        public Builder noTexture() {
            this.withTexture = false;
            return this;
        }

        public Builder texture() {
            this.withTexture = true;
            return this;
        }

        public Builder wireframe(){
            this.wireframe = true;
            this.vertex = false;
            return this;
        }

        public Builder vertex(){
            this.vertex = true;
            this.wireframe = false;
            return this;
        }

        public Builder full(){
            this.wireframe = false;
            this.vertex = false;
            return this;
        }

        /**
         * The built instance receives this builder's own map object, not a copy of it.
         */
        public ShaderParameters build() {
            if (this.id == null) {
                throw new IllegalArgumentException("Shader ID must be specified");
            }
            return new ShaderParameters(this.id, this.parameters, this.renderColor, this.onlyShader, this.withTexture, this.wireframe, this.vertex);
        }
    }
}
