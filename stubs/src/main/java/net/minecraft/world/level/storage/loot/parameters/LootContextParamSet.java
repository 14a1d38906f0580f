// Stand-in for Minecraft's LootContextParamSet: working (which parameters a loot roll requires and allows).
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all;

    LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = ImmutableSet.copyOf(required);
        this.all = ImmutableSet.<LootContextParam<?>>builder().addAll(required).addAll(optional).build();
    }

    public static Builder m_165477_() {
        return new Builder();
    }

    public Set<LootContextParam<?>> m_81394_() {
        return this.required;
    }

    public Set<LootContextParam<?>> m_81402_() {
        return this.all;
    }

    public static class Builder {
        private final ImmutableSet.Builder<LootContextParam<?>> required = ImmutableSet.builder();
        private final ImmutableSet.Builder<LootContextParam<?>> optional = ImmutableSet.builder();

        public Builder m_81406_(LootContextParam<?> param) {
            this.required.add(param);
            return this;
        }

        public Builder m_81408_(LootContextParam<?> param) {
            this.optional.add(param);
            return this;
        }

        public LootContextParamSet m_81405_() {
            return new LootContextParamSet(this.required.build(), this.optional.build());
        }
    }
}
