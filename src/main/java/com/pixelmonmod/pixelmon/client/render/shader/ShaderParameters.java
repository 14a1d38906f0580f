/*
 * Holds an immutable set of settings for one shader: its id, a map of named uniform values, a
 * render color and five drawing flags. Each modifier method seeds a new Builder from the current
 * instance and returns what it builds, so the instance it was called on is left as it was. The two
 * serializers carry an instance, or an optional one, through entity data. apply() pushes every
 * stored value into the matching uniforms of the shader found by id. Value pairs each stored value
 * with its codec, so the codec's registered name can be sent ahead of the encoded bytes.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.data.LambdaDataSerializer;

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
     * Fields go out in this order: the id, the parameter map, the red, green, blue and alpha
     * channels as four ints, then onlyShader, withTexture, wireframe, vertex and fullbright. The
     * reader lambda below must consume them in exactly that order, or every later field is
     * misread.
     */
    public static final EntityDataSerializer<ShaderParameters> SHADER_DATA_SERIALIZER =
            new LambdaDataSerializer<>(
                    (friendlyByteBuf, shaderParameters) -> {
                        friendlyByteBuf.m_130085_(shaderParameters.getId());
                        // Each key is written with m_130070_ and each value with Value.write,
                        // which puts its codec's name first, so the receiver can choose a decoder
                        // for each entry.
                        friendlyByteBuf.m_236831_(shaderParameters.parameters, FriendlyByteBuf::m_130070_,
                                (buf, value) -> value.write(buf));
                        friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getRed());
                        friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getGreen());
                        friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getBlue());
                        friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getAlpha());
                        friendlyByteBuf.writeBoolean(shaderParameters.onlyShader());
                        friendlyByteBuf.writeBoolean(shaderParameters.withTexture());
                        friendlyByteBuf.writeBoolean(shaderParameters.isWireframe());
                        friendlyByteBuf.writeBoolean(shaderParameters.isVertex());
                        friendlyByteBuf.writeBoolean(shaderParameters.isFullbright());
                    },
                    friendlyByteBuf -> new ShaderParameters(
                            friendlyByteBuf.m_130281_(),
                            friendlyByteBuf.m_236847_(FriendlyByteBuf::m_130277_, Value::read),
                            new Color(friendlyByteBuf.readInt(),
                                    friendlyByteBuf.readInt(),
                                    friendlyByteBuf.readInt(),
                                    friendlyByteBuf.readInt()),
                            friendlyByteBuf.readBoolean(),
                            friendlyByteBuf.readBoolean(),
                            friendlyByteBuf.readBoolean(),
                            friendlyByteBuf.readBoolean(),
                            friendlyByteBuf.readBoolean()
                    ),
                    Function.identity());
    /**
     * A leading boolean tells the reader whether a full SHADER_DATA_SERIALIZER payload follows, so
     * an empty optional costs only that one flag.
     */
    public static final EntityDataSerializer<Optional<ShaderParameters>> OPTIONAL_SHADER_DATA_SERIALIZER =
            new LambdaDataSerializer<>((friendlyByteBuf, shaderParameters) -> {
                friendlyByteBuf.writeBoolean(shaderParameters.isPresent());
                shaderParameters.ifPresent(value -> SHADER_DATA_SERIALIZER.m_6856_(friendlyByteBuf, value));
            }, friendlyByteBuf ->
            {
                if (friendlyByteBuf.readBoolean())
                {
                    return Optional.of(SHADER_DATA_SERIALIZER.m_6709_(friendlyByteBuf));
                }
                else
                {
                    return Optional.empty();
                }
            }, Function.identity());

    private final ResourceLocation id;
    /**
     * Uniform names mapped to typed values; filled by Builder and read by getParameter, apply and
     * the serializer.
     */
    private final Map<String, Value<?>> parameters;
    private final Color renderColor;
    private final boolean onlyShader;
    private final boolean withTexture;
    private final boolean wireframe;
    private final boolean vertex;
    private final boolean fullbright;

    public ShaderParameters(ResourceLocation id, Map<String, Value<?>> parameters,
                            Color renderColor, boolean onlyShader, boolean withTexture, boolean wireframe, boolean vertex,
                            boolean fullbright) {
        this.id = id;
        // The map is stored as given, not copied; the modifier methods never alter it because each
        // one copies it into a fresh Builder first.
        this.parameters = parameters;
        this.renderColor = renderColor;
        this.onlyShader = onlyShader;
        this.withTexture = withTexture;
        this.wireframe = wireframe;
        this.vertex = vertex;
        this.fullbright = fullbright;
    }

    /**
     * Returns null when the key is absent. The cast is unchecked, so the caller's T must match the
     * stored type or a ClassCastException appears where the result is used.
     */
    @Nullable
    public <T> T getParameter(String key) {
        Value<T> value = (Value<T>) parameters.get(key);
        if (value == null) {
            return null;
        }
        return value.value;
    }

    public boolean onlyShader() {
        return onlyShader;
    }

    public boolean withTexture() {
        return withTexture;
    }

    public boolean isWireframe() {
        return wireframe;
    }

    public boolean isVertex() {
        return vertex;
    }

    public boolean isFullbright() {
        return fullbright;
    }

    public Color getRenderColor() {
        return renderColor;
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * Looks the shader up by id on every call instead of holding it.
     */
    public ShaderInstance getShaderState() {
        return PixelmonShaders.getShader(id);
    }

    /**
     * In the copy, an existing entry under the same key is replaced; this instance keeps its old
     * value.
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
     * Through the builder, wireframe, vertex and full switch among three modes: wireframe clears
     * vertex, vertex clears wireframe, and full clears both.
     */
    public ShaderParameters wireframe() {
        return new Builder(this).wireframe().build();
    }

    public ShaderParameters vertex() {
        return new Builder(this).vertex().build();
    }

    public ShaderParameters full() {
        return new Builder(this).full().build();
    }

    public ShaderParameters fullbright() {
        return new Builder(this).fullbright().build();
    }

    /**
     * When PixelmonShaders has no shader for the id, nothing is applied and no error is raised.
     */
    public void apply() {
        ShaderInstance shader = PixelmonShaders.getShader(id);
        if (shader == null) {
            return;
        }
        for (Map.Entry<String, Value<?>> entry : parameters.entrySet()) {
            // Each value picks its uniform setter from its own runtime type; see Value.apply.
            entry.getValue().apply(shader.m_173356_(entry.getKey()));
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The codec must be registered in PixelmonCodecs.CODECS, or write cannot name it and read
     * cannot find it.
     */
    public static class Value<T> {
        private final Codec<T> codec;
        private final T value;

        public Value(Codec<T> codec, T value) {
            this.codec = codec;
            this.value = value;
        }

        /**
         * Integers and Floats go to single-value setters, and a List is treated as a list of
         * Floats and sent as one float array. An empty list, or any other type, leaves the uniform
         * untouched. For example, a list of 1.0, 0.5 and 0.25 becomes a three-element float array.
         */
        public void apply(AbstractUniform uniform) {
            if (value instanceof Integer intValue) {
                uniform.m_142617_(intValue);
            } else if (value instanceof Float floatValue) {
                uniform.m_5985_(floatValue);
            } else if (value instanceof List listValue) {
                if (listValue.isEmpty()) return;
                List<Float> floatList = (List<Float>) listValue;
                uniform.m_5941_(toFloats(floatList));
            }
        }

        /**
         * Unboxes element by element into an array of the same length.
         */
        private float[] toFloats(List<Float> floats) {
            float[] array = new float[floats.size()];
            for (int i = 0; i < floats.size(); i++) {
                array[i] = floats.get(i);
            }
            return array;
        }

        public void write(FriendlyByteBuf buf) {
            // The codec is identified by its key in the inverse view of CODECS, then the value is
            // encoded with that codec, so read can rebuild both parts.
            buf.m_130070_(PixelmonCodecs.CODECS.inverse().get(codec));
            buf.m_272073_(codec, value);
        }

        public static <A> Value<A> read(FriendlyByteBuf buf) {
            // The name read here selects the codec that decodes the bytes that follow.
            Codec<A> codec = (Codec<A>) PixelmonCodecs.CODECS.get(buf.m_130277_());
            return new Value<>(codec, buf.m_271872_(codec));
        }
    }

    /**
     * Defaults are an empty map, a white render color and every flag false; only the id must be
     * set before build.
     */
    public static class Builder {
        private ResourceLocation id;
        private Map<String, Value<?>> parameters = Maps.newHashMap();
        private Color renderColor = Color.WHITE;
        private boolean onlyShader = false;
        private boolean withTexture = false;
        private boolean wireframe = false;
        private boolean vertex = false;
        private boolean fullbright = false;

        protected Builder() {

        }

        /**
         * Copies the source's entries into this builder's own HashMap, so edits made here do not
         * reach the source instance's map.
         */
        protected Builder(ShaderParameters parameters) {
            this.id(parameters.id)
                    .withParameters(parameters.parameters)
                    .renderColor(parameters.renderColor);
            this.onlyShader = parameters.onlyShader;
            this.withTexture = parameters.withTexture();
            this.wireframe = parameters.isWireframe();
            this.vertex = parameters.isVertex();
            this.fullbright = parameters.isFullbright();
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
            // Adds to the current entries rather than replacing them; on a duplicate key, the
            // incoming value wins.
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

        public Builder wireframe() {
            this.wireframe = true;
            this.vertex = false;
            return this;
        }

        public Builder vertex() {
            this.vertex = true;
            this.wireframe = false;
            return this;
        }

        public Builder full() {
            this.wireframe = false;
            this.vertex = false;
            return this;
        }

        public Builder fullbright() {
            this.fullbright = true;
            return this;
        }

        public Builder standardLighting() {
            this.fullbright = false;
            return this;
        }

        public ShaderParameters build() {
            // Without an id no shader could be looked up later, so build refuses to continue.
            if (id == null) {
                throw new IllegalArgumentException("Shader ID must be specified");
            }
            return new ShaderParameters(id, parameters, renderColor, onlyShader, withTexture, wireframe, vertex, fullbright);
        }
    }
}
