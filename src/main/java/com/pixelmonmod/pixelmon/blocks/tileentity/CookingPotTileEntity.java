/*
 * Holds an 11-slot container, ten ingredient slots and one output, and turns a batch of
 * ingredients into one curry dish over COOK_TICKS server ticks. canStart checks the slots,
 * startCooking records the cook and resets the counters, processCookingInteract counts stirs, and
 * tick calls finishCooking when the timer runs out. finishCooking takes one item from every filled
 * ingredient slot, rates the batch from its distinct berries and stirs, and writes the rating to
 * the dish and to the cook's Curry Dex. Items, cook time and stirs are saved; the cook is held
 * only in memory.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.machines.cookingpot.CookingPotContainer;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.EnumBerryFlavor;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The cooking pot. Slots 0 to 9 take berries and at most one curry ingredient, slot 10 is the
 * output. Lit with flint and steel it cooks for {@link #COOK_TICKS} ticks, using one of each
 * ingredient, and puts a curry dish of the ingredient's flavour (plain without one) in the
 * output. The more different berries, and the more the pot is stirred while it cooks, the better
 * the rating stored on the dish and, where it beats the one there, in the cook's Curry Dex (the
 * dish's page, no berry flavour).
 */
public class CookingPotTileEntity extends BaseContainerBlockEntity {

    public static final int OUTPUT_SLOT = 10;
    public static final int COOK_TICKS = 200;
    public static final int MAX_STIRS = 5;

    /**
     * Slots 0 to 9 hold ingredients, index 10 (OUTPUT_SLOT) holds the finished dish.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(11, ItemStack.f_41583_);
    /**
     * Item-handler view over this same container, so outside inserts and extracts go through the
     * container methods below.
     */
    public final IItemHandler itemStacks = new InvWrapper(this);
    /**
     * -1 when idle, otherwise ticks cooked so far in the current batch.
     */
    private int cookTime = -1;
    /**
     * Stirs in the current batch, never more than MAX_STIRS.
     */
    private int stirs = 0;
    /**
     * Set by startCooking and not saved, so a batch restored from a tag finishes with no cook: no
     * Curry Dex entry and no chat message.
     */
    @Nullable
    private ServerPlayer cook;

