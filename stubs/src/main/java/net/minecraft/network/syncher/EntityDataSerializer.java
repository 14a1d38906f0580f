// Stand-in for Minecraft's EntityDataSerializer: working (writes, reads and copies one type of synced entity value).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.IdMap;
import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T>
{
    void m_6856_(FriendlyByteBuf buffer, T value);

    T m_6709_(FriendlyByteBuf buffer);

    default EntityDataAccessor<T> m_135021_(int id)
    {
        return new EntityDataAccessor<>(id, this);
    }

    T m_7020_(T value);

    static <T> EntityDataSerializer<T> m_238095_(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader)
    {
        return new EntityDataSerializer.ForValueType<T>()
        {
            @Override
            public void m_6856_(FriendlyByteBuf buffer, T value)
            {
                writer.accept(buffer, value);
            }

            @Override
            public T m_6709_(FriendlyByteBuf buffer)
            {
                return reader.apply(buffer);
            }
        };
    }

    static <T> EntityDataSerializer<Optional<T>> m_238090_(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader)
    {
        return m_238095_((buffer, value) -> buffer.m_236835_(value, writer), buffer -> buffer.m_236860_(reader));
    }

    static <T extends Enum<T>> EntityDataSerializer<T> m_238087_(Class<T> type)
    {
        return m_238095_(FriendlyByteBuf::m_130068_, buffer -> buffer.m_130066_(type));
    }

    static <T> EntityDataSerializer<T> m_238084_(IdMap<T> map)
    {
        return m_238095_((buffer, value) -> buffer.m_236818_(map, value), buffer -> buffer.m_236816_(map));
    }

    interface ForValueType<T> extends EntityDataSerializer<T>
    {
        @Override
        default T m_7020_(T value)
        {
            return value;
        }
    }
}
