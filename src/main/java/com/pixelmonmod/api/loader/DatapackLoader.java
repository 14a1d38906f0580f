/*
 * Registers a JSON resource reload listener for one kind of data. The Builder collects a Gson, a
 * type string, a per-entry consumer and optional tasks. create adds an Impl to an
 * AddReloadListenerEvent. On each reload, Impl runs the pre-tasks, passes every loaded (location,
 * JSON) pair to the consumer, then runs the post-tasks. Builder calls must come in the right
 * order, because task() files each runnable by whether process() has already been called.
 */
package com.pixelmonmod.api.loader;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.tools.TriConsumer;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;

import org.apache.commons.lang3.StringUtils;

public class DatapackLoader
{

    /**
     * Starts a builder. In the shown code, context is used only to build the listener's name.
     */
    public static Builder builder(String context)
    {
        return new Builder(context);
    }

    public static class Builder
    {
        private final String context;

        /**
         * gson, type and consumer start as null and must all be set before create; otherwise no
         * listener is registered.
         */
        private Gson gson = null;
        private String type = null;
        private TriConsumer<Gson, ResourceLocation, JsonElement> consumer = null;
        private final List<Runnable> preTasks = Lists.newArrayList();
        private final List<Runnable> postTasks = Lists.newArrayList();

        private Builder(String context)
        {
            this.context = context;
        }

        public Builder gson(Gson gson)
        {
            this.gson = gson;
            return this;
        }

        public Builder type(String type)
        {
            this.type = type;
            return this;
        }

        public Builder process(TriConsumer<Gson, ResourceLocation, JsonElement> consumer)
        {
            this.consumer = consumer;
            return this;
        }

        /**
         * Where a task goes depends on call order. Tasks added before process() run before any
         * entry is handled, and tasks added after it run once all entries are handled. For
         * example, task(a).process(c).task(b) runs a, then c once per entry, then b.
         */
        public Builder task(Runnable runnable)
        {
            if (consumer != null)
                postTasks.add(runnable);
            else
                preTasks.add(runnable);
            return this;
        }

        public void create(AddReloadListenerEvent event)
        {
            if (type == null || gson == null || consumer == null) return;
            // The builder's own task lists are handed to Impl as they are, so Impl reads the same
            // list objects.
            event.addListener(new Impl(context, gson, type, consumer, preTasks, postTasks));
        }
    }

    private static class Impl extends SimpleJsonResourceReloadListener
    {
        private final String context;
        private final Gson gson;
        private final String type;
        private final TriConsumer<Gson, ResourceLocation, JsonElement> consumer;
        private final List<Runnable> preTasks;
        private final List<Runnable> postTasks;
        private final String name;

        public Impl(String context, Gson gson, String type, TriConsumer<Gson, ResourceLocation, JsonElement> consumer, List<Runnable> preTasks, List<Runnable> postTasks)
        {
            super(gson, type);
            this.context = context;
            this.gson = gson;
            this.type = type;
            this.consumer = consumer;
            this.preTasks = preTasks;
            this.postTasks = postTasks;
            // StringUtils.capitalize upper-cases only the first character. For example, context
            // "pixelmon" and type "spawns" give "PixelmonSpawnsManager", which m_7812_ returns.
            this.name = StringUtils.capitalize(this.context) + StringUtils.capitalize(this.type) + "Manager";
        }

        /**
         * Runs the three stages strictly in sequence. Entries go to the consumer in the map's
         * iteration order, and an exception thrown by any task or by the consumer stops all later
         * steps.
         */
        protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller profiler)
        {
            for (Runnable runnable : preTasks)
                runnable.run();

            for (Map.Entry<ResourceLocation, JsonElement> entry : resources.entrySet())
                consumer.accept(gson, entry.getKey(), entry.getValue());

            for (Runnable runnable : postTasks)
                runnable.run();
        }

        @Override
        public String m_7812_()
        {
            return name;
        }

        @Override
        protected void m_5787_(Object arg, ResourceManager resourceManager, ProfilerFiller profiler)
        {
            // Passes the Object argument to apply as a raw Map with no check on its contents.
            apply((Map) arg, resourceManager, profiler);
        }
    }
}
