/*
 * Mod entry point: the constructor wires the content registers and a setup listener into the mod
 * event bus, then registers the instance on the Forge bus for command registration. preInit runs
 * at common setup, where it builds the network channel, registers packets, loads config and
 * requirements, and attaches one shared server listener to both the Forge and Pixelmon buses.
 * Static fields hold state that other code reads, such as the channel and the mod's own event bus.
 */
package com.pixelmonmod.tcg;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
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
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TCG.MODID)
public class TCG {
    public static final String MODID = "tcg";
    public static final String MODNAME = "Pixelmon TCG";
    public static final Logger LOGGER = LogManager.getLogger(TCG.MODNAME);

    /**
     * A separate bus from Forge's and Pixelmon's; listeners registered on it only receive events
     * posted to this bus.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    public static TCG instance;
    /**
     * Assigned in preInit, so it is null until common setup has run.
     */
    public static SimpleChannel network;

    public TCG() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // preInit listens on the mod bus, where FMLCommonSetupEvent is posted, not on the Forge
        // bus registered below.
        bus.addListener(TCG::preInit);

        EntityRegistration.ENTITIES.register(bus);
        bus.addListener(EntityRegistration::registerAttributes);

        ItemRegistration.ITEMS.register(bus);
        BlockRegistration.BLOCKS.register(bus);
        TileEntityRegistration.TILE_ENTITIES.register(bus);
        CreativeModeTabRegistration.TABS.register(bus);

        // Registers this instance on the game-wide Forge bus so serverLoad receives
        // RegisterCommandsEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public static void preInit(FMLCommonSetupEvent event) {
        LOGGER.info("Loading TCG version 9.2.3");

        // Clients accept only protocol 923 (9.2.3), while optionalServer lets a client still connect
        // to a server where this channel is absent.
        network = ChannelBuilder.named(ResourceLocationHelper.of(MODID, "main")).networkProtocolVersion(923).optionalServer().clientAcceptedVersions(Channel.VersionTest.exact(923)).simpleChannel();

        PacketRegistration.registerPackets();
        TCGConfigProxy.reload();

        RequirementRegistry.init();

        // One handler object is shared by both buses, so any state it keeps is seen by its Forge
        // and Pixelmon event handlers alike.
        TCGServerEventListeners serverEventHandler = new TCGServerEventListeners();
        MinecraftForge.EVENT_BUS.register(serverEventHandler);
        Pixelmon.EVENT_BUS.register(serverEventHandler);
        LOGGER.info("Initializing " + MODNAME + " v9.2.3");
    }

    @SubscribeEvent
    public void serverLoad(RegisterCommandsEvent e) {
        // The new TCGCommand is not stored; only what its constructor does with the dispatcher
        // lasts.
        new TCGCommand(e.getDispatcher());
    }
}
