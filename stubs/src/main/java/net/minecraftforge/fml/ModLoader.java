// Stand-in for Forge's mod loader: working (the one entry point the launcher drives: dist, mod construction, mod bus events, registries).
package net.minecraftforge.fml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

import org.objectweb.asm.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * What Forge does to load the mods, as one class the launcher calls in this order:
 * setDist, constructMods, loadRegistries, postModEvent(FMLCommonSetupEvent), postModEvent(side
 * setup), postModEvent(FMLLoadCompleteEvent).
 */
public final class ModLoader
{
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final Type MOD = Type.getType(Mod.class);
    private static final Type SUBSCRIBER = Type.getType(Mod.EventBusSubscriber.class);
    private static final Type OBJECT_HOLDER = Type.getType(ObjectHolder.class);

    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final ConcurrentLinkedQueue<Runnable> WORK = new ConcurrentLinkedQueue<>();
    /** Forge's own registrations (its attributes) listen here. */
    private static final IEventBus FORGE_MOD_BUS = BusBuilder.builder().setName("forge").build();
    private static List<String> loadOrder;

    private ModLoader()
    {
    }

    /** The distribution the game runs as (FMLEnvironment.dist); call before anything else. */
    public static void setDist(Dist dist)
    {
        FMLEnvironment.dist = dist;
    }

    /** Mod ids in the order to load them; by default the mods load sorted by id. */
    public static void setLoadOrder(String... modIds)
    {
        loadOrder = Arrays.asList(modIds);
    }

    public static List<ModContainer> getMods()
    {
        return List.copyOf(MODS);
    }

    /**
     * Finds the @Mod classes in the scan data and, for each in load order: makes its container
     * and mod event bus, constructs the mod with that container active, then registers its
     * @Mod.EventBusSubscriber classes on the MOD or FORGE bus their annotation names, skipping
     * those whose dists do not include FMLEnvironment.dist.
     */
    public static void constructMods()
    {
        ModList modList = ModList.get();
        List<Map.Entry<String, Type>> mods = new ArrayList<>(modList.getModClasses().entrySet());
        // Ordered by setLoadOrder, then by id; Forge orders mods by the dependencies they declare.
        mods.sort(Comparator.comparingInt((Map.Entry<String, Type> e) -> orderOf(e.getKey())).thenComparing(Map.Entry::getKey));
        ForgeMod.ATTRIBUTES.register(FORGE_MOD_BUS);
        for (Map.Entry<String, Type> mod : mods)
        {
            String modId = mod.getKey();
            Class<?> modClass = load(mod.getValue().getClassName(), false);
            ModContainer container = new ModContainer(modId, modClass);
            modList.addContainer(container);
            MODS.add(container);
            ModLoadingContext context = ModLoadingContext.get();
            context.setActiveContainer(container);
            try
            {
                LOGGER.info("Constructing mod {} ({})", modId, modClass.getName());
                container.setMod(modClass.getDeclaredConstructor().newInstance());
                injectSubscribers(modList, container);
            }
            catch (ReflectiveOperationException e)
            {
                Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                // Stops at the first failing mod; Forge gathers construction errors from all mods
                // and reports them together.
                throw new RuntimeException("Failed to construct mod " + modId, cause);
            }
            finally
            {
                context.setActiveContainer(null);
            }
        }
    }

