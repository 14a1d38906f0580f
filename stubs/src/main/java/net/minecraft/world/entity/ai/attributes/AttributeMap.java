// Stand-in for Minecraft's AttributeMap: working (an entity's attribute instances, made from its kind's supplier on first use).
package net.minecraft.world.entity.ai.attributes;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /**
     * New instances report changes to a no-op here; Minecraft's map passes a handler that tracks
     * changed syncable attributes.
     */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return this.attributes.computeIfAbsent(attribute, a -> this.supplier.m_22250_(changed -> {}, a));
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.m_22135_() : this.supplier.m_22245_(attribute);
    }

    public double m_22185_(Attribute attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.m_22115_() : this.supplier.m_22253_(attribute);
    }
}