    public CookingPotTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.COOKING_POT.get(), pos, state);
    }

    public boolean isCooking() {
        return this.cookTime >= 0;
    }

    public int getCookTime() {
        return this.cookTime;
    }

    /** There is at least one berry, at most one curry ingredient and the output slot is free. */
    public boolean canStart() {
        // An occupied output slot blocks a new batch, so finishCooking never replaces a dish still
        // waiting there.
        if (!this.items.get(OUTPUT_SLOT).m_41619_()) {
            return false;
        }
        int berries = 0;
        int keys = 0;
        // Counts stacks, not distinct berries: three slots of the same berry count 3 here but only
        // 1 for the rating.
        for (int i = 0; i < OUTPUT_SLOT; i++) {
            Item item = this.items.get(i).m_41720_();
            if (item instanceof BerryItem) {
                berries++;
            } else if (item instanceof CurryKeyItem) {
                keys++;
            }
        }
        // Slots holding neither kind of item are ignored; two curry ingredients block the start.
        return berries > 0 && keys <= 1;
    }

    public void startCooking(ServerPlayer player) {
        this.cook = player;
        // cookTime 0 makes isCooking true, which also locks every slot against insertion through
        // m_7013_.
        this.cookTime = 0;
        this.stirs = 0;
        ChatHandler.sendChat(player, "pixelmon.blocks.cookingpot.start");
        this.m_6596_();
    }

    /** Stirring the pot while it cooks. */
    public void processCookingInteract() {
        // Stirs while idle or beyond MAX_STIRS are ignored without a message.
        if (this.isCooking() && this.stirs < MAX_STIRS) {
            this.stirs++;
            if (this.cook != null) {
                ChatHandler.sendChat(this.cook, "pixelmon.blocks.cookingpot.stir");
            }
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CookingPotTileEntity pot) {
        // Pre-increment: the batch finishes on the 200th server tick after startCooking; client
        // levels never finish it.
        if (level.f_46443_ || !pot.isCooking() || ++pot.cookTime < COOK_TICKS) {
            return;
        }
        pot.finishCooking();
    }

    private void finishCooking() {
        EnumCurryKey key = EnumCurryKey.PLAIN;
        Set<Item> berries = new HashSet<>();
        for (int i = 0; i < OUTPUT_SLOT; i++) {
            ItemStack stack = this.items.get(i);
            // If several slots held curry ingredients, the last one in slot order decides the key.
            if (stack.m_41720_() instanceof CurryKeyItem curryKey) {
                key = curryKey.getKey();
            } else if (stack.m_41720_() instanceof BerryItem) {
                // A set of Item types, so repeated berries count once toward the rating.
                berries.add(stack.m_41720_());
            }
            // One item is taken from every non-empty ingredient slot, including items that are
            // neither berry nor ingredient.
            if (!stack.m_41619_()) {
                stack.m_41774_(1);
            }
        }
        // Integer division of (distinct berries - 1) by 2, plus 1 at full stirs, capped at the
        // last rating. E.g. 5 different berries and 5 stirs: 4 / 2 + 1 = 3; one berry and 2 stirs:
        // 0.
        int ratingIndex = Math.min(EnumCurryRating.values().length - 1, (berries.size() - 1) / 2 + (this.stirs >= MAX_STIRS ? 1 : 0));
        EnumCurryRating rating = EnumCurryRating.ratingFromOrdinal(Math.max(0, ratingIndex));
        // The dish is looked up by name: "dish_curry_" plus the key's enum name in lower case,
        // e.g. PLAIN gives pixelmon:dish_curry_plain.
        Item dish = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "dish_curry_" + key.name().toLowerCase(Locale.ROOT)));
        if (dish != null) {
            ItemStack output = new ItemStack(dish);
            // The rating's ordinal goes into the dish's tag under "Rating".
            output.m_41784_().m_128405_("Rating", rating.ordinal());
            this.items.set(OUTPUT_SLOT, output);
        }
        if (this.cook != null) {
            // Only keys whose ordinal falls within the Curry Dex page count are recorded.
            if (key.ordinal() < PlayerPartyStorage.CURRY_DEX_PAGES) {
                PlayerPartyStorage party = StorageProxy.getPartyNow(this.cook);
                int flavor = EnumBerryFlavor.NONE.ordinal();
                // Stores the better of the new and the recorded rating on the key's page in the
                // no-flavour column, so a worse curry never lowers it.
                party.fillOneCurryDexFlavor(key.ordinal(), flavor, Math.max(rating.ordinal(), party.getCurryDexRating(key.ordinal(), flavor)));
            }
            ChatHandler.sendChat(this.cook, "pixelmon.blocks.cookingpot.done", rating.getTranslatedName());
        }
        // Reset last, leaving the pot idle and ready for the next batch once the output is taken.
        this.cookTime = -1;
        this.stirs = 0;
        this.cook = null;
        this.m_6596_();
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.items.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        // Marks the entity changed only when something was actually removed.
        ItemStack result = ContainerHelper.m_18969_(this.items, index, count);
        if (!result.m_41619_()) {
            this.m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int index) {
        return ContainerHelper.m_18966_(this.items, index);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        this.items.set(index, stack);
        this.m_6596_();
    }

    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        // Nothing can be inserted while cooking or into the output; other slots take berries or
        // curry ingredients only.
        if (this.isCooking() || index == OUTPUT_SLOT) {
            return false;
        }
        return stack.m_41720_() instanceof BerryItem || stack.m_41720_() instanceof CurryKeyItem;
    }

    @Override
    public boolean m_6542_(Player player) {
        // Usable only while this entity is still the one at its position and the player's squared
        // distance to the block centre is at most 64, i.e. within 8 blocks.
        return this.f_58857_ != null && this.f_58857_.m_7702_(this.f_58858_) == this
                && player.m_20275_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        // Empties every slot, output included.
        this.items.clear();
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.cooking_pot");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        // The menu gets this entity itself as its container.
        return new CookingPotContainer(containerId, inventory, this);
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // All eleven slots are written, the output slot included.
        ContainerHelper.m_18973_(compound, this.items);
        compound.m_128405_("CookTime", this.cookTime);
        compound.m_128405_("Stirs", this.stirs);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // Cleared first, so slots missing from the tag end up empty instead of keeping old stacks.
        this.items.clear();
        ContainerHelper.m_18980_(compound, this.items);
        // A missing key loads as idle, as for a new pot.
        this.cookTime = compound.m_128441_("CookTime") ? compound.m_128451_("CookTime") : -1;
        this.stirs = compound.m_128451_("Stirs");
    }
}
