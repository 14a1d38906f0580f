package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Power effects by code. Card data names a card's power by the code of its effect.
 */
public class PowerEffects {

    public static <T extends BasePowerEffect> RegistryValue<BasePowerEffect> register(T t) {
        // Keyed by the effect's code, which is the name card data uses for the power, so two
        // effects with one code share a key.
        return RegistryValue.of(BasePowerEffect.class, t.getCode(), t);
    }

    /**
     * Null for a code no effect was registered with.
     */
    @Nullable
    public static BasePowerEffect get(String code) {
        return RegistryValue.of(BasePowerEffect.class, code).getValueUnsafe();
    }

    public static List<BasePowerEffect> getAll() {
        // A new list on each call.
        return Lists.newArrayList(RegistryManager.getAllValues(BasePowerEffect.class));
    }
}
