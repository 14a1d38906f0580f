// Stand-in for Minecraft's CriterionTrigger: plain (what can complete a criterion).
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;

public interface CriterionTrigger<T extends CriterionTriggerInstance>
{
    T m_5868_(JsonObject json, DeserializationContext context);
}
