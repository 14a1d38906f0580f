// Stand-in for Minecraft's CriteriaTriggers: working (the registered advancement triggers by id).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.advancements.critereon.ItemUsedOnLocationTrigger;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers
{
    private static final Map<ResourceLocation, CriterionTrigger<?>> f_10566_ = new LinkedHashMap<>();
    /**
     * Not put in the map, unlike the game's triggers, so m_10597_ and m_10594_ never return it.
     */
    public static final ItemUsedOnLocationTrigger f_10591_ = new ItemUsedOnLocationTrigger();

    public static <T extends CriterionTrigger<?>> T m_10595_(String name, T trigger)
    {
        ResourceLocation id = new ResourceLocation(name);
        if (f_10566_.containsKey(id))
        {
            throw new IllegalArgumentException("Duplicate criterion id " + id);
        }
        f_10566_.put(id, trigger);
        return trigger;
    }

    @Nullable
    public static <T extends CriterionTriggerInstance> CriterionTrigger<T> m_10597_(ResourceLocation id)
    {
        @SuppressWarnings("unchecked")
        CriterionTrigger<T> trigger = (CriterionTrigger<T>) f_10566_.get(id);
        return trigger;
    }

    public static Iterable<? extends CriterionTrigger<?>> m_10594_()
    {
        return f_10566_.values();
    }
}
