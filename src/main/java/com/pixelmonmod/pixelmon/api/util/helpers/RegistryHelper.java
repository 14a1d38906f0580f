/*
 * Looks up registries, keys, holders, tags and translation keys through the active RegistryAccess,
 * and compares resource keys. registryAccess picks the running server's registries when a server
 * exists, and otherwise a source chosen by side. The methods that read registry contents all go
 * through it; the ones that only build keys do not.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class RegistryHelper {

    /**
     * Keys match when both the registry name and the location are equal ignoring case. So
     * "pixelmon:Foo" and "pixelmon:foo" in the same registry compare equal.
     */
    public static boolean compareKeys(ResourceKey<?> first, ResourceKey<?> second) {
        return first.m_211136_().toString().equalsIgnoreCase(second.m_211136_().toString()) && first.m_135782_().toString().equalsIgnoreCase(second.m_135782_().toString());
    }

    public static <T> Collection<T> getAll(ResourceKey<Registry<T>> registry) {
        return registryAccess().m_175515_(registry).m_123024_().toList();
    }

    public static <T> ResourceLocation getKey(ResourceKey<Registry<T>> registry, T element) {
        return registryAccess().m_175515_(registry).m_7981_(element);
    }

    /**
     * The string is lowercased and parsed by ResourceLocationHelper.of, which returns null for an
     * invalid string.
     */
    public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> registry, String resourceLocation) {
        return getKey(registry, ResourceLocationHelper.of(resourceLocation));
    }

    public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> registry, ResourceLocation resourceLocation) {
        return ResourceKey.m_135785_(registry, resourceLocation);
    }

    public static <T> MutableComponent getTranslated(Holder<T> holder) {
        // The holder's key Optional must be present; Optional.get() throws NoSuchElementException
        // when it is empty.
        return Component.m_237115_(getTranslationKey(holder.m_203543_().get()));
    }

    public static <T> MutableComponent getTranslated(ResourceKey<T> resourceKey) {
        // Builds the translation key from the registry path, lowercased with "/" turned into ".",
        // together with the location, and wraps it as a translatable component.
        return Component.m_237115_(Util.m_137492_(resourceKey.m_211136_().m_135815_().toLowerCase(Locale.ROOT).replace("/", "."), resourceKey.m_135782_()));
    }

    public static <T> String getTranslationKey(Holder<T> holder) {
        return getTranslationKey(holder.m_203543_().get());
    }

    /**
     * Builds the same key that getTranslated wraps. For a registry path such as "Foo/Bar", the
     * prefix becomes "foo.bar" before the location is joined to it.
     */
    public static <T> String getTranslationKey(ResourceKey<T> resourceKey) {
        return Util.m_137492_(resourceKey.m_211136_().m_135815_().toLowerCase(Locale.ROOT).replace("/", "."), resourceKey.m_135782_());
    }

    public static <T> T get(ResourceKey<Registry<T>> registryKey, ResourceLocation location) {
        return get(registryKey, ResourceKey.m_135785_(registryKey, location));
    }

    public static <T> T get(ResourceKey<Registry<T>> registryKey, ResourceKey<T> location) {
        // The registry Optional must be present, or get() throws NoSuchElementException; a missing
        // element is left to the registry's own lookup.
        return registryAccess().m_6632_(registryKey).get().m_6246_(location);
    }

    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, T element) {
        return getHolder(registryKey, getKey(registryKey, element));
    }

    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, ResourceLocation location) {
        return getHolder(registryKey, ResourceKey.m_135785_(registryKey, location));
    }

    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, ResourceKey<T> location) {
        return registryAccess().m_6632_(registryKey).get().m_246971_(location);
    }

    public static <T> HolderSet<T> getTag(ResourceKey<Registry<T>> registryKey, TagKey<T> location) {
        // Throws NoSuchElementException if the tag is not present in the registry.
        return registryAccess().m_175515_(registryKey).m_203431_(location).orElseThrow();
    }

    /**
     * With no current server, DistExecutor picks ClientRegistryHelper on the client and
     * ServerRegistryHelper on a dedicated server.
     */
    public static RegistryAccess.Frozen registryAccess() {
        if (ServerLifecycleHooks.getCurrentServer() != null) {
            return ServerRegistryHelper.getRegistryAccess();
        }
        return DistExecutor.safeRunForDist(() -> ClientRegistryHelper::getRegistryAccess, () -> ServerRegistryHelper::getRegistryAccess);
    }

}
