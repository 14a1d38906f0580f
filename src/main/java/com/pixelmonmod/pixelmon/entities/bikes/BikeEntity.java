/*
 * A rideable bike entity built on AbstractHorse that keeps its bike type and dye color in two
 * synced data entries; the DataSync callbacks copy each update into the bikeType and color fields
 * that the getters read. On each travel call, m_7023_ reads the controlling rider's input, counts
 * acceleration ticks up to 15, turns sideways input into rotation and hands forward input to
 * moveEntityRidden, which picks one of three velocity rules. Type and color are saved as two
 * ordinal bytes, and the same writer tags the item dropped when a bike with a non-default color is
 * broken. Several inherited hooks have empty bodies, and four sound getters all return m_7515_.
 */
package com.pixelmonmod.pixelmon.entities.bikes;

import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BikeEntity extends AbstractHorse {
    /**
     * Its callback writes each synced value into bikeType, so getBikeType reads the field rather
     * than the data entry; SYNC_COLOR does the same for color.
     */
    private static final DataSync<BikeEntity, EnumBike> SYNC_TYPE = new DataSync<>(BikeEntity.class, PixelmonDataSerializers.BIKE_TYPE, (bikeEntity, enumBike) -> bikeEntity.bikeType = enumBike);
    private static final DataSync<BikeEntity, DyeColor> SYNC_COLOR = new DataSync<>(BikeEntity.class, PixelmonDataSerializers.DYE_COLOR, (bikeEntity, dyeColor) -> bikeEntity.color = dyeColor);
    public boolean jumping = false;
    /**
     * Counts ticks of held forward input, capped at neededAccelerationTicks; moveEntityRidden
     * scales power by it and lowers it by 2 per tick of backward input.
     */
    private int acceleratingTicks = 0;
    private boolean pushing = false;
    private float outOfControlTicks;
    public float moveStrafing;
    public float moveVertical;
    public float moveForward;
    public float randomYawVelocity;
    public IncrementingVariable inc;
    private EnumBike bikeType;
    private DyeColor color;
    protected EntityDataSyncManager dataSyncManager;

    public BikeEntity(Level world) {
        this(EntityRegistration.BIKE.get(), world);
    }

    public BikeEntity(EntityType<BikeEntity> type, Level world) {
        super(type, world);
        this.m_274367_(1.0F);
        this.f_19850_ = true;
    }

    /**
     * The manager is created before the super call and the define calls, because m_7350_ reads it
     * without a null check; both entries start as Mach with Mach's default color.
     */
    protected void m_8097_() {
        this.dataSyncManager = new EntityDataSyncManager();
        super.m_8097_();
        this.dataSyncManager.define(this, SYNC_TYPE, EnumBike.Mach);
        this.dataSyncManager.define(this, SYNC_COLOR, EnumBike.Mach.defaultColor);
    }

    public boolean m_21525_() {
        return true;
    }

    public void m_213583_(Player player) {
    }

    @Nullable
    protected SoundEvent m_7872_() {
        return this.m_7515_();
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return this.m_7515_();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return this.m_7515_();
    }

    protected void m_7486_() {
    }

    @Nullable
    protected SoundEvent m_7871_() {
        return this.m_7515_();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected void m_5877_(SoundType soundType) {
    }

    /**
     * Shows the custom name when m_8077_ holds, otherwise the bike type's translated name.
     */
    public Component m_7755_() {
        return this.m_8077_() ? this.m_7770_() : this.getBikeType().getTranslatedName();
    }

    /**
     * After the inherited handling, any key registered with dataSyncManager runs its DataSync
     * callback, which is how bikeType and color follow the synced values; keys with no DataSync
     * are skipped.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) {
            dataSync.onSyncedDataUpdated(key, this);
        }
    }

    /**
     * Seat height that m_19956_ adds to the bike's Y.
     */
    public double m_6048_() {
        return 0.7;
    }

    public boolean m_30614_() {
        return true;
    }

    public boolean m_6254_() {
        return true;
    }

    public boolean canRiderInteract() {
        return true;
    }

    public void m_7023_(Vec3 travel) {
        float strafe = (float) travel.f_82479_, forward = (float) travel.f_82481_;
        LivingEntity rider = this.m_6688_();
        if (rider != null) {
            // Rider strafe input is cut to a third before it is used for turning.
            strafe = rider.f_20900_ / 3.0F;
            forward = rider.f_20902_;
            // Holding forward adds one acceleration tick per call, up to 15; releasing it leaves
            // the count unchanged, and only backward input in moveEntityRidden lowers it.
            this.pushing = rider.f_20902_ > 0.0F;
            if (this.pushing && this.acceleratingTicks < 0) {
                this.acceleratingTicks = 1;
            } else if (this.pushing) {
                this.acceleratingTicks = Math.min(this.acceleratingTicks + 1, neededAccelerationTicks);
            }
        } else {
            this.pushing = false;
        }

        // Strafe changes f_19857_ at ten times its value, then the shift-modulo-shift wraps it;
        // for example 190 becomes (190+180)%360-180 = -170.
        this.f_19857_ -= strafe * 10.0F;
        this.f_19857_ = (this.f_19857_ + 180.0F) % 360.0F - 180.0F;
        // Zeroing strafe after the turn means moveEntityRidden only gets forward input, so
        // sideways keys turn the bike instead of sliding it.
        strafe = 0.0F;
        this.moveEntityRidden(strafe, forward);
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        float speed = Mth.m_14116_((float)(dx * dx + dz * dz)) * 4.0F;
        if (speed > 1.0F) {
            speed = 1.0F;
        }
    }

    /**
     * Ticks of held forward input needed to reach full ride speed.
     */
    private static int neededAccelerationTicks = 15;
    private void moveEntityRidden(float strafe, float forward) {
        // Power rises linearly with acceleratingTicks and is capped at ride speed, signed by
        // forward; a Mach bike at 5 ticks gets 5/15 × 0.143 ≈ 0.048, and at 15 ticks it gets
        // 0.143.
        float power = Math.signum(forward) *
                Mth.m_14036_(1.0F * this.acceleratingTicks / (float) neededAccelerationTicks
                        * this.getRideSpeed(), 0.0F, this.getRideSpeed());
        if (this.getAcceleration() == 1.0F) {
            power = this.getRideSpeed();
        } else if (forward < 0.0F) {
            if (this.acceleratingTicks > 2) {
                this.acceleratingTicks -= 2;
            } else {
                power = 0.25F * this.getRideSpeed();
                this.acceleratingTicks = 0;
                this.pushing = false;
            }
        }

        double startY;
        // This branch ignores power: it moves with a fixed 0.05 factor, keeps 80% of velocity,
        // subtracts 0.019 vertically, and sets vertical velocity to 0.3 when f_19862_ is set and
        // the m_20229_ check 0.6 above the start height passes.
        if (this.m_20069_()) {
            startY = this.m_20186_();
            Vec3 moveInWater = new Vec3(strafe, 0.0, forward);
            this.m_19920_(0.05F, moveInWater);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20334_(this.m_20184_().f_82479_ * 0.800000011920929, this.m_20184_().f_82480_ * 0.800000011920929, this.m_20184_().f_82481_ * 0.800000011920929);
            this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.019, this.m_20184_().f_82481_);
            if (this.f_19862_ && this.m_20229_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ + 0.6000000238418579 - this.m_20186_() + startY, this.m_20184_().f_82481_)) {
                this.m_20334_(this.m_20184_().f_82479_, 0.30000001192092896, this.m_20184_().f_82481_);
            }
        } else if (this.m_20077_()) {
            startY = this.m_20186_();
            Vec3 moveInLava = new Vec3(strafe, 0.0, forward);
            this.m_19920_(0.02F, moveInLava);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20334_(this.m_20184_().f_82479_ * 0.6, this.m_20184_().f_82480_ * 0.6, this.m_20184_().f_82481_ * 0.6);
            this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.02, this.m_20184_().f_82481_);
            if (this.f_19862_ && this.m_20229_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ + 0.6000000238418579 - this.m_20186_() + startY, this.m_20184_().f_82481_)) {
                this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_, this.m_20184_().f_82481_);
            }
        } else {
            float drag = 0.5F;
            // The factor uses drag 0.5 before drag is reset to 0.3 for damping, so power is
            // multiplied by 0.16277136/0.125 × 2.8 ≈ 3.646; a fully accelerated Mach bike then
            // gets about 0.521 and other types about 0.401.
            float factor = 0.16277136F / (drag * drag * drag);
            power *= factor * 2.8F;
            Vec3 tempVector = new Vec3(strafe, 0.0, forward);
            this.m_19920_(power, tempVector);
            drag = 0.3F;
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // When this condition holds, vertical velocity drops by 0.08 per tick; otherwise it
            // drops by 0.1 above the dimension type's f_156647_ height and is zeroed at or below
            // it.
            if (!this.f_19853_.f_46443_ ||
                    this.f_19853_.m_46805_(new BlockPos((int) this.m_20185_(), 0, (int) this.m_20189_())) &&
                            (!(this.f_19853_ instanceof ServerLevel) ||
                                    ((ServerLevel) this.f_19853_).m_7726_().m_5563_(
                                            this.m_146902_().f_45578_, this.m_146902_().f_45579_))) {
                this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.08, this.m_20184_().f_82481_);
            } else {
                if (this.m_20186_() > (double) this.m_9236_().m_6042_().f_156647_()) {
                    this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - 0.1, this.m_20184_().f_82481_);
                } else {
                    this.m_20334_(this.m_20184_().f_82479_, 0.0, this.m_20184_().f_82481_);
                }
            }

            // Horizontal velocity keeps 30% per tick and vertical keeps 98%.
            this.m_20334_(
                    this.m_20184_().f_82479_ * drag,
                    this.m_20184_().f_82480_ * 0.9800000190734863,
                    this.m_20184_().f_82481_ * drag
            );
        }

    }

    /**
     * Passes a reduced fall to a ServerPlayer rider: Mach divides h by 1.5 and uses multiplier
     * 1.0, other types divide by 6 and keep y, so an h of 9 becomes 6 or 1.5. The bike itself
     * takes nothing and the method returns true.
     */
    public boolean m_142535_(float h, float y, DamageSource source) {
        if (this.m_6688_() instanceof ServerPlayer) {
                if (this.getBikeType() == EnumBike.Mach) {
                    this.m_6688_().m_142535_(h / 1.5F, 1.0F, source);
                } else {
                    this.m_6688_().m_142535_(h / 6.0F, y, source);
                }

        }

        return true;
    }

    @OnlyIn(Dist.CLIENT)
    public void m_7340_(Entity entityToUpdate) {
        this.applyYawToEntity(entityToUpdate);
    }

    /**
     * Places its own passenger at a -0.1 offset rotated by the bike's m_146908_, raised by m_6048_
     * plus the passenger's m_6049_, then limits the passenger's rotation.
     */
    public void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            float offset = -0.1F;
            Vec3 vec3d = (new Vec3((double) offset, 0.0D, 0.0D)).m_82524_(-this.m_146908_() * 0.017453292F - 1.5707964F);
            moveFunction.m_20372_(passenger, this.m_20185_() + vec3d.f_82479_, this.m_20186_() + this.m_6048_() + passenger.m_6049_(), this.m_20189_() + vec3d.f_82481_);
            this.applyYawToEntity(passenger);
        }
    }

    /**
     * Sets the entity's m_5618_ value from the bike's f_19857_, then clamps the wrapped gap
     * between the two f_19857_ values to ±105 by shifting both f_19857_ and f_19859_; a gap of 150
     * is pulled back by 45.
     */
    protected void applyYawToEntity(Entity entity) {
        entity.m_5618_(this.f_19857_);
        float yawDiff = Mth.m_14177_(entity.f_19857_ - this.f_19857_);
        float clampedDiff = Mth.m_14036_(yawDiff, -105.0F, 105.0F);
        entity.f_19859_ += clampedDiff - yawDiff;
        entity.f_19857_ += clampedDiff - yawDiff;
        entity.m_5616_(entity.f_19857_);
    }

    public InteractionResult m_7111_(Player player, Vec3 angle, InteractionHand hand) {
        // Acts only when m_6144_ is false, only for the main hand and only when f_46443_ is false;
        // every other case passes.
        if (!player.m_6144_() && hand != InteractionHand.OFF_HAND) {
            if (!this.f_19853_.f_46443_) {
                ItemStack held = player.m_21120_(hand);
                // A dye recolors the bike, and the held stack is not shrunk here.
                if (held.m_41720_() instanceof DyeItem) {
                    this.setColor(DyeColor.getColor(held));
                    return InteractionResult.SUCCESS;
                }
                // Mounting happens only when the bike has no passengers.
                if (!this.m_20160_() && player.m_20329_(this)) {
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.f_19853_.f_46443_) {
            if (this.m_6673_(source)) {
                return false;
            }
            if (this.m_6084_() && !source.m_19390_()) {
                ItemStack stack = new ItemStack(this.getBikeType().getItem(), 1);
                // Only a non-default color writes a tag, holding both bytes from m_7380_; a bike
                // with the default color drops an untagged item.
                if (this.getColor() != this.getBikeType().defaultColor) {
                    stack.m_41751_(new CompoundTag());
                    this.m_7380_(stack.m_41783_());
                }

                ItemEntity drop = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), stack);
                drop.m_32045_(stack);
                drop.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.f_19853_.m_7967_(drop);
            }

            // Runs for any server-side hit not rejected by m_6673_, even when m_6084_ or m_19390_
            // stopped the drop.
            this.m_6089_();
        }
        // Returns true on both sides, including the client, where nothing happens.
        return true;
    }

    /**
     * Own passengers get the inherited result; any other entity gets the bike's position.
     */
    public Vec3 m_7688_(LivingEntity passenger) {
        if (this.m_20363_(passenger)) {
            return super.m_7688_(passenger);
        }
        return new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    /**
     * Since m_6094_ returns true in this class, this returns m_20191_; a subclass returning false
     * would get null.
     */
    public AABB getCollisionBoundingBox() {
        return this.m_6094_() ? this.m_20191_() : null;
    }

    public boolean m_6087_() {
        return this.m_6084_();
    }

    public boolean m_6094_() {
        return true;
    }

    public void m_7378_(CompoundTag compound) {
        // setType also resets color to the type's default, so it has to come before the color
        // read; an ordinal byte out of range throws ArrayIndexOutOfBoundsException.
        this.setType(EnumBike.values()[compound.m_128445_("type")]);
        if (compound.m_128441_("color")) {
            this.setColor(DyeColor.values()[compound.m_128445_("color")]);
        } else {
            this.setColor(this.getBikeType().defaultColor);
        }

    }

    /**
     * Writes only the two ordinals as bytes and no inherited data; m_6469_ reuses it to tag
     * dropped items. Ordinals must stay below 128 to read back as valid indexes.
     */
    public void m_7380_(CompoundTag compound) {
        compound.m_128344_("type", (byte)this.bikeType.ordinal());
        compound.m_128344_("color", (byte)this.color.ordinal());
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return super.m_5654_();
    }

    public EnumBike getBikeType() {
        return this.bikeType;
    }

    /**
     * Also resets color to the new type's default, so a custom color has to be set afterwards.
     */
    public void setType(EnumBike type) {
        SYNC_TYPE.set(this, type);
        SYNC_COLOR.set(this, type.defaultColor);
    }

    public DyeColor getColor() {
        return this.color;
    }

    public void setColor(DyeColor type) {
        SYNC_COLOR.set(this, type);
    }

    protected void jump() {
        // Base vertical speed is 0.52, times 1.2 for Acro and 0.3 when m_20069_ holds, so an Acro
        // with m_20069_ false gets 0.624; when m_20142_ holds, the next line adds a 0.2 push from
        // the sine and cosine of f_19857_.
        double motionY = 0.52F * (this.getBikeType() == EnumBike.Acro ? 1.2F : 1.0F) * (this.m_20069_() ? 0.3F : 1.0F);
        this.m_20334_(this.m_20184_().f_82479_, motionY, this.m_20184_().f_82481_);
        if (this.m_20142_()) {
            float f = this.f_19857_ * 0.017453292F;
            this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ - (double)(Mth.m_14031_(f) * 0.2F), this.m_20184_().f_82481_ + (double)(Mth.m_14089_(f) * 0.2F));
        }

        this.f_19812_ = true;
    }

    private float getAcceleration() {
        // Mach returns 0.1 and every other type 0.9.
        return this.getBikeType() == EnumBike.Mach ? 0.1F : 0.9F;
    }

    private float getRideSpeed() {
        // 0.143 for Mach (0.11 × 1.3) and 0.11 for other types.
        return 0.11F * (this.getBikeType() == EnumBike.Mach ? 1.3F : 1.0F);
    }

    private boolean shouldAnimate() {
        // True when there is a controlling passenger and the combined X and Z change since the
        // previous position is more than 0.001.
        return this.m_6688_() != null &&
                Math.abs(this.f_19854_ - this.m_20185_()) + Math.abs(this.f_19856_ - this.m_20189_()) > 0.001;
    }
}
