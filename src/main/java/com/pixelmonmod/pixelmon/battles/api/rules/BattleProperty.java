package com.pixelmonmod.pixelmon.battles.api.rules;

import java.util.Optional;

/**
 * One rule a battle can have (battle type, level cap, no crits...). Registered in
 * {@link BattleRuleRegistry}; its value lives in a {@link BattleRules}.
 */
public interface BattleProperty<T> {

    /**
     * BattleRuleRegistry matches this id ignoring case, and BattleRules writes it to the network.
     */
    String getId();

    /** Whether the client needs the value (it is sent with the battle). */
    boolean requiredByClient();

    /** The value a battle has when the rule is not set; empty for no default. */
    Optional<PropertyValue<T>> getDefault();

    PropertyValue<T> wrap(T value);

    /** Reads a value from text; empty if it cannot be read. */
    Optional<PropertyValue<T>> parse(String text);

    /**
     * Must read exactly what the value's write put in, or everything after it in the buffer is
     * misread.
     */
    PropertyValue<T> read(net.minecraft.network.FriendlyByteBuf buffer);
}
