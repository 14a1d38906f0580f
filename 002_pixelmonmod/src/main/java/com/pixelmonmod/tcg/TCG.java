package com.pixelmonmod.tcg;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.network.SimpleChannel;
import com.pixelmonmod.tcg.api.accessors.RequirementRegistry;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.commands.TCGCommand;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.CreativeModeTabRegistration;
import com.pixelmonmod.tcg.init.registry.EntityRegistration;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.PacketRegistration;
import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkInstance;
import net.minecraftforge.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TCG.MODID)
public class TCG {
    public static final String MODID = "tcg";
    public static final String MODNAME = "Pixelmon TCG";
    public static final Logger LOGGER = LogManager.getLogger(TCG.MODNAME);

    /**
     * A bus of this mod's own, separate from both the Forge bus and the Pixelmon bus.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    public static TCG instance;
    public static SimpleChannel network;

    /**
     * Deferred registers must be attached to the mod bus here, during construction, so their
     * entries are created when the registries fire.
     */
    public TCG() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(TCG::preInit);

        EntityRegistration.ENTITIES.register(bus);
        bus.addListener(EntityRegistration::registerAttributes);

        ItemRegistration.ITEMS.register(bus);
        BlockRegistration.BLOCKS.register(bus);
        TileEntityRegistration.TILE_ENTITIES.register(bus);
        CreativeModeTabRegistration.TABS.register(bus);

        // Registering the instance hooks up its non-static subscriber, serverLoad; preInit reaches
        // the mod bus only through the addListener call above.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public static void preInit(FMLCommonSetupEvent event) {
        LOGGER.info("Loading TCG version 9.2.3");

        // NetworkRegistry.createInstance is not public, so the channel is created through reflection
        try {
            // The first predicate also accepts a remote side with no channel or a vanilla one. The
            // second requires exactly "9.2.3". All three version literals must change together, or
            // connections between matching builds are refused.
            Method method = NetworkRegistry.class.getDeclaredMethod("createInstance", ResourceLocation.class, Supplier.class, Predicate.class, Predicate.class);
            method.setAccessible(true);
            network = new SimpleChannel((NetworkInstance) method.invoke(null, ResourceLocationHelper.of(MODID, "main"), (Supplier<String>) () -> "9.2.3", (Predicate<String>) serverVersion -> {
                if (!serverVersion.equalsIgnoreCase(NetworkRegistry.ABSENT.version())
                        && !serverVersion.equalsIgnoreCase(NetworkRegistry.ACCEPTVANILLA)) {
                    return "9.2.3".equals(serverVersion);
                }
                return true;
            }, (Predicate<String>) p -> "9.2.3".equals(p)));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // Runs after the channel is built, because packets are registered on it.
        PacketRegistration.registerPackets();
        TCGConfigProxy.reload();

        RequirementRegistry.init();

        // One handler instance receives both Forge and Pixelmon events, so any state it keeps is
        // shared between the two.
        TCGServerEventListeners serverEventHandler = new TCGServerEventListeners();
        MinecraftForge.EVENT_BUS.register(serverEventHandler);
        Pixelmon.EVENT_BUS.register(serverEventHandler);
        LOGGER.info("Initializing " + MODNAME + " v9.2.3");
    }

    @SubscribeEvent
    public void serverLoad(RegisterCommandsEvent e) {
        new TCGCommand(e.getDispatcher());
    }
}
