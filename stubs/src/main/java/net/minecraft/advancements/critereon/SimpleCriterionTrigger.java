// Stand-in for Minecraft's SimpleCriterionTrigger: working (criteria read from JSON; a trigger tests each criterion a player listens for; advancements themselves are not kept).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T>
{
    private final Map<UUID, List<T>> listeners = new ConcurrentHashMap<>();

    protected abstract T m_7214_(JsonObject json, Optional<ContextAwarePredicate> player, DeserializationContext context);

    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context)
    {
        // The player condition is not read from JSON here; the game parses its "player" field.
        return this.m_7214_(json, Optional.empty(), context);
    }

    /** Lets a player's criterion be tested when this trigger fires. */
    public void addListener(ServerPlayer player, T instance)
    {
        this.listeners.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>()).add(instance);
    }

    /** The criteria of this player that the last trigger calls met. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test)
    {
        List<T> list = this.listeners.get(player.m_20148_());
        if (list != null)
        {
            list.removeIf(test);
        }
    }
}