    private static int orderOf(String modId)
    {
        int index = loadOrder == null ? -1 : loadOrder.indexOf(modId);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    @SuppressWarnings("unchecked")
    private static void injectSubscribers(ModList modList, ModContainer container)
    {
        for (ModFileScanData data : modList.getAllScanData())
        {
            for (ModFileScanData.AnnotationData annotation : data.getAnnotations())
            {
                if (!SUBSCRIBER.equals(annotation.annotationType()))
                {
                    continue;
                }
                Map<String, Object> values = annotation.annotationData();
                String modId = (String) values.getOrDefault("modid", "");
                if (modId.isEmpty() ? !annotation.clazz().getClassName().startsWith(container.getModClass().getPackageName() + ".") : !modId.equals(container.getModId()))
                {
                    continue;
                }
                List<Object> dists = (List<Object>) values.get("value");
                if (dists != null && dists.stream().noneMatch(d -> d instanceof ModFileScanData.EnumValue e && e.value().equals(FMLEnvironment.dist.name())))
                {
                    continue;
                }
                Object bus = values.get("bus");
                boolean modBus = bus instanceof ModFileScanData.EnumValue e && e.value().equals("MOD");
                Class<?> subscriber = load(annotation.clazz().getClassName(), true);
                LOGGER.debug("Registering {} on the {} bus of {}", subscriber.getName(), modBus ? "MOD" : "FORGE", container.getModId());
                (modBus ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
    }

    private static Class<?> load(String name, boolean initialize)
    {
        try
        {
            return Class.forName(name, initialize, ModLoader.class.getClassLoader());
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts a mod bus event to every mod in load order (each with its container active), then
     * runs the work the listeners passed to enqueueWork, in order, on this thread.
     */
    public static void postModEvent(Event event)
    {
        ModLoadingContext context = ModLoadingContext.get();
        // Mods run one after another on this thread; Forge dispatches its setup events to mods in
        // parallel on worker threads.
        for (ModContainer container : MODS)
        {
            context.setActiveContainer(container);
            try
            {
                container.getEventBus().post(event);
            }
            finally
            {
                context.setActiveContainer(null);
            }
        }
        runEnqueuedWork();
    }

    /** Queues work for the end of the current mod event; the future completes when it has run. */
    public static <T> CompletableFuture<T> enqueueWork(Supplier<T> work)
    {
        CompletableFuture<T> future = new CompletableFuture<>();
        ModContainer owner = ModLoadingContext.get().getActiveContainer();
        WORK.add(() -> {
            ModLoadingContext.get().setActiveContainer(owner);
            try
            {
                future.complete(work.get());
            }
            catch (Throwable t)
            {
                future.completeExceptionally(t);
                LOGGER.error("Enqueued work of {} failed", owner, t);
            }
            finally
            {
                ModLoadingContext.get().setActiveContainer(null);
            }
        });
        return future;
    }

    public static void runEnqueuedWork()
    {
        Runnable work;
        while ((work = WORK.poll()) != null)
        {
            work.run();
        }
    }

    /**
     * The registry phase: NewRegistryEvent (then the registries asked for are created),
     * DataPackRegistryEvent.NewRegistry, one RegisterEvent per registry (blocks before items...;
     * DeferredRegisters create their entries here), each followed by filling the @ObjectHolder fields of that registry
     * (so an item may be built from a block's holder), then all of them again (vanilla entries register when first used).
     */
    public static void loadRegistries()
    {
        NewRegistryEvent newRegistries = new NewRegistryEvent();
        postModEvent(newRegistries);
        newRegistries.fill();
        postModEvent(new DataPackRegistryEvent.NewRegistry());
        for (ForgeRegistry<?> registry : RegistryManager.inFillOrder())
        {
            RegisterEvent event = new RegisterEvent(registry);
            FORGE_MOD_BUS.post(event);
            postModEvent(event);
            injectObjectHolders(registry.getRegistryName()::equals);
        }
        injectObjectHolders(name -> true);
    }

    /** Sets every static @ObjectHolder field of the registries (they are static final null in the code) to its registry entry. */
    public static void injectObjectHolders(java.util.function.Predicate<ResourceLocation> registries)
    {
        int filled = 0;
        for (ModFileScanData data : ModList.get().getAllScanData())
        {
            for (ModFileScanData.AnnotationData annotation : data.getAnnotations())
            {
                if (!OBJECT_HOLDER.equals(annotation.annotationType()) || annotation.targetType() != java.lang.annotation.ElementType.FIELD)
                {
                    continue;
                }
                ResourceLocation registryName = new ResourceLocation((String) annotation.annotationData().get("registryName"));
                if (!registries.test(registryName))
                {
                    continue;
                }
                String value = (String) annotation.annotationData().get("value");
                ForgeRegistry<?> registry = RegistryManager.get(registryName);
                ResourceLocation id = new ResourceLocation(value);
                Object entry = registry.containsKey(id) ? registry.getValue(id) : null;
                Class<?> owner = load(annotation.clazz().getClassName(), true);
                try
                {
                    Field field = owner.getDeclaredField(annotation.memberName());
                    if (!Modifier.isStatic(field.getModifiers()))
                    {
                        continue;
                    }
                    if (entry == null)
                    {
                        LOGGER.debug("@ObjectHolder {}.{}: {} is not in registry {}", owner.getName(), field.getName(), id, registryName);
                        continue;
                    }
                    if (!field.getType().isInstance(entry))
                    {
                        LOGGER.warn("@ObjectHolder {}.{}: {} is a {}, not a {}", owner.getName(), field.getName(), id, entry.getClass().getName(), field.getType().getName());
                        continue;
                    }
                    setStatic(field, entry);
                    filled++;
                }
                catch (NoSuchFieldException e)
                {
                    LOGGER.warn("@ObjectHolder field {}.{} not found", owner.getName(), annotation.memberName());
                }
            }
        }
        LOGGER.debug("Filled {} @ObjectHolder fields", filled);
    }

    @SuppressWarnings("deprecation")
    private static void setStatic(Field field, Object value)
    {
        sun.misc.Unsafe unsafe = UnsafeHolder.UNSAFE;
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }

    private static final class UnsafeHolder
    {
        static final sun.misc.Unsafe UNSAFE;

        static
        {
            try
            {
                Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                UNSAFE = (sun.misc.Unsafe) field.get(null);
            }
            catch (ReflectiveOperationException e)
            {
                throw new ExceptionInInitializerError(e);
            }
        }
    }
}
