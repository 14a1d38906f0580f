// Stand-in for Minecraft's AttributeModifier: plain (an id, an amount and how it applies).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    /**
     * Ids derive from the name here, so same-named modifiers clash on one instance; Minecraft's
     * constructor draws a random id.
     */
    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() {
        return this.id;
    }

    public Operation m_22217_() {
        return this.operation;
    }

    public double m_22218_() {
        return this.amount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
