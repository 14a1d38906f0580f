// Stand-in for Minecraft's LootParams: working (the level, parameters and luck of one loot roll).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = params;
        this.luck = luck;
    }

    public ServerLevel m_287258_() {
        return this.level;
    }

    public boolean m_287281_(LootContextParam<?> param) {
        return this.params.containsKey(param);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_287261_(LootContextParam<T> param) {
        T value = (T) this.params.get(param);
        if (value == null) {
            throw new java.util.NoSuchElementException(param.toString());
        }
        return value;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_287159_(LootContextParam<T> param) {
        return (T) this.params.get(param);
    }

    public float m_287304_() {
        return this.luck;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel m_287258_() {
            return this.level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            this.params.put(param, value);
            return this;
        }

        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) {
                this.params.remove(param);
            } else {
                this.params.put(param, value);
            }
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T m_287159_(LootContextParam<T> param) {
            return (T) this.params.get(param);
        }

        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        public LootParams m_287235_(LootContextParamSet paramSet) {
            // This stops at the first disallowed or missing parameter, whereas Minecraft names all
            // of them together in one message.
            for (LootContextParam<?> given : this.params.keySet()) {
                if (!paramSet.m_81402_().contains(given)) {
                    throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + given);
                }
            }
            for (LootContextParam<?> required : paramSet.m_81394_()) {
                if (!this.params.containsKey(required)) {
                    throw new IllegalArgumentException("Missing required parameters: " + required);
                }
            }
            return new LootParams(this.level, new HashMap<>(this.params), this.luck);
        }
    }
}
