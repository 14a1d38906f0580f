// Stand-in for Minecraft's LivingEntity: working (health, attributes with real base values, effects, held and worn items; hurt/heal change health; each tick posts Forge's LivingTickEvent, a jump its LivingJumpEvent; sleeping in a bed; ridden by a player, it travels by what its getRiddenInput makes of the rider's input; no other physics).
package net.minecraft.world.entity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    protected Brain<?> f_20939_;
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public int f_20916_;
    public int f_20919_;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    @Nullable
    private BlockPos sleepingPos;
    @Nullable
    private LivingEntity lastHurtByMob;
    @Nullable
    private LivingEntity lastHurtMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type == null ? m_21183_().m_22265_() : DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier);
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.m_146908_();
        this.f_20939_ = this.m_8075_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        AttributeSupplier.Builder builder = AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
        // Forge adds its swim speed to every living entity (once the attribute is registered).
        if (net.minecraftforge.common.ForgeMod.SWIM_SPEED.isPresent()) {
            builder.m_22266_(net.minecraftforge.common.ForgeMod.SWIM_SPEED.get());
        }
        return builder;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) {
            this.m_21153_(tag.m_128457_("Health"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.m_21223_());
    }

    // brain

    protected Brain.Provider<?> m_5490_() {
        return Brain.m_21923_(List.of(), List.of());
    }

    protected Brain<?> m_8075_() {
        return this.m_5490_().m_22073_();
    }

    public Brain<?> m_6274_() {
        return this.f_20939_;
    }

    // attributes and health

    public AttributeMap m_21204_() {
        return this.attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, this.m_21233_())));
    }

    public final float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    /**
     * Unlike Forge's heal, no LivingHealEvent is posted, so nothing can change or cancel the
     * amount.
     */
    public void m_5634_(float amount) {
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_21224_()) {
            return false;
        }
        Entity attacker = source.m_7640_();
        if (attacker instanceof LivingEntity living) {
            this.lastHurtByMob = living;
            living.lastHurtMob = this;
        }
        this.m_21153_(this.m_21223_() - amount);
        if (this.m_21224_()) {
            this.m_6667_(source);
        }
        return true;
    }

    /**
     * Empty here; Minecraft's death drops loot and posts Forge's LivingDeathEvent.
     */
    public void m_6667_(DamageSource source) {
    }

    // effects

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return this.activeEffects;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public final boolean m_7292_(MobEffectInstance effect) {
        return this.m_147207_(effect, null);
    }

    /**
     * Unlike Minecraft's, there is no check that the effect may apply and no effect event.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        MobEffectInstance existing = this.activeEffects.get(effect.m_19544_());
        if (existing == null) {
            this.activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return existing.m_19558_(effect);
    }

    /**
     * Unlike Minecraft's, an expired effect is dropped without its removal being handled.
     */
    protected void m_21217_() {
        Iterator<MobEffectInstance> it = this.activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().m_19552_(this, () -> {})) {
                it.remove();
            }
        }
    }

    // items

    public InteractionHand m_7655_() {
        return this.usedItemHand;
    }

    // An item used over time (food): it is in use for its use duration, then finished; letting go first releases it.

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.useItem = stack;
            this.useItemRemaining = stack.m_41779_();
            this.usedItemHand = hand;
        }
    }

    public boolean m_6117_() {
        return !this.useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return this.useItem;
    }

    public int m_21212_() {
        return this.useItemRemaining;
    }

    /** The use goes on for a tick (the living entity's tick does this): at its end, on the server, the item is finished. */
    public void updatingUsingItem() {
        if (!this.m_6117_()) {
            return;
        }
        if (this.m_21120_(this.usedItemHand).m_41720_() != this.useItem.m_41720_()) {
            this.m_21253_();
            return;
        }
        this.useItem = this.m_21120_(this.usedItemHand);
        if (--this.useItemRemaining <= 0 && !this.m_9236_().f_46443_) {
            ItemStack result = this.useItem.m_41671_(this.m_9236_(), this);
            if (result != this.useItem) {
                this.m_21008_(this.usedItemHand, result);
            }
            this.m_21253_();
        }
    }

    public void m_5810_() {
        if (this.m_6117_()) {
            this.useItem.m_41674_(this.m_9236_(), this, this.useItemRemaining);
        }
        this.m_21253_();
    }

    public void m_21253_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    /** Eats the food: on the server its effects, each by its chance; and one of the stack is used up (not by a creative player). */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (!stack.m_41720_().m_41472_()) {
            return stack;
        }
        for (com.mojang.datafixers.util.Pair<MobEffectInstance, Float> effect : stack.m_41720_().m_41473_().m_38749_()) {
            if (!level.f_46443_ && effect.getFirst() != null && level.f_46441_.m_188501_() < effect.getSecond()) {
                this.m_7292_(new MobEffectInstance(effect.getFirst()));
            }
        }
        if (!(this instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return stack;
    }

    // A living entity can be picked (looked at, clicked) while it is in the world.
    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.m_6844_(EquipmentSlot.MAINHAND) : this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21055_(Item item) {
        return this.m_21205_().m_150930_(item) || this.m_21206_().m_150930_(item);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? this.handItems.get(slot.m_20749_()) : this.armorItems.get(slot.m_20749_());
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            this.handItems.set(slot.m_20749_(), stack);
        } else {
            this.armorItems.set(slot.m_20749_(), stack);
        }
    }

    public Iterable<ItemStack> m_6168_() {
        return this.armorItems;
    }

    /**
     * Fixed to RIGHT here; in Minecraft each kind of entity gives its own arm.
     */
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    /**
     * Empty here; Minecraft's sends the break event to the clients.
     */
    public void m_21166_(EquipmentSlot slot) {
    }

    public void m_21190_(InteractionHand hand) {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Always false here; Minecraft's reads the fall-flying flag.
     */
    public boolean m_21255_() {
        return false;
    }

    public boolean m_5803_() {
        return this.m_20089_() == Pose.SLEEPING;
    }

    /** Lies down in the bed at the position (where the player stands; nothing moves it onto the bed here). */
    public void m_5802_(BlockPos pos) {
        this.sleepingPos = pos;
        this.m_20124_(Pose.SLEEPING);
        this.m_20256_(Vec3.f_82478_);
    }

    public void m_5796_() {
        this.sleepingPos = null;
        this.m_20124_(Pose.STANDING);
    }

    public Optional<BlockPos> m_21257_() {
        return Optional.ofNullable(this.sleepingPos);
    }

    /**
     * Always 0 here; Minecraft's works out the swing from its progress.
     */
    public float m_21324_(float partialTicks) {
        return 0.0F;
    }

    /**
     * Unlike Minecraft's, it only checks the distance (128 blocks from the eyes); no blocks in
     * between are traced.
     */
    public boolean m_142582_(Entity entity) {
        return entity.m_9236_() == this.m_9236_() && entity.m_20182_().m_82557_(this.m_146892_()) <= 128.0D * 128.0D;
    }

    @Nullable
    public Direction m_21259_() {
        return null;
    }

    public boolean m_21209_() {
        return false;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_6109_() {
        return !this.f_19853_.m_5776_();
    }

    public boolean m_6040_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    @Override
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        super.m_7618_(anchor, target);
        this.f_20885_ = this.m_146908_();
        this.f_20886_ = this.f_20885_;
    }

    @Override
    public float m_6080_() {
        return this.f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    public AABB m_21270_(Pose pose) {
        return this.m_6972_(pose).m_20393_(0.0D, 0.0D, 0.0D);
    }

    protected float m_6118_() {
        return 0.42F;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected void m_6138_() {
    }

    /**
     * The move of a tick by the input (strafe, up, forward), plainly as on level ground: the input at the movement speed
     * where it faces (under a rider, its ridden speed; a tenth of it in the air), the move, then gravity unless it has none, and friction.
     */
    public void m_7023_(Vec3 travelVector) {
        float speed = this.m_6688_() instanceof net.minecraft.world.entity.player.Player rider ? this.m_245547_(rider) : (float) this.m_21133_(Attributes.f_22279_);
        this.m_19920_(this.m_20096_() ? speed : speed * 0.1F, travelVector);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 motion = this.m_20184_();
        double friction = this.m_20096_() ? 0.6D * 0.91D : 0.91D;
        this.m_20334_(motion.f_82479_ * friction, (this.m_20068_() ? motion.f_82480_ : motion.f_82480_ - 0.08D) * 0.98D, motion.f_82481_ * friction);
    }

    /** The speed it moves at under the rider (the game's getRiddenSpeed): its movement speed. */
    protected float m_245547_(net.minecraft.world.entity.player.Player rider) {
        return (float) this.m_21133_(Attributes.f_22279_);
    }

    protected boolean m_7341_(Entity entity) {
        return !this.m_20159_();
    }

    /** A jump from the ground: the upward speed of the jump power, and Forge's LivingJumpEvent. */
    public void m_6135_() {
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, this.m_6118_(), motion.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** The entity's tick; Forge's LivingTickEvent comes first, and a cancelled one skips the tick. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.updatingUsingItem();
        this.m_8107_();
        this.m_21217_();
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
    }

    /**
     * The input left from before fades (the game's aiStep keeps 98% of the strafe and forward input each tick); ridden by a
     * player, the side that moves it (the server here) moves it each tick by the input its getRiddenInput makes of its own
     * and the rider's (the game's travelRidden).
     */
    public void m_8107_() {
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        if (this.m_6688_() instanceof net.minecraft.world.entity.player.Player rider && this.m_6084_() && this.m_6109_()) {
            this.m_7023_(this.m_274312_(rider, new Vec3(this.f_20900_, this.f_20901_, this.f_20902_)));
        }
    }

    /** The input it moves by under the rider (the game's getRiddenInput): its own; a mount that answers to the rider's keys reads them here. */
    protected Vec3 m_274312_(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) {
        return travelVector;
    }
}
