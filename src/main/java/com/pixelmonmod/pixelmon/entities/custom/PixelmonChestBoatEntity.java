/*
 * Adds a 27-slot SimpleContainer to the mod's boat. Using the boat while sneaking opens that
 * container as a chest menu, and any other use behaves as the plain boat does. Removal for reason
 * KILLED scatters the stacks at the boat's position. Non-empty slots are saved in an "Items"
 * compound keyed by slot index and read back into the same slots. m_38369_ turns the superclass's
 * item into the one whose id ends in "_chest_boat".
 */
package com.pixelmonmod.pixelmon.entities.custom;

import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A berry or ultra wood boat with a chest: a sneaking player opens the chest (27 slots), whose
 * contents spill out when the boat is broken.
 */
public class PixelmonChestBoatEntity extends PixelmonBoatEntity {
    /**
     * Saving, loading and dropping all walk this many slots.
     */
    public static final int SIZE = 27;

    protected final SimpleContainer inventory = new SimpleContainer(SIZE);

    public PixelmonChestBoatEntity(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public PixelmonChestBoatEntity(Level level, double x, double y, double z) {
        this(EntityRegistration.CHEST_BOAT.get(), level);
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        this.f_19790_ = x;
        this.f_19791_ = y;
        this.f_19792_ = z;
    }

    /** The chest boat item of this boat's wood: the plain boat's id with the chest, as ItemRegistration names them. */
    @Override
    public Item m_38369_() {
        // A null item from the superclass is passed on; otherwise the id's path loses its trailing
        // "_boat", so a path "x_boat" becomes "x_chest_boat" in the same namespace.
        Item boat = super.m_38369_();
        if (boat == null) {
            return null;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(boat);
        // The $ anchor changes only a final "_boat"; a path without one is looked up unchanged and
        // gives the plain boat item back.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(key.m_135827_(), key.m_135815_().replaceFirst("_boat$", "_chest_boat")));
    }

    public SimpleContainer getInventory() {
        return this.inventory;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Use without sneaking is left to the boat; use while sneaking returns SUCCESS on both
        // sides, though only one side opens the menu.
        if (!player.m_6047_()) {
            return super.m_6096_(player, hand);
        }
        if (!this.m_9236_().f_46443_) {
            // The menu works on this.inventory itself, so edits made in the open screen land in
            // the container that the save code writes.
            player.m_5893_(new SimpleMenuProvider((id, playerInventory, p) -> ChestMenu.m_39237_(id, playerInventory, this.inventory), this.m_5446_()));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Only KILLED removals drop the contents, and they do so before the superclass call; any
        // other reason removes the boat without scattering its items.
        if (!this.m_9236_().f_46443_ && reason == RemovalReason.KILLED) {
            for (int i = 0; i < this.inventory.m_6643_(); i++) {
                ItemStack stack = this.inventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), stack);
                }
            }
        }
        super.m_142687_(reason);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                // Slots become string keys "0" to "26"; empty slots are left out.
                items.m_128365_(String.valueOf(i), stack.m_41739_(new CompoundTag()));
            }
        }
        tag.m_128365_("Items", items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag items = tag.m_128469_("Items");
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            // A slot with no saved key is skipped, not cleared, so it keeps whatever it held
            // before loading.
            if (items.m_128441_(String.valueOf(i))) {
                this.inventory.m_6836_(i, ItemStack.m_41712_(items.m_128469_(String.valueOf(i))));
            }
        }
    }
}
