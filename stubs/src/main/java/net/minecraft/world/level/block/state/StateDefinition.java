// Stand-in for Minecraft's StateDefinition: working (the properties of a block and its states, made on first use).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private static final Pattern NAME_PATTERN = Pattern.compile("^[a-z0-9_]+$");

    private final O owner;
    private final ImmutableSortedMap<String, Property<?>> propertiesByName;
    private final Factory<O, S> factory;
    private final Map<ImmutableMap<Property<?>, Comparable<?>>, S> states = new ConcurrentHashMap<>();
    private final S first;
    @Nullable
    private volatile ImmutableList<S> allStates;

    /**
     * The defaultState function goes unused in this stub, while the game builds its state codec
     * from it; states here are also made lazily through stateOf rather than all at once with
     * neighbour tables.
     */
    protected StateDefinition(Function<O, S> defaultState, O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.owner = owner;
        this.factory = factory;
        this.propertiesByName = ImmutableSortedMap.copyOf(properties);
        ImmutableMap.Builder<Property<?>, Comparable<?>> builder = ImmutableMap.builder();
        for (Property<?> property : this.propertiesByName.values()) {
            builder.put(property, property.m_6908_().iterator().next());
        }
        this.first = this.stateOf(builder.build());
    }

    S stateOf(ImmutableMap<Property<?>, Comparable<?>> values) {
        S state = this.states.get(values);
        if (state != null) {
            return state;
        }
        synchronized (this.states) {
            return this.states.computeIfAbsent(values, v -> {
                // The codec handed to the factory is always null here, where the game passes a
                // codec for the property values.
                S made = this.factory.m_61140_(this.owner, v, null);
                made.definition = this;
                return made;
            });
        }
    }

    public ImmutableList<S> m_61056_() {
        ImmutableList<S> all = this.allStates;
        if (all == null) {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new LinkedHashMap<>());
            for (Property<?> property : this.propertiesByName.values()) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combo : combos) {
                    for (Comparable<?> value : property.m_6908_()) {
                        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                        copy.put(property, value);
                        next.add(copy);
                    }
                }
                combos = next;
            }
            ImmutableList.Builder<S> builder = ImmutableList.builder();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                builder.add(this.stateOf(ImmutableMap.copyOf(combo)));
            }
            all = builder.build();
            this.allStates = all;
        }
        return all;
    }

    public S m_61090_() {
        return this.first;
    }

    public O m_61091_() {
        return this.owner;
    }

    public Collection<Property<?>> m_61092_() {
        return this.propertiesByName.values();
    }

    @Nullable
    public Property<?> m_61081_(String name) {
        return this.propertiesByName.get(name);
    }

    @Override
    public String toString() {
        return "StateDefinition{owner=" + this.owner + ", properties=" + this.propertiesByName.keySet() + "}";
    }

    public interface Factory<O, S> {
        S m_61140_(O owner, ImmutableMap<Property<?>, Comparable<?>> values, @Nullable Object codec);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> property : properties) {
                // Only property names are checked against the pattern here; the game also checks
                // the name of each possible value.
                if (!NAME_PATTERN.matcher(property.m_61708_()).matches()) {
                    throw new IllegalArgumentException(this.owner + " has invalidly named property: " + property.m_61708_());
                }
                if (property.m_6908_().size() <= 1) {
                    throw new IllegalArgumentException(this.owner + " attempted use property " + property.m_61708_() + " with <= 1 possible values");
                }
                if (this.properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException(this.owner + " has duplicate property: " + property.m_61708_());
                }
                this.properties.put(property.m_61708_(), property);
            }
            return this;
        }

        public Builder<O, S> add(Property<?>... properties) {
            return this.m_61104_(properties);
        }

        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            return new StateDefinition<>(defaultState, this.owner, factory, this.properties);
        }
    }
}
