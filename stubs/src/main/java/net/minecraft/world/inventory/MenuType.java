// Stand-in for Minecraft's MenuType: plain (makes the menu of one kind, with Forge's extra data when its factory reads it).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ = register("generic_9x1", ChestMenu::m_39234_);
    public static final MenuType<ChestMenu> f_39958_ = register("generic_9x2", ChestMenu::m_39243_);
    public static final MenuType<ChestMenu> f_39959_ = register("generic_9x3", ChestMenu::m_39255_);
    public static final MenuType<ChestMenu> f_39960_ = register("generic_9x4", ChestMenu::m_39258_);
    public static final MenuType<ChestMenu> f_39961_ = register("generic_9x5", ChestMenu::m_39261_);
    public static final MenuType<ChestMenu> f_39962_ = register("generic_9x6", ChestMenu::m_39246_);

    private final FeatureFlagSet requiredFeatures;
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String id, MenuSupplier<T> constructor) {
        return Registry.m_122965_(BuiltInRegistries.f_256818_, new ResourceLocation(id), new MenuType<>(constructor, FeatureFlags.f_244377_));
    }

    public T m_39985_(int containerId, Inventory inventory) {
        return this.constructor.m_39994_(containerId, inventory);
    }

    /** Forge's client side of opening a menu: a type made with IForgeMenuType builds its menu from the opening packet's extra data. */
    public T create(int containerId, Inventory inventory, @Nullable FriendlyByteBuf extraData) {
        return this.constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, inventory, extraData) : this.m_39985_(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
