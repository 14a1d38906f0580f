// Stand-in for Minecraft's ExtraCodecs: working (the game's extra codecs: components as JSON, vectors, checked ints, strict optional fields, validation, lazy codecs).
package net.minecraft.util;

import com.google.common.base.Suppliers;
import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import org.joml.Vector3f;

public class ExtraCodecs
{
    public static final Codec<JsonElement> f_252400_ = Codec.PASSTHROUGH.xmap(dynamic -> dynamic.convert(JsonOps.INSTANCE).getValue(), json -> new Dynamic<>(JsonOps.INSTANCE, json));
    public static final Codec<JsonElement> JSON = f_252400_;
    public static final Codec<Component> f_252442_ = f_252400_.flatXmap(json -> {
        try
        {
            Component component = Component.Serializer.m_130691_(json);
            return component != null ? DataResult.success(component) : DataResult.error(() -> "Not a component: " + json);
        }
        catch (RuntimeException e)
        {
            return DataResult.error(() -> "Not a component: " + json + " (" + e.getMessage() + ")");
        }
    }, component -> {
        try
        {
            return DataResult.success(Component.Serializer.m_130716_(component));
        }
        catch (RuntimeException e)
        {
            return DataResult.error(() -> "Component could not be written: " + e.getMessage());
        }
    });
    public static final Codec<Component> COMPONENT = f_252442_;
    public static final Codec<Vector3f> f_252432_ = Codec.FLOAT.listOf().comapFlatMap(list -> list.size() == 3 ? DataResult.success(new Vector3f(list.get(0), list.get(1), list.get(2))) : DataResult.error(() -> "Vector3f must have 3 elements: " + list), v -> List.of(v.x(), v.y(), v.z()));
    public static final Codec<Vector3f> VECTOR3F = f_252432_;
    public static final Codec<Integer> f_144628_ = m_144633_(0, Integer.MAX_VALUE, n -> "Value must be non-negative: " + n);
    public static final Codec<Integer> NON_NEGATIVE_INT = f_144628_;
    public static final Codec<Integer> f_144629_ = m_144633_(1, Integer.MAX_VALUE, n -> "Value must be positive: " + n);
    public static final Codec<Integer> POSITIVE_INT = f_144629_;
    public static final Codec<Float> f_184349_ = Codec.FLOAT.flatXmap(f -> f > 0.0F ? DataResult.success(f) : DataResult.error(() -> "Value must be positive: " + f), f -> f > 0.0F ? DataResult.success(f) : DataResult.error(() -> "Value must be positive: " + f));
    public static final Codec<String> f_184351_ = Codec.STRING.flatXmap(s -> s.isEmpty() ? DataResult.error(() -> "Expected non-empty string") : DataResult.success(s), s -> s.isEmpty() ? DataResult.error(() -> "Expected non-empty string") : DataResult.success(s));

    private static Codec<Integer> m_144633_(int min, int max, Function<Integer, String> message)
    {
        Function<Integer, DataResult<Integer>> check = n -> n.compareTo(min) >= 0 && n.compareTo(max) <= 0 ? DataResult.success(n) : DataResult.error(() -> message.apply(n));
        return Codec.INT.flatXmap(check, check);
    }

    public static Codec<Integer> m_270110_(int min, int max)
    {
        return m_144633_(min, max, n -> "Value must be within range [" + min + ";" + max + "]: " + n);
    }

    public static <A> Codec<A> m_184415_(Supplier<Codec<A>> supplier)
    {
        Supplier<Codec<A>> memo = Suppliers.memoize(supplier::get);
        return new Codec<A>()
        {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input)
            {
                return memo.get().decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix)
            {
                return memo.get().encode(value, ops, prefix);
            }

            @Override
            public String toString()
            {
                return "LazyCodec";
            }
        };
    }

    public static <A> Codec<A> lazyInitializedCodec(Supplier<Codec<A>> supplier)
    {
        return m_184415_(supplier);
    }

    public static <T> Codec<T> m_264370_(Codec<T> codec, Function<T, DataResult<T>> validator)
    {
        return codec.flatXmap(validator, validator);
    }

    public static <T> MapCodec<T> m_285994_(MapCodec<T> codec, Function<T, DataResult<T>> validator)
    {
        return codec.flatXmap(validator, validator);
    }

    public static <A> MapCodec<Optional<A>> m_294263_(Codec<A> codec, String name)
    {
        return new MapCodec<Optional<A>>()
        {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input)
            {
                T value = input.get(name);
                if (value == null)
                {
                    return DataResult.success(Optional.empty());
                }
                return codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> value, DynamicOps<T> ops, RecordBuilder<T> prefix)
            {
                return value.isPresent() ? prefix.add(name, codec.encodeStart(ops, value.get())) : prefix;
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops)
            {
                return Stream.of(ops.createString(name));
            }
        };
    }

    public static <A> MapCodec<A> m_295827_(Codec<A> codec, String name, A defaultValue)
    {
        return m_294263_(codec, name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    public static <K, V> Codec<Map<K, V>> m_295464_(Codec<K> keys, Codec<V> values)
    {
        // An entry whose key or value fails to decode gives an error that still carries a partial
        // map of the good entries; the game's strict map codec stops at the first failing entry
        // and returns an error with no partial result, so resultOrPartial callers get nothing
        // there.
        return Codec.unboundedMap(keys, values);
    }
}
