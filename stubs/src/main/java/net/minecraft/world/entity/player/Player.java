// Stand-in for Minecraft's Player: working (game profile, inventory, abilities, open menu, experience, its hand on an entity and its attack, Forge's reach, sleep in a bed at night, touching entities near it; riding, the sneak key gets it off; messages go nowhere until ServerPlayer overrides them).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

import javax.annotation.Nullable;
import java.util.OptionalInt;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private int score;
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private int sleepCounter;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.m_20084_(gameProfile.getId());
        this.gameProfile = gameProfile;
        this.f_36095_ = new InventoryMenu(this.inventory, !level.m_5776_(), this);
        this.f_36096_ = this.f_36095_;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public GameProfile m_36316_() {
        return this.gameProfile;
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    public boolean m_5833_() {
        return false;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(this.gameProfile.getName());
    }

    @Override
    public Component m_5446_() {
        return this.m_7755_();
    }

    @Override
    public String m_6302_() {
        return this.gameProfile.getName();
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public boolean m_20310_(int level) {
        return false;
    }

    public boolean m_36204_(BlockPos pos, Direction side, ItemStack stack) {
        // Only mayBuild counts here, ignoring position, side and stack; the game also allows
        // placing where the stack's CanPlaceOn tag names the block.
        return this.abilities.f_35938_;
    }

    /**
     * Uses the hand on the entity, after Forge's EntityInteract: the entity's own interaction, else the held item's on a
     * living entity (a creative player keeps the stack as it was).
     */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (this.m_5833_()) {
            return InteractionResult.PASS;
        }
        InteractionResult cancelled = ForgeHooks.onInteractEntity(this, entity, hand);
        if (cancelled != null) {
            return cancelled;
        }
        ItemStack stack = this.m_21120_(hand);
        ItemStack before = stack.m_41777_();
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (this.abilities.f_35937_ && stack == this.m_21120_(hand) && stack.m_41613_() < before.m_41613_()) {
                stack.m_41764_(before.m_41613_());
            }
            return result;
        }
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            if (this.abilities.f_35937_) {
                stack = before;
            }
            result = stack.m_41647_(this, living, hand);
            if (result.m_19077_()) {
                if (stack.m_41619_() && !this.abilities.f_35937_) {
                    this.m_21008_(hand, ItemStack.f_41583_);
                }
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    /** Attacks the entity, after Forge's AttackEntityEvent: on the server it is hurt by the player's bare attack damage. */
    public void m_5706_(Entity target) {
        if (ForgeHooks.onPlayerAttackTarget(this, target) && !this.f_19853_.f_46443_) {
            // Always 1 damage here; the game scales it from attack damage, enchantments, critical
            // hits and cooldown, and adds knockback and sweeping.
            target.m_6469_(this.m_269291_().m_269075_(this), 1.0F);
        }
    }

    // Forge's reach: blocks 4.5 and entities 3 blocks from the eyes; in creative 0.5 and 3 more.

    public double getBlockReach() {
        return this.m_7500_() ? 5.0D : 4.5D;
    }

    public double getEntityReach() {
        return this.m_7500_() ? 6.0D : 3.0D;
    }

    public boolean canReach(Entity entity, double padding) {
        AABB box = entity.m_20191_();
        Vec3 eye = this.m_146892_();
        double x = Math.max(box.f_82288_ - eye.f_82479_, Math.max(0.0D, eye.f_82479_ - box.f_82291_));
        double y = Math.max(box.f_82289_ - eye.f_82480_, Math.max(0.0D, eye.f_82480_ - box.f_82292_));
        double z = Math.max(box.f_82290_ - eye.f_82481_, Math.max(0.0D, eye.f_82481_ - box.f_82293_));
        double reach = this.getEntityReach() + padding;
        return x * x + y * y + z * z < reach * reach;
    }

    public boolean canReach(BlockPos pos, double padding) {
        double reach = this.getBlockReach() + padding;
        return this.m_146892_().m_82557_(Vec3.m_82512_(pos)) < reach * reach;
    }

    public boolean m_36170_(PlayerModelPart part) {
        // Every part always shows here; the game reads the bits from synced skin settings.
        return true;
    }

    public float m_36336_() {
        return (float) 0;
    }

    public void m_36246_(Stat<?> stat) {
    }

    public int m_36344_() {
        return this.score;
    }

    /** Experience points: the progress bar fills by the points over what the next level needs, a full bar is a level. */
    public void m_6756_(int points) {
        this.score += points;
        // A negative amount drops the bar below zero here without taking levels; the game also
        // loops downward, removing levels.
        this.f_36080_ += (float) points / (float) this.m_36323_();
        this.f_36079_ = Math.max(0, this.f_36079_ + points);
        while (this.f_36080_ >= 1.0F) {
            this.f_36080_ = (this.f_36080_ - 1.0F) * (float) this.m_36323_();
            this.m_6749_(1);
            this.f_36080_ /= (float) this.m_36323_();
        }
    }

    public void m_6749_(int levels) {
        this.f_36078_ = Math.max(0, this.f_36078_ + levels);
        // Reaching exactly 0 clears progress and total here; the game clears them only when the
        // sum falls below 0.
        if (this.f_36078_ == 0) {
            this.f_36080_ = 0.0F;
            this.f_36079_ = 0;
        }
    }

    public int m_36323_() {
        if (this.f_36078_ >= 30) {
            return 112 + (this.f_36078_ - 30) * 9;
        }
        return this.f_36078_ >= 15 ? 37 + (this.f_36078_ - 15) * 5 : 7 + this.f_36078_ * 2;
    }

    public boolean m_36356_(ItemStack stack) {
        return this.inventory.m_36054_(stack);
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return this.m_7197_(stack, false, includeThrowerName);
    }

    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean throwRandomly, boolean includeThrowerName) {
        if (stack.m_41619_() || this.f_19853_ == null || this.f_19853_.m_5776_()) {
            return null;
        }
        // No throw motion is given here and throwRandomly is ignored; the game throws the item
        // forward or in a random direction.
        ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrowerName) {
            item.m_266426_(this);
        }
        this.f_19853_.m_7967_(item);
        return item;
    }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void m_6915_() {
        this.f_36096_ = this.f_36095_;
    }

    public void m_6862_(boolean sleeping) {
    }

    /** Lies down in the bed at the position, at night only; the message of why not, or null once asleep. */
    @Nullable
    public Component startSleepInBed(BlockPos pos) {
        // Only daytime is checked here; the game also refuses far or obstructed beds, nearby
        // monsters and unnatural dimensions, and sets the spawn point.
        if (this.f_19853_.m_46461_()) {
            return Component.m_237113_("You can sleep only at night or during thunderstorms");
        }
        this.m_5802_(pos);
        this.sleepCounter = 0;
        return null;
    }

    /** Gets out of bed: Forge's PlayerWakeUpEvent first (whether at once, and whether the level's sleepers are counted again). */
    public void m_6145_(boolean wakeImmediately, boolean updateLevel) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, wakeImmediately, updateLevel));
        this.m_5796_();
        this.sleepCounter = wakeImmediately ? 0 : 100;
    }

    /** Asleep for 100 ticks: the night can pass. */
    public boolean m_36317_() {
        return this.m_5803_() && this.sleepCounter >= 100;
    }

    /**
     * The player's tick: riding, on the server the sneak key gets it off (the game's rideTick); asleep, the sleep counter
     * goes up, and day wakes the player on the server.
     */
    @Override
    public void m_8119_() {
        if (this.m_20159_() && this.m_6144_() && !this.f_19853_.m_5776_()) {
            this.m_8127_();
            this.m_20260_(false);
        }
        if (this.m_5803_()) {
            this.sleepCounter = Math.min(100, this.sleepCounter + 1);
            if (!this.f_19853_.m_5776_() && this.f_19853_.m_46461_()) {
                this.m_6145_(false, true);
            }
        } else if (this.sleepCounter > 0 && ++this.sleepCounter >= 110) {
            this.sleepCounter = 0;
        }
        super.m_8119_();
    }

    /** Also touches each entity within reach of its box (an item on the ground is picked up so). */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_21223_() > 0.0F && !this.m_5833_()) {
            for (Entity entity : this.f_19853_.m_6249_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_())) {
                entity.m_6123_(this);
            }
        }
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return this.inventory.m_36056_();
        }
        if (slot == EquipmentSlot.OFFHAND) {
            return this.inventory.f_35976_.get(0);
        }
        return slot.m_20743_() == EquipmentSlot.Type.ARMOR ? this.inventory.f_35975_.get(slot.m_20749_()) : ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            this.inventory.f_35974_.set(this.inventory.f_35977_, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            this.inventory.f_35976_.set(0, stack);
        } else if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
            this.inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return this.inventory.f_35975_;
    }

    @Override
    public HumanoidArm m_5737_() {
        // Always the right arm here; the game reads the main hand from synced data.
        return HumanoidArm.RIGHT;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only inventory, selected slot, experience and abilities are read here; the game also
        // restores score, food, ender chest and sleep timer.
        this.inventory.m_36035_(tag.m_128437_("Inventory", 10));
        this.inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        this.f_36080_ = tag.m_128457_("XpP");
        this.f_36078_ = tag.m_128451_("XpLevel");
        this.f_36079_ = tag.m_128451_("XpTotal");
        this.abilities.m_35950_(tag);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", this.inventory.m_36026_(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", this.inventory.f_35977_);
        tag.m_128350_("XpP", this.f_36080_);
        tag.m_128405_("XpLevel", this.f_36078_);
        tag.m_128405_("XpTotal", this.f_36079_);
        this.abilities.m_35945_(tag);
    }

    @Override
    public String toString() {
        return "Player['" + this.gameProfile.getName() + "'/" + this.m_19879_() + "]";
    }
}
