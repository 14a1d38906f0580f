/*
 * Replaces the RegistryDataLoader method that loads the JSON files of one registry from the
 * resource manager, so that each entry is decoded through Forge's ConditionCodec. The directory
 * comes from m_246502_ applied to the registry key's location, and the FileToIdConverter lists the
 * files and turns each file location into the entry's key. The RegistryOps carry
 * ICondition.IContext.TAGS_INVALID as the conditions context. Entries whose conditions fail are
 * skipped, decoded entries are registered on the given WritableRegistry, and an exception for any
 * file is stored in the supplied map under that entry's key.
 */
package com.pixelmonmod.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.io.Reader;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.crafting.conditions.ConditionCodec;
import net.minecraftforge.common.crafting.conditions.ICondition;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RegistryDataLoader.class)
public abstract class MixinRegistryDataLoader {
    @Shadow @Final private static Logger f_243935_;
    /**
     * The stub body only satisfies the compiler; Mixin binds calls to the target class's own
     * static method, so this null is not what callers receive at runtime.
     */
    @Shadow protected static String m_246502_(ResourceLocation p_252033_) {
        return null;
    }

    @Overwrite
    static <E> void m_255048_(RegistryOps.RegistryInfoLookup p_259115_, ResourceManager p_255804_, ResourceKey<? extends Registry<E>> p_256478_, WritableRegistry<E> p_256051_, Decoder<E> p_256228_, Map<ResourceKey<?>, Exception> p_256614_) {
        String s = m_246502_(p_256478_.m_135782_());
        FileToIdConverter filetoidconverter = FileToIdConverter.m_246568_(s);
        // The built ops are cast back to RegistryOps<JsonElement> through Object, and the
        // condition context is registered under IContext.KEY so the wrapped decoder can find it
        // while evaluating conditions.
        RegistryOps<JsonElement> registryops = (RegistryOps<JsonElement>) (Object) RegistryOps.builder((DynamicOps<JsonElement>)JsonOps.INSTANCE, p_259115_).with(
                ICondition.IContext.KEY, ICondition.IContext.TAGS_INVALID
        ).build();


        // Wrap the decoder so Forge conditions are evaluated
        Decoder<Optional<E>> decoder = ConditionCodec.wrap(p_256228_);

        // Files are handled one at a time: a failure only adds an entry to p_256614_ and the loop
        // goes on with the next file.
        for(Map.Entry<ResourceLocation, Resource> entry : filetoidconverter.m_247457_(p_255804_).entrySet()) {
            ResourceLocation resourcelocation = entry.getKey();
            // The converter maps the file location back to an id; this key is used both for
            // registration and for recording a failure.
            ResourceKey<E> resourcekey = ResourceKey.m_135785_(p_256478_, filetoidconverter.m_245273_(resourcelocation));
            Resource resource = entry.getValue();

            // Try-with-resources closes the reader even when parsing, decoding or registration
            // throws.
            try (Reader reader = resource.m_215508_()) {
                JsonElement jsonelement = new JsonParser().parse(reader);
                DataResult<Pair<Optional<E>, JsonElement>> conditionalDecode = decoder.decode(registryops, jsonelement);
                // An empty Optional from the conditional decoder means the entry's conditions are
                // not met, so the entry is skipped instead of being registered.
                Optional<Pair<Optional<E>, JsonElement>> decoded = conditionalDecode.result();
                if (decoded.isPresent() && decoded.get().getFirst().isEmpty()) {
                    continue;
                }
                // A failed decode has no result and so is not skipped above; map keeps its error,
                // and getOrThrow then throws into the catch below, while Optional::get only runs
                // on results already known to be present.
                DataResult<E> dataresult = conditionalDecode.map(p -> p.mapFirst(Optional::get))
                        .<E>map(p -> p.getFirst());
                E e = dataresult.getOrThrow(false, s0 -> {});

                // Resources for which m_247137_ is true are registered as stable; the others keep
                // the lifecycle reported by the decode.
                p_256051_.m_255290_(resourcekey, e, resource.m_247137_() ? Lifecycle.stable() : dataresult.lifecycle());
            } catch (Exception exception) {
                // Record the failure for this entry
                p_256614_.put(resourcekey, new IllegalStateException(String.format(Locale.ROOT, "Failed to parse %s from pack %s", resourcelocation, resource.m_215506_()), exception));
            }
        }

    }
}
