// Stand-in for Minecraft's StringRepresentable: working (a value with a saved name; enum codecs by name).
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable
{
    String m_7912_();

    default String getSerializedName()
    {
        return this.m_7912_();
    }

    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values)
    {
        return m_274478_(values, Function.identity());
    }

    static <E extends Enum<E> & StringRepresentable> Codec<E> m_274478_(Supplier<E[]> values, Function<String, String> keyMapper)
    {
        E[] all = values.get();
        Map<String, E> byName = Arrays.stream(all).collect(Collectors.toMap(e -> keyMapper.apply(e.m_7912_()), e -> e, (a, b) -> a));
        // Names only; the game's enum codec also accepts ordinals in compressed formats.
        return Codec.STRING.comapFlatMap(name -> {
            E e = byName.get(keyMapper.apply(name));
            return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + name);
        }, StringRepresentable::m_7912_);
    }
}
