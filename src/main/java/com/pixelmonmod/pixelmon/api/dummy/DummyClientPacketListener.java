/*
 * Builds a client packet listener on the running Minecraft client whose registry lookups answer
 * from a fixed registry access. That access first looks the requested key's location up in the
 * built-in registry of registries. When that finds nothing, it falls back to a DamageType registry
 * or a biome registry held here, and it returns empty for anything else. DummyLocalPlayer and
 * SkinnableDummyLocalPlayer pass the shared INSTANCE to their superclass constructors. Because
 * INSTANCE is built in a static initializer, the constructor's calls on Minecraft.m_91087_() run
 * as soon as this class first loads.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import com.mojang.serialization.Lifecycle;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.biome.Biome;

/** A stand-in client packet listener that supplies a dummy registry access */
public class DummyClientPacketListener extends ClientPacketListener {

    /**
     * Created once when the class loads; getInstance returns this same object every time.
     */
    public static DummyClientPacketListener INSTANCE = new DummyClientPacketListener();

    public static DummyClientPacketListener getInstance() {
        return INSTANCE;
    }

    /**
     * Biome registry used only when the built-in lookup misses the biome registry key; its
     * override taking a ResourceKey<Biome> returns null instead of a Holder.Reference.
     */
    private static final Registry<Biome> DUMMY_BIOMES = new DefaultedMappedRegistry<>("dummy", Registries.f_256952_, Lifecycle.stable(), true) {
        @Override
        public Holder.Reference<Biome> m_246971_(ResourceKey<Biome> key) {return null;}
    };

    private final RegistryAccess.Frozen DUMMY_REGISTRY_MANAGER = new RegistryAccess.Frozen() {
        // Every lookup in this registry resolves to one DamageType with an empty string id,
        // DamageScaling.NEVER and a 0f third argument, reported under the location fake_damage.
        private final DummyRegistry<DamageType> damageTypes = new DummyRegistry<>(Registries.f_268580_, ResourceLocationHelper.of("fake_damage"), new DamageType("", DamageScaling.NEVER,0f));

        // Order matters: a registry found among the built-in ones wins, so the damage-type and
        // biome branches apply only when that lookup returns null. For example, a key matching
        // Registries.f_268580_ that the built-in lookup misses returns damageTypes, and an unknown
        // key gets Optional.empty().
        @Override public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> pRegistryKey) {
            Registry<?> registry = BuiltInRegistries.f_257047_.m_7745_(pRegistryKey.m_135782_());

            if (registry != null) {
                return Optional.of((Registry<E>) registry);
            }
            else if (Registries.f_268580_.equals(pRegistryKey)) {
                return Optional.of((Registry<E>) damageTypes);
            }
            else if (Registries.f_256952_.equals(pRegistryKey)) {
                return Optional.of((Registry<E>) DUMMY_BIOMES);
            }


            return Optional.empty();
        }

        @Override
        public Stream<RegistryEntry<?>> m_206193_() {
            return Stream.empty();
        }
    };

    /**
     * Hands the superclass a client-bound Connection and a cookie built from the client's current
     * values, with a zero-second duration and null or "null" in the remaining slots.
     */
    public DummyClientPacketListener() {
        super(
                Minecraft.m_91087_(),
                new Connection(PacketFlow.CLIENTBOUND),
                new CommonListenerCookie(
                        Minecraft.m_91087_().m_294346_(),
                        Minecraft.m_91087_().m_261007_().m_285995_(true, Duration.of(0, ChronoUnit.SECONDS), null),
                        null,
                        FeatureFlagSet.m_246902_(),
                        "null",
                        null,
                        null
                )
        );
    }

    /**
     * Returns the fixed DUMMY_REGISTRY_MANAGER on every call, whatever the superclass holds.
     */
    @Override
    public RegistryAccess.Frozen m_105152_() {
        return DUMMY_REGISTRY_MANAGER;
    }
}
