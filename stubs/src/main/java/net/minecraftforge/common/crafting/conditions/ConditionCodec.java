// Stand-in for Forge's condition codec: plain (wraps a decoder so an entry can be skipped; no condition is evaluated here, as nothing applies the mixin that calls it).
package net.minecraftforge.common.crafting.conditions;

import java.util.Optional;

import com.mojang.serialization.Decoder;

public final class ConditionCodec
{
    private ConditionCodec()
    {
    }

    public static <E> Decoder<Optional<E>> wrap(Decoder<E> decoder)
    {
        return decoder.map(Optional::of);
    }
}
