// Stand-in for Minecraft's Property: working (a named block-state property with its allowed values).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Unlike the game class, properties here compare by identity, not by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String m_61708_() {
        return this.name;
    }

    public String getName() {
        return this.name;
    }

    public Class<T> m_61709_() {
        return this.clazz;
    }

    public abstract Collection<T> m_6908_();

    public abstract String m_6940_(T value);

    public abstract Optional<T> m_6215_(String value);

    @Override
    public String toString() {
        return this.name + "(" + this.clazz.getSimpleName() + ")";
    }
}
