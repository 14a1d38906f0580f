/*
 * Registers six creative tabs through a deferred register, each built lazily inside a supplier.
 * Every tab after the first names its predecessor with withTabsBefore, and these links alone fix
 * the order. The Poké Ball tab reads PokeBallRegistry directly. The other five share addItems,
 * which walks every registered item, drops those flagged hidden and keeps those that pass the
 * tab's instanceof predicate.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.PPRestoreItem;
import com.pixelmonmod.pixelmon.items.PPUpItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's creative tabs, in order: Poké Balls, restoration, held items, blocks, other items and
 * quest items (the card game's tabs follow the quest tab). Each tab lists the registered items of
 * its kind; items hidden from searches are left out.
 */
public class CreativeModeTabRegistration {

    /**
     * The tabs exist only once this register is attached to the mod event bus; until then none of
     * the suppliers below runs.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "pixelmon");

    /**
     * The builder lambda runs when the register creates the tab, and the ItemStack supplier is a
     * separate lambda, so PixelmonItems.poke_ball is read only when that supplier is called.
     */
    public static final RegistryObject<CreativeModeTab> POKEBALLS = TABS.register("pokeballs", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.poke_ball))
            .m_257501_((parameters, output) -> {
                // Two separate passes, so all balls come first and all lids after, rather than
                // each ball beside its lid; the hidden-from-search check in addItems does not
                // apply here.
                for (PokeBall ball : PokeBallRegistry.getAll()) {
                    output.m_246342_(PokeBallItem.of(ball));
                }
                for (PokeBall ball : PokeBallRegistry.getAll()) {
                    output.m_246342_(PokeBallLidItem.of(ball));
                }
            }).m_257941_(Component.m_237115_("itemGroup.pixelmon.pokeballs")).m_257652_());

    /**
     * Placed after POKEBALLS; each tab links only to its predecessor, so inserting a tab means
     * updating the following tab's link too. The filter keeps instances of the six listed classes,
     * subclasses included.
     */
    public static final RegistryObject<CreativeModeTab> RESTORATION = TABS.register("restoration", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.potion))
            .withTabsBefore(POKEBALLS.getId())
            .m_257501_((parameters, output) -> addItems(output, item -> item instanceof MedicineItem || item instanceof StatusAilmentHealerItem
                    || item instanceof PPRestoreItem || item instanceof PPUpItem || item instanceof BattleItem || item instanceof ExpCandyItem))
            .m_257941_(Component.m_237115_("itemGroup.pixelmon.restoration")).m_257652_());

    public static final RegistryObject<CreativeModeTab> HELD_ITEMS = TABS.register("held_items", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.leftovers))
            .withTabsBefore(RESTORATION.getId())
            .m_257501_((parameters, output) -> addItems(output, item -> item instanceof HeldItem))
            .m_257941_(Component.m_237115_("itemGroup.pixelmon.held_items")).m_257652_());

    public static final RegistryObject<CreativeModeTab> BLOCKS = TABS.register("blocks", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.aluminium_ingot))
            .withTabsBefore(HELD_ITEMS.getId())
            .m_257501_((parameters, output) -> addItems(output, item -> item instanceof BlockItem))
            .m_257941_(Component.m_237115_("itemGroup.pixelmon.blocks")).m_257652_());

    /**
     * Catch-all: its filter excludes every class the other tabs take plus the two Poké Ball
     * classes, so a class given its own new tab must also be excluded here, or its items appear
     * twice.
     */
    public static final RegistryObject<CreativeModeTab> ITEMS = TABS.register("items", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.gracidea))
            .withTabsBefore(BLOCKS.getId())
            .m_257501_((parameters, output) -> addItems(output, item -> !(item instanceof BlockItem) && !(item instanceof HeldItem)
                    && !(item instanceof PokeBallItem) && !(item instanceof PokeBallLidItem) && !(item instanceof QuestItem) && !(item instanceof BadgeItem)
                    && !(item instanceof MedicineItem) && !(item instanceof StatusAilmentHealerItem) && !(item instanceof PPRestoreItem)
                    && !(item instanceof PPUpItem) && !(item instanceof BattleItem) && !(item instanceof ExpCandyItem)))
            .m_257941_(Component.m_237115_("itemGroup.pixelmon.items")).m_257652_());

    /**
     * Last link in the chain; quest and badge items share it.
     */
    public static final RegistryObject<CreativeModeTab> QUEST = TABS.register("quest", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(PixelmonItems.trainer_editor))
            .withTabsBefore(ITEMS.getId())
            .m_257501_((parameters, output) -> addItems(output, item -> item instanceof QuestItem || item instanceof BadgeItem))
            .m_257941_(Component.m_237115_("itemGroup.pixelmon.quest")).m_257652_());

    /**
     * Walks the entries in the order getEntries returns them; entry.get() requires that item
     * registration has completed.
     */
    private static void addItems(CreativeModeTab.Output output, Predicate<Item> filter) {
        for (RegistryObject<Item> entry : ItemRegistration.ITEMS.getEntries()) {
            Item item = entry.get();
            // Items that are not PixelmonItem instances are never skipped by this check.
            if (item instanceof PixelmonItem pixelmonItem && pixelmonItem.isHiddenFromSearches()) {
                continue;
            }
            // An item that passes several tabs' predicates is added to each of them.
            if (filter.test(item)) {
                output.m_246342_(item.m_7968_());
            }
        }
    }
}
