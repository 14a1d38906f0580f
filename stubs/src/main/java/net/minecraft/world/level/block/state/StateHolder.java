// Stand-in for Minecraft's StateHolder: working (an owner plus one value per property; setValue gives the shared state with that value).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    StateDefinition<O, ?> definition;

    /**
     * No codec is taken here, unlike the game's StateHolder, and other states are found through
     * the definition that StateDefinition sets, not through a neighbour table built for each
     * state.
     */
    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    public Collection<Property<?>> m_61147_() {
        return this.values.keySet();
    }

    public ImmutableMap<Property<?>, Comparable<?>> m_61148_() {
        return this.values;
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return this.values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.f_61112_);
        }
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return this.m_61143_(property);
    }

    public <T extends Comparable<T>> Optional<T> m_61145_(Property<T> property) {
        Comparable<?> value = this.values.get(property);
        return value == null ? Optional.empty() : Optional.of(property.m_61709_().cast(value));
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> old = this.values.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.f_61112_);
        }
        if (old.equals(value)) {
            return this.self();
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.f_61112_ + ", it is not an allowed value");
        }
        return this.with(property, value);
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        return this.m_61124_(property, value);
    }

    public <T extends Comparable<T>, V extends T> S m_263224_(Property<T> property, V value) {
        return this.values.containsKey(property) ? this.m_61124_(property, value) : this.self();
    }

    public <T extends Comparable<T>> S m_61122_(Property<T> property) {
        T current = this.m_61143_(property);
        Iterator<T> it = property.m_6908_().iterator();
        while (it.hasNext()) {
            if (it.next().equals(current)) {
                return this.with(property, it.hasNext() ? it.next() : property.m_6908_().iterator().next());
            }
        }
        return this.self();
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    private S with(Property<?> property, Comparable<?> value) {
        ImmutableMap.Builder<Property<?>, Comparable<?>> builder = ImmutableMap.builder();
        for (Map.Entry<Property<?>, Comparable<?>> entry : this.values.entrySet()) {
            builder.put(entry.getKey(), entry.getKey() == property ? value : entry.getValue());
        }
        return (S) this.definition.stateOf(builder.build());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(this.f_61112_));
        if (!this.values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> entry : this.values.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(entry.getKey().m_61708_()).append('=').append(name(entry.getKey(), entry.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }

    /** The function the game uses to turn a property-value pair into "name=value". */
    public static final Function<Map.Entry<Property<?>, Comparable<?>>, String> f_61110_ = entry -> entry == null ? "<NULL>" : entry.getKey().m_61708_() + "=" + name(entry.getKey(), entry.getValue());
}
