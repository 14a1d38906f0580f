// Stand-in for Minecraft's AbstractCriterionTriggerInstance: plain (a criterion with its player condition).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.advancements.CriterionTriggerInstance;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance
{
    private final Optional<ContextAwarePredicate> f_16972_;

    public AbstractCriterionTriggerInstance(Optional<ContextAwarePredicate> player)
    {
        this.f_16972_ = player;
    }

    public Optional<ContextAwarePredicate> m_285908_()
    {
        return this.f_16972_;
    }

    @Override
    public JsonObject m_7683_()
    {
        JsonObject json = new JsonObject();
        this.f_16972_.ifPresent(p -> json.add("player", p.m_285787_()));
        return json;
    }

    @Override
    public String toString()
    {
        return "AbstractCriterionInstance{}";
    }
}
