/*
 * Registers the mod's menu types in a deferred register under the pixelmon namespace and, on the
 * client, pairs each one with the screen that draws it. The static RegistryObject fields resolve
 * only after CONTAINERS has been attached to the mod event bus and registration has run.
 * bindScreens reads those fields during client setup, so it depends on that registration having
 * happened first. The subscriber annotation limits bindScreens to the client-side mod bus.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.gui.machines.cookingpot.CookingPotContainer;
import com.pixelmonmod.pixelmon.client.gui.machines.cookingpot.CookingPotScreen;
import com.pixelmonmod.pixelmon.client.gui.machines.infuser.InfuserContainer;
import com.pixelmonmod.pixelmon.client.gui.machines.infuser.InfuserScreen;
import com.pixelmonmod.pixelmon.client.gui.machines.washingmachine.WashingMachineContainer;
import com.pixelmonmod.pixelmon.client.gui.machines.washingmachine.WashingMachineScreen;
import com.pixelmonmod.pixelmon.container.PokeBagContainer;
import com.pixelmonmod.tcg.client.container.BinderContainer;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.client.gui.BinderScreen;
import com.pixelmonmod.tcg.client.gui.DeckScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Handles registration and hooking up of container screens with FML */
@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ContainerRegistration {

    /**
     * Nothing in this register exists until it is registered with the mod event bus. Calling get()
     * on any field below before then throws, so nothing should read these fields earlier than
     * registry setup.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister
            .create(ForgeRegistries.MENU_TYPES, "pixelmon");

    /**
     * IForgeMenuType.create takes a factory that also receives the extra data buffer sent when the
     * server opens the menu. Each container class therefore needs a constructor taking a window
     * id, the player inventory and that buffer. The id here becomes pixelmon:cooking_pot.
     */
    public static final RegistryObject<MenuType<CookingPotContainer>> COOKING_POT = ContainerRegistration.CONTAINERS
            .register("cooking_pot", () -> IForgeMenuType.create(CookingPotContainer::new));

    public static final RegistryObject<MenuType<InfuserContainer>> INFUSER = ContainerRegistration.CONTAINERS
    .register("infuser", () -> IForgeMenuType.create(InfuserContainer::new));

    public static final RegistryObject<MenuType<WashingMachineContainer>> WASHING_MACHINE = ContainerRegistration.CONTAINERS
    .register("washing_machine", () -> IForgeMenuType.create(WashingMachineContainer::new));

    /**
     * This is the only entry whose screen is not a separate class; bindScreens gives it the nested
     * PokeBagContainer.Screen.
     */
    public static final RegistryObject<MenuType<PokeBagContainer>> POKE_BAG = ContainerRegistration.CONTAINERS
    .register("poke_bag", () -> IForgeMenuType.create(PokeBagContainer::new));

    public static final RegistryObject<MenuType<DayCareContainer>> DAY_CARE = ContainerRegistration.CONTAINERS
    .register("day_care", () -> IForgeMenuType.create(DayCareContainer::new));

    /**
     * The binder and deck containers come from the tcg packages but share this register and the
     * pixelmon namespace, so their ids are pixelmon:binder and pixelmon:deck.
     */
    public static final RegistryObject<MenuType<BinderContainer>> BINDER = ContainerRegistration.CONTAINERS
    .register("binder", () -> IForgeMenuType.create(BinderContainer::new));

    public static final RegistryObject<MenuType<DeckContainer>> DECK = ContainerRegistration.CONTAINERS
    .register("deck", () -> IForgeMenuType.create(DeckContainer::new));

    /**
     * Runs once during client setup. Each call below passes a registered menu type with a lambda
     * that builds the matching screen from the menu, the player inventory and the title. A menu
     * type left out of this list gets no screen from this method.
     */
    @SubscribeEvent
    public static void bindScreens(FMLClientSetupEvent event) {
        // The lambda's menu argument is typed by the RegistryObject it is paired with, so a screen
        // must be matched with the container type its constructor expects.
        MenuScreens.m_96206_(ContainerRegistration.COOKING_POT.get(), (menu, inventory, title) -> new CookingPotScreen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.INFUSER.get(), (menu, inventory, title) -> new InfuserScreen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.WASHING_MACHINE.get(), (menu, inventory, title) -> new WashingMachineScreen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.POKE_BAG.get(), (menu, inventory,  title) -> new PokeBagContainer.Screen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.DAY_CARE.get(), (menu, inventory,  title) -> new DayCareScreen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.BINDER.get(), (menu, inventory, title) -> new BinderScreen(menu, inventory, title));
        MenuScreens.m_96206_(ContainerRegistration.DECK.get(), (menu, inventory, title) -> new DeckScreen(menu, inventory, title));
    }
}
