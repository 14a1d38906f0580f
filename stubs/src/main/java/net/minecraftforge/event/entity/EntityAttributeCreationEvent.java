// Stand-in for Forge's EntityAttributeCreationEvent: working (mod bus event collecting the attribute sets of new living entity types into DefaultAttributes).
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent
{
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent()
    {
        this(new HashMap<>());
    }

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map)
    {
        this.map = map;
    }

    /** The attribute sets of the entity types; each is also handed to DefaultAttributes, where living entities read them. */
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes()
    {
        return this.map;
    }

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map)
    {
        // Only this event's own map is checked for duplicates. Forge also rejects a type that
        // DefaultAttributes already has.
        if (this.map.containsKey(entity))
        {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
        this.map.put(entity, map);
        DefaultAttributes.put(entity, map);
    }
}
