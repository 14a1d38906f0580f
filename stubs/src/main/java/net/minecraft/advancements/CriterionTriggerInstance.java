// Stand-in for Minecraft's CriterionTriggerInstance: plain (one criterion of an advancement).
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance
{
    JsonObject m_7683_();
}
