// Stand-in for Minecraft's ItemEntity: plain (an item stack lying in the world, with pickup delay and owner; a player touching it picks it up).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

import javax.annotation.Nullable;
import java.util.UUID;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable
    private UUID thrower;
    @Nullable
    private UUID target;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, 0.0D, 0.0D, 0.0D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.age = tag.m_128448_("Age");
        this.pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128403_("Owner")) {
            this.target = tag.m_128342_("Owner");
        }
        if (tag.m_128403_("Thrower")) {
            this.thrower = tag.m_128342_("Thrower");
        }
        this.m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) this.age);
        tag.m_128376_("PickupDelay", (short) this.pickupDelay);
        if (this.thrower != null) {
            tag.m_128362_("Thrower", this.thrower);
        }
        if (this.target != null) {
            tag.m_128362_("Owner", this.target);
        }
        if (!this.m_32055_().m_41619_()) {
            tag.m_128365_("Item", this.m_32055_().m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            this.pickupDelay--;
        }
        if (this.age != -32768) {
            this.age++;
        }
        // Removed at once here; Forge first posts an item-expire event that can extend the
        // lifespan instead.
        if (!this.f_19853_.m_5776_() && this.age >= this.lifespan) {
            this.m_146870_();
        }
    }

    /**
     * A player touches the item, as the game's pickup: once its pickup delay is over, on the server, Forge's
     * EntityItemPickupEvent (cancelled, the item stays); then the player (its owner, when it has one) takes what fits in
     * the inventory, and the item is gone once all is taken.
     */
    @Override
    public void m_6123_(Player player) {
        if (this.f_19853_.m_5776_() || this.pickupDelay > 0) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) {
            return;
        }
        ItemStack stack = this.m_32055_();
        int count = stack.m_41613_();
        // Unlike Minecraft, no take animation is sent to players and no pickup stat is awarded
        // here.
        if ((this.target == null || this.target.equals(player.m_20148_())) && player.m_150109_().m_36054_(stack) && stack.m_41619_()) {
            this.m_146870_();
            stack.m_41764_(count);
        }
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    public void m_266426_(@Nullable Entity thrower) {
        this.thrower = thrower == null ? null : thrower.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        // Always null here, even with a thrower set; Minecraft looks the thrower up in the server
        // level.
        return null;
    }

    public void m_32010_(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }
}
