/*
 * Creates two custom Forge registries, one for movement logic types and one for model predicate
 * types, and fills them with built-in entries. Both handlers listen on the mod event bus. First,
 * onRegistry runs on NewRegistryEvent and stores suppliers for the new registries. Then onRegister
 * runs per registry on RegisterEvent and adds entries only when the event's key matches one of the
 * two keys here. The supplier fields stay null until NewRegistryEvent has fired.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicateType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.BattleModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.FlyingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.RidingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.MovementType;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryBuilder;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PixelmonRegistry {
    /**
     * Passed as the registry's maximum numeric id, one below the largest int.
     */
    private static final int MAX_VARINT = Integer.MAX_VALUE - 1;

    public static ResourceKey<Registry<MovementType<?>>> MOVEMENT_LOGIC_TYPES_REGISTRY =
            ResourceKey.m_135788_(ResourceLocationHelper.of("pixelmon", "movement_logic_type"));

    public static ResourceKey<Registry<ModelPredicateType<?>>> MODEL_PREDICATE_TYPES_REGISTRY =
            ResourceKey.m_135788_(ResourceLocationHelper.of("pixelmon", "model_predicate_type"));

    public static Supplier<IForgeRegistry<MovementType<?>>> movementLogicTypes;

    public static Supplier<IForgeRegistry<ModelPredicateType<?>>> modelPredicateTypes;

    @SubscribeEvent
    public static void onRegistry(NewRegistryEvent evt) {
        // The movement logic registry is neither synced to clients nor saved with the world, and
        // it is built as modifiable.
        movementLogicTypes = evt.create(makeRegistry(MOVEMENT_LOGIC_TYPES_REGISTRY, classOf(MovementType.class)).disableSync().disableSaving().allowModification());
        modelPredicateTypes = evt.create(makeRegistry(MODEL_PREDICATE_TYPES_REGISTRY, classOf(ModelPredicateType.class)).disableSaving().disableSaving().allowModification());
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent evt) {
        if (evt.getRegistryKey().m_135782_() == MOVEMENT_LOGIC_TYPES_REGISTRY.m_135782_()) {
            // A single entry, pixelmon:default, whose data is decoded with the mounted flying
            // parameters codec.
            evt.getForgeRegistry().register(ResourceLocationHelper.of("pixelmon", "default"), new MovementType<>(MountedFlyingParameters.CODEC));
        }
        if (evt.getRegistryKey().m_135782_() == MODEL_PREDICATE_TYPES_REGISTRY.m_135782_()) {
            // The four ids always, flying, riding and battle map one to one onto the codecs of the
            // four predicate classes.
            evt.getForgeRegistry().register(ResourceLocationHelper.of("pixelmon", "always"), new ModelPredicateType<>(AlwaysModelPredicate.CODEC));
            evt.getForgeRegistry().register(ResourceLocationHelper.of("pixelmon", "flying"), new ModelPredicateType<>(FlyingModelPredicate.CODEC));
            evt.getForgeRegistry().register(ResourceLocationHelper.of("pixelmon", "riding"), new ModelPredicateType<>(RidingModelPredicate.CODEC));
            evt.getForgeRegistry().register(ResourceLocationHelper.of("pixelmon", "battle"), new ModelPredicateType<>(BattleModelPredicate.CODEC));
        }
    }

    /**
     * The type argument only fixes T for the builder; the registry name is taken from the key's
     * location.
     */
    private static <T> RegistryBuilder<T> makeRegistry(ResourceKey<? extends Registry<T>> name, Class<T> type) {
        return new RegistryBuilder<T>().setName(name.m_135782_()).setMaxID(MAX_VARINT);
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> classOf(Class<?> klass) {
        return (Class<T>) klass;
    }
}
