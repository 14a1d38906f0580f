package com.pixelmonmod.pixelmon.api.selector;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSelectorTypes;
import com.pixelmonmod.pixelmon.api.selector.type.ConstantSelector;
import com.pixelmonmod.pixelmon.api.selector.type.UniformlyRandomSelector;
import com.pixelmonmod.pixelmon.api.selector.type.WeightedRandomSelector;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.util.ExtraCodecs;

/**
 * Holds an inner codec function for a specific type of selector
 * @param <A> The type of element being selected
 */
public class SelectorType<A> {

    /**
     * Codec for the selector type, lazily resolved from the selector type registry
     */
    public static Codec<SelectorType<?>> CODEC =  ExtraCodecs.m_184415_(() -> PixelmonRegistry.getSelectorTypes().getCodec());

    /**
     * This function is the only state, so two types are equal only when they hold the same
     * function instance, unless that function overrides equals.
     */
    private final Function<Codec<A>, Codec<? extends Selector<A>>> function;

    private SelectorType(Function<Codec<A>, Codec<? extends Selector<A>>> function) {
        this.function = function;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectorType<?> that)) return false;
        // Function objects rarely override equals, so this is in practice a reference comparison
        // of the wrapped function.
        return Objects.equals(function, that.function);
    }

    @Override
    public int hashCode() {
        return Objects.hash(function);
    }

    /**
     * Generates a codec, which is field type-specific. For instance, while {@link UniformlyRandomSelector#codec(Codec)}
     * can in theory hold any type of object, this type wrapper can parse those types into a properly unified type
     * @param subCodec The inner codec used to parse the underlying elements
     * @return A codec that can read and write the type
     */
    public Codec<Selector<A>> getCodec(Codec<A> subCodec) {
        // The raw cast widens the wildcard selector subtype to Selector<A>; this holds because
        // every selector codec produces some Selector<A>.
        return (Codec<Selector<A>>) (Codec) function.apply(subCodec);
    }

    /**
     * Will blindly cast the selector type to another type of selector type. This should only be used in cases where
     * the type is known to be precisely the output, eg converting a ? selector type to the type it wants to read.
     * As such, there is no way to check if it actually is the right type, and will try anyway. The caller must verify
     * this, possibly by comparing it to a known type vs it's implementation
     * @param outputType The type of class to return
     * @param type The selector type to cast
     * @return The new casted selector type
     * @param <A> The new type of selector
     */
    public static <A> SelectorType<A> cast(Class<A> outputType, SelectorType<?> type) {
        // No runtime check is done here: the Class argument only fixes the generic type, and a
        // mismatch shows up later as a ClassCastException when elements are used.
        return (SelectorType<A>) type;
    }

    /**
     * This is a special instance method used for list selectors.
     * It essentially restricts a general type to the exact type of cast
     * @see #cast(Class, SelectorType)
     * @param outputType the type to restrict to
     * @param type The type wrapper
     */
    public static <A> SelectorType<List<A>> castList(Class<A> outputType, SelectorType<?> type) {
        return (SelectorType<List<A>>) type;
    }

    /**
     * Creates a new SelectorType from the given codec function
     * @param function A function mapping from the element codec to the selector codec
     * @return The created SelectorType instance
     * @param <T> The type of the selector's values
     */
    public static <T> SelectorType<T> of(Function<Codec<T>, Codec<? extends Selector<T>>> function) {
        return new SelectorType<>(function);
    }

    /**
     * Creates a codec that can read selectors of any type of item
     * @param clazz The root class type of the type of object being selected
     * @param codec The codec for the type of object being selected
     * @return A Codec that can read Selectors
     * @param <A> The new type of selector
     * @param <B> The type of object being selected
     */
    @SuppressWarnings("unchecked")
    public static <A extends Selector<B>, B> Codec<A> codec(Class<B> clazz, Codec<B> codec) {
        // Encoding picks the type from the runtime class, so each selector class must be matched
        // here as well as being registered.
        return (Codec<A>) CODEC.dispatch(o -> {
            // Order matters only for subclasses: a subclass of ConstantSelector would be written
            // as CONSTANT and lose any extra fields.
            if (o instanceof ConstantSelector)
                return PixelmonSelectorTypes.CONSTANT;
            else if (o instanceof UniformlyRandomSelector)
                return PixelmonSelectorTypes.UNIFORMLY_RANDOM;
            else if (o instanceof WeightedRandomSelector)
                return PixelmonSelectorTypes.WEIGHTED_RANDOM;
            // Any selector class not listed above cannot be encoded, even if it is registered as a
            // type.
            throw new IllegalArgumentException("Unknown selector type: " + o);
        }, selectorType -> cast(clazz, selectorType).getCodec(codec));
    }

    /**
     * Creates a codec that can read selectors of a list of item
     * @param clazz The root class type of the type of object being selected
     * @param codec The codec for the type of object being selected, as a list
     * @return A Codec that can read a list of Selectors
     * @param <B> The type of object being selected
     */
    @SuppressWarnings("unchecked")
    public static <B> Codec<Selector<List<B>>> listCodec(Class<B> clazz, Codec<List<B>> codec) {
        // Encoding picks the type from the runtime class, as in codec(Class, Codec); decoding
        // accepts any registered type.
        return CODEC.dispatch(o -> {
            if (o instanceof ConstantSelector)
                return PixelmonSelectorTypes.CONSTANT;
            else if (o instanceof UniformlyRandomSelector)
                return PixelmonSelectorTypes.UNIFORMLY_RANDOM;
            else if (o instanceof WeightedRandomSelector)
                return PixelmonSelectorTypes.WEIGHTED_RANDOM;
            throw new IllegalArgumentException("Unknown selector type: " + o);
        }, selectorType -> castList(clazz, selectorType).getCodec(codec));
    }
}
