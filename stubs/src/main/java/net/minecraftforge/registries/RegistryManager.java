// Stand-in for Forge's registry manager: working (one ForgeRegistry per registry key, and the order registries are filled in).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Lookups here are static, while Forge's manager is used through instances such as ACTIVE and
 * their getRegistry.
 */
public final class RegistryManager
{
    /**
     * Registries filled first, in this order, so that entries built from others find them
     * registered (blocks before their items, sounds and effects before blocks and items, and so
     * on); the rest follow by name, creative tabs last.
     */
    private static final List<String> FILL_ORDER = List.of(
            "minecraft:sound_event", "minecraft:fluid", "minecraft:mob_effect", "minecraft:block", "minecraft:enchantment",
            "minecraft:entity_type", "minecraft:item", "minecraft:potion", "minecraft:particle_type", "minecraft:block_entity_type",
            "minecraft:painting_variant", "minecraft:attribute", "minecraft:menu", "minecraft:recipe_type", "minecraft:recipe_serializer");
    private static final String LAST = "minecraft:creative_mode_tab";

    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private RegistryManager()
    {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key)
    {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public static synchronized ForgeRegistry<?> get(ResourceLocation registryName)
    {
        ForgeRegistry<?> registry = REGISTRIES.get(registryName);
        return registry != null ? registry : get(ResourceKey.m_135788_(registryName));
    }

    /** Every registry known here, in the order RegisterEvent is posted for them. */
    public static synchronized List<ForgeRegistry<?>> inFillOrder()
    {
        List<ForgeRegistry<?>> result = new ArrayList<>();
        for (String name : FILL_ORDER)
        {
            result.add(get(new ResourceLocation(name)));
        }
        for (ResourceLocation name : BuiltInRegistries.f_257047_.m_6566_())
        {
            get(name);
        }
        List<ForgeRegistry<?>> rest = new ArrayList<>(REGISTRIES.values());
        rest.removeAll(result);
        rest.sort(Comparator.comparing((ForgeRegistry<?> r) -> r.getRegistryName().toString().equals(LAST)).thenComparing(r -> r.getRegistryName().toString()));
        result.addAll(rest);
        return result;
    }

    static <V> ResourceKey<Registry<V>> key(String name)
    {
        return ResourceKey.m_135788_(new ResourceLocation(name));
    }
}
