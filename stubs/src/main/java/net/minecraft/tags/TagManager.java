// Stand-in for Minecraft's TagManager: working (the reload listener that loads the tags of every registry from data/<ns>/tags/<registry folder>/; the server binds its result).
package net.minecraft.tags;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class TagManager implements PreparableReloadListener
{
    /** The registries whose tag folders have plural names in this game version. */
    private static final Map<ResourceKey<? extends Registry<?>>, String> f_144569_ = Map.of(
        Registries.f_256747_, "tags/blocks",
        Registries.f_256939_, "tags/entity_types",
        Registries.f_256808_, "tags/fluids",
        Registries.f_256913_, "tags/items");
    private final RegistryAccess f_144570_;
    private List<TagManager.LoadResult<?>> f_203904_ = List.of();

    public TagManager(RegistryAccess registryAccess)
    {
        this.f_144570_ = registryAccess;
    }

    public List<TagManager.LoadResult<?>> m_203905_()
    {
        return this.f_203904_;
    }

    /** tags/<path> for the game's registries, tags/<namespace>/<path> for a mod's own (as Forge has it). */
    public static String m_203918_(ResourceKey<? extends Registry<?>> registry)
    {
        String folder = f_144569_.get(registry);
        if (folder != null)
        {
            return folder;
        }
        ResourceLocation id = registry.m_135782_();
        return "tags/" + (id.m_135827_().equals("minecraft") ? "" : id.m_135827_() + "/") + id.m_135815_();
    }

    @Override
    public CompletableFuture<Void> m_5540_(PreparableReloadListener.PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor)
    {
        // Loads every registry in turn inside one background task; the game starts a separate task
        // per registry.
        return CompletableFuture.supplyAsync(() -> this.f_144570_.m_206193_().<TagManager.LoadResult<?>>map(entry -> m_203907_(manager, entry)).toList(), backgroundExecutor)
            .thenCompose(barrier::m_6769_)
            .thenAcceptAsync(results -> this.f_203904_ = results, gameExecutor);
    }

    private static <T> TagManager.LoadResult<T> m_203907_(ResourceManager manager, RegistryAccess.RegistryEntry<T> entry)
    {
        ResourceKey<? extends Registry<T>> key = entry.f_206233_();
        Registry<T> registry = entry.f_206234_();
        TagLoader<Holder<T>> loader = new TagLoader<>(id -> registry.m_203636_(ResourceKey.m_135785_(key, id)).filter(Holder::m_203633_), m_203918_(key));
        return new TagManager.LoadResult<>(key, loader.m_203900_(manager));
    }

    public record LoadResult<T>(ResourceKey<? extends Registry<T>> f_203928_, Map<ResourceLocation, Collection<Holder<T>>> f_203929_)
    {
    }
}
