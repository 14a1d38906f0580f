// Stand-in for Minecraft's ReloadableServerResources: working (what a data pack reload rebuilds: the commands, the registries it reads, their tags and the recipes).
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.item.crafting.RecipeManager;

public class ReloadableServerResources
{
    private final RegistryAccess.Frozen registryAccess;
    private final Commands f_206847_;
    private final TagManager f_206849_;
    private final RecipeManager f_206848_;

    /** The recipes are read into the server's recipe manager. */
    public ReloadableServerResources(RegistryAccess.Frozen registryAccess, Commands commands, RecipeManager recipes)
    {
        this.registryAccess = registryAccess;
        this.f_206847_ = commands;
        this.f_206849_ = new TagManager(registryAccess);
        this.f_206848_ = recipes;
    }

    public Commands m_206888_()
    {
        return this.f_206847_;
    }

    public RegistryAccess.Frozen registryAccess()
    {
        return this.registryAccess;
    }

    /** The game's own listeners, run before the ones mods add; recipes name tags, which their ingredients look up when they are tested. */
    public List<PreparableReloadListener> m_206890_()
    {
        // Only tags and recipes reload in this stub. The game's list also reloads loot data,
        // functions and advancements.
        return List.of(this.f_206849_, this.f_206848_);
    }

    /** After the reload: binds the loaded tags to their registries. */
    public void m_206868_(RegistryAccess registryAccess)
    {
        this.f_206849_.m_203905_().forEach(result -> m_206870_(registryAccess, result));
    }

    private static <T> void m_206870_(RegistryAccess registryAccess, TagManager.LoadResult<T> result)
    {
        Map<TagKey<T>, List<Holder<T>>> tags = result.f_203929_().entrySet().stream()
            .collect(Collectors.toUnmodifiableMap(e -> TagKey.m_203882_(result.f_203928_(), e.getKey()), e -> List.copyOf(e.getValue())));
        registryAccess.m_175515_(result.f_203928_()).m_203652_(tags);
    }
}
