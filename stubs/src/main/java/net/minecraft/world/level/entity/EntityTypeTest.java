// Stand-in for Minecraft's EntityTypeTest: working (tests whether an entity is of a class and casts it).
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> clazz) {
        return new EntityTypeTest<B, T>() {
            @Nullable
            @Override
            public T m_141992_(B value) {
                return clazz.isInstance(value) ? clazz.cast(value) : null;
            }

            @Override
            public Class<? extends B> m_142225_() {
                return clazz;
            }
        };
    }

    @Nullable
    T m_141992_(B value);

    Class<? extends B> m_142225_();
}
