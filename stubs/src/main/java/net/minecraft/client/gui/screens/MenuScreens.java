// Stand-in for Minecraft's client MenuScreens: working (screen constructors registered per menu type, the generic chest screens among them; opening a menu creates its menu and screen).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
    /**
     * Holds only the six generic chest types; the game registers a screen for every menu type it
     * has.
     */
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    static {
        // The game's own screens: the generic chest menus.
        m_96206_(MenuType.f_39957_, ContainerScreen::new);
        m_96206_(MenuType.f_39958_, ContainerScreen::new);
        m_96206_(MenuType.f_39959_, ContainerScreen::new);
        m_96206_(MenuType.f_39960_, ContainerScreen::new);
        m_96206_(MenuType.f_39961_, ContainerScreen::new);
        m_96206_(MenuType.f_39962_, ContainerScreen::new);
    }

    public static <T extends AbstractContainerMenu> void m_96201_(@Nullable MenuType<T> type, Minecraft minecraft, int windowId, Component title) {
        create(type, minecraft, windowId, title, null);
    }

    /** The client's side of a menu the server opened: the menu is built (from the extra data, when sent) and the screen bound to its type opens. */
    public static <T extends AbstractContainerMenu> void create(@Nullable MenuType<T> type, Minecraft minecraft, int windowId, Component title, @Nullable FriendlyByteBuf extraData) {
        ScreenConstructor<T, ?> constructor = m_96199_(type);
        if (constructor == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        constructor.open(title, type, minecraft, windowId, extraData);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> m_96199_(@Nullable MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        // A second registration for a type replaces the first here; the game's throws instead.
        SCREENS.put(type, factory);
    }

    @FunctionalInterface
    // U's bound is Screen alone: with "Screen & MenuAccess<T>" here javac cannot infer U for the implicit lambdas that
    // m_96206_ callers pass (ContainerRegistration); m_96206_ itself still asks for both.
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        /** Creates the menu and its screen and opens it. */
        default void open(Component title, MenuType<T> type, Minecraft minecraft, int windowId, @Nullable FriendlyByteBuf extraData) {
            U screen = this.m_96214_(type.create(windowId, minecraft.f_91074_.m_150109_(), extraData), minecraft.f_91074_.m_150109_(), title);
            minecraft.f_91074_.f_36096_ = ((MenuAccess<?>) screen).m_6262_();
            minecraft.m_91152_(screen);
        }

        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
