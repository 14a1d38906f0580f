// Stand-in for Minecraft's Entity: working (identity, position, level, names, tags, persistent data and synched data, passengers; a move tells the blocks the entity ends inside and, on the ground, the block it stands on, and a fall stops on the block top under it; no other physics).
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.LocalNetwork;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity implements Nameable, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    protected String f_19821_ = this.f_19820_.toString();
    public Level f_19853_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    protected EntityDimensions f_19815_;
    protected float f_19816_;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public float f_19787_;
    public float f_19857_;
    public float f_19858_;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public int f_19797_;
    protected boolean f_19861_;
    public boolean f_19862_;
    public boolean f_19864_;
    private AABB bb;
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135032_);
    private static final EntityDataAccessor<Boolean> DATA_CUSTOM_NAME_VISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private boolean invulnerable;
    private boolean noGravity;
    private boolean silent;
    private boolean glowing;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private int remainingFireTicks;
    private int airSupply = 300;
    private float maxUpStep = 0.6F;
    public boolean f_19850_;
    public boolean f_185931_;
    public boolean f_19812_;
    private Pose pose = Pose.STANDING;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19815_ = type == null ? EntityDimensions.m_20398_(0.6F, 1.8F) : type.m_20680_();
        this.f_19816_ = this.f_19815_.f_20378_ * 0.85F;
        this.bb = this.f_19815_.m_20393_(0.0D, 0.0D, 0.0D);
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(DATA_CUSTOM_NAME, Optional.empty());
        this.f_19804_.m_135372_(DATA_CUSTOM_NAME_VISIBLE, false);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public int m_19879_() {
        return this.id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return this.f_19820_;
    }

    public void m_20084_(UUID uuid) {
        this.f_19820_ = uuid;
        this.f_19821_ = uuid.toString();
    }

    public String m_20149_() {
        return this.f_19821_;
    }

    public Level m_9236_() {
        return this.f_19853_;
    }

    public Level m_20193_() {
        return this.f_19853_;
    }

    public void m_284535_(Level level) {
        this.f_19853_ = level;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return this.f_19853_ == null ? null : this.f_19853_.m_7654_();
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    public SynchedEntityData m_20088_() {
        return this.f_19804_;
    }

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    // position

    public double getX() {
        return this.m_20185_();
    }

    public double getZ() {
        return this.m_20189_();
    }

    public double getEyeY() {
        return this.m_20188_();
    }

    public Level level() {
        return this.f_19853_;
    }

    public Vec3 getLookAngle() {
        return this.m_20154_();
    }

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    public double m_20188_() {
        return this.position.f_82480_ + this.f_19816_;
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public BlockPos m_20183_() {
        return this.blockPosition;
    }

    public Vec3 m_146892_() {
        return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
    }

    /**
     * The partial tick is ignored here and in the view vector below; the game interpolates from
     * last tick's position and rotation.
     */
    public Vec3 m_20299_(float partialTicks) {
        return this.m_146892_();
    }

    public final void m_146884_(Vec3 pos) {
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        this.m_20343_(x, y, z);
        this.bb = this.f_19815_.m_20393_(x, y, z);
    }

    public void m_20343_(double x, double y, double z) {
        if (this.position.f_82479_ != x || this.position.f_82480_ != y || this.position.f_82481_ != z) {
            this.position = new Vec3(x, y, z);
            this.blockPosition = BlockPos.m_274561_(x, y, z);
        }
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.f_19854_ = this.f_19790_ = x;
        this.f_19855_ = this.f_19791_ = y;
        this.f_19856_ = this.f_19792_ = z;
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.f_19857_, this.f_19858_);
    }

    public float m_146908_() {
        return this.f_19857_;
    }

    public void m_146922_(float yRot) {
        this.f_19857_ = yRot;
    }

    public float m_146909_() {
        return this.f_19858_;
    }

    public void m_146926_(float xRot) {
        this.f_19858_ = xRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public Vec3 m_20154_() {
        return Vec3.m_82498_(this.f_19858_, this.f_19857_);
    }

    public Vec3 m_20252_(float partialTicks) {
        return this.m_20154_();
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
    }

    /**
     * Does nothing, so entities are never pushed apart, as they are in the game unless one has no
     * physics or both share a vehicle.
     */
    public void m_7334_(Entity entity) {
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, this.m_20182_(), new Vec2(this.f_19858_, this.f_19857_), this.f_19853_ instanceof ServerLevel level ? level : null, 0, this.m_7755_().getString(), this.m_5446_(), this.m_20194_(), this);
    }

    public Direction m_6350_() {
        return Direction.m_122364_(this.f_19857_);
    }

    public Direction m_6374_() {
        return this.m_6350_();
    }

    /**
     * Unlike the game's move, x and z always change by the full motion, with no wall collision or
     * step-up (the stored step height goes unused). The mover type is ignored, rising meets no
     * ceiling, and landing calls no fallOn and deals no fall damage.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        this.f_19787_ += (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 0.6F;
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        // Moving up leaves the ground; moving down, the first block top passed under it stops the entity there, on the
        // ground, its fall ended (a vertical collision below); passing none, it is in the air.
        if (motion.f_82480_ != 0) {
            this.f_19861_ = false;
        }
        for (int below = (int) Math.floor(this.m_20186_()); motion.f_82480_ < 0 && this.f_19853_ != null && below >= y - 1; below--) {
            BlockPos pos = BlockPos.m_274561_(x, below, z);
            double top = below + this.f_19853_.m_8055_(pos).m_60812_(this.f_19853_, pos).m_83297_(Direction.Axis.Y);
            if (top <= this.m_20186_() && top >= y) {
                y = top;
                this.f_19861_ = true;
                this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
                break;
            }
        }
        this.m_6034_(x, y, z);
        // On the ground, the block under the feet is stepped on (its stepOn), as the game's move does.
        if (this.f_19861_ && this.f_19853_ != null) {
            BlockPos on = BlockPos.m_274561_(x, y - 0.2D, z);
            BlockState state = this.f_19853_.m_8055_(on);
            state.m_60734_().m_141947_(this.f_19853_, on, state, this);
        }
        this.m_20101_();
    }

    /** After a move, as the game does: each block the entity's box is then inside is told so (its entityInside). */
    protected void m_20101_() {
        if (this.f_19853_ == null) {
            return;
        }
        AABB box = this.m_20191_();
        BlockPos from = BlockPos.m_274561_(box.f_82288_ + 1.0E-7D, box.f_82289_ + 1.0E-7D, box.f_82290_ + 1.0E-7D);
        BlockPos to = BlockPos.m_274561_(box.f_82291_ - 1.0E-7D, box.f_82292_ - 1.0E-7D, box.f_82293_ - 1.0E-7D);
        for (int x = from.m_123341_(); x <= to.m_123341_(); x++) {
            for (int y = from.m_123342_(); y <= to.m_123342_(); y++) {
                for (int z = from.m_123343_(); z <= to.m_123343_(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.f_19853_.m_8055_(pos);
                    state.m_60734_().m_7892_(state, this.f_19853_, pos, this);
                }
            }
        }
    }

    /** A player touches this entity (their boxes meet); nothing happens unless the entity says so. */
    public void m_6123_(Player player) {
    }

    public boolean m_20096_() {
        return this.f_19861_;
    }

    public void m_6853_(boolean onGround) {
        this.f_19861_ = onGround;
    }

    public AABB m_20191_() {
        return this.bb;
    }

    public void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type == null ? this.f_19815_ : this.type.m_20680_();
    }

    public float m_20205_() {
        return this.f_19815_.f_20377_;
    }

    public float m_20206_() {
        return this.f_19815_.f_20378_;
    }

    public float m_20192_() {
        return this.f_19816_;
    }

    public Pose m_20089_() {
        return this.pose;
    }

    /**
     * Size, box and eye height stay as they were; in the game a new pose makes the entity refresh
     * its dimensions.
     */
    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public boolean m_217003_(Pose pose) {
        return this.pose == pose;
    }

    // distances

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20238_(Vec3 pos) {
        return this.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.m_20185_() - x;
        double dy = this.m_20186_() - y;
        double dz = this.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // names

    @Override
    public Component m_7755_() {
        Component name = this.m_7770_();
        return name != null ? name : this.m_6095_() == null ? Component.m_237113_(this.getClass().getSimpleName()) : this.m_6095_().m_20676_();
    }

    @Override
    public Component m_5446_() {
        return this.m_7755_();
    }

    @Override
    public boolean m_8077_() {
        return this.f_19804_.m_135370_(DATA_CUSTOM_NAME).isPresent();
    }

    @Nullable
    @Override
    public Component m_7770_() {
        return this.f_19804_.m_135370_(DATA_CUSTOM_NAME).orElse(null);
    }

    public void m_6593_(@Nullable Component name) {
        this.f_19804_.m_135381_(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public boolean m_20151_() {
        return this.f_19804_.m_135370_(DATA_CUSTOM_NAME_VISIBLE);
    }

    public void m_20340_(boolean visible) {
        this.f_19804_.m_135381_(DATA_CUSTOM_NAME_VISIBLE, visible);
    }

    public String m_6302_() {
        return this.f_19821_;
    }

    @Override
    public void m_213846_(Component message) {
    }

    @Override
    public boolean m_6999_() {
        return false;
    }

    @Override
    public boolean m_7028_() {
        return false;
    }

    @Override
    public boolean m_6102_() {
        return false;
    }

    // tags and persistent data

    public Set<String> m_19880_() {
        return this.tags;
    }

    public boolean m_20049_(String tag) {
        return this.tags.size() < 1024 && this.tags.add(tag);
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    // state flags

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) {
        return this.m_213877_() || this.invulnerable && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_);
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public ItemStack getPickedResult(HitResult target) {
        return ItemStack.f_41583_;
    }

    /**
     * Every entity shares one set built without a registry; the game asks the entity's level for
     * its damage sources.
     */
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean m_20145_() {
        return this.invisible;
    }

    /**
     * Ignores the viewer; in the game a spectator always sees the entity, and so does a teammate
     * when the team may see invisible friends.
     */
    public boolean m_20177_(Player player) {
        return this.invisible;
    }

    public boolean m_6144_() {
        return this.shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20142_() {
        return this.sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Counts fire ticks only; the game's test is also false for a fire-immune entity, and on a
     * client it follows the synched burning flag.
     */
    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    /**
     * No fire-protection reduction: for a living entity the game first lowers the ticks by its
     * armour's Fire Protection. Here 8 seconds gives 160 ticks, and the count only rises.
     */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (this.remainingFireTicks < ticks) {
            this.remainingFireTicks = ticks;
        }
    }

    /**
     * Unlike the game, the angles are not wrapped, the head is not turned and the previous
     * rotations are kept. A target 1 west and 0.01 north gives a yaw near -269.4, which the game
     * wraps to about 90.6.
     */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.m_90377_(this);
        double dx = target.f_82479_ - from.f_82479_;
        double dy = target.f_82480_ - from.f_82480_;
        double dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.m_146926_((float) -(Math.atan2(dy, horizontal) * (180.0D / Math.PI)));
        this.m_146922_((float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F);
    }

    public boolean m_6047_() {
        return this.m_6144_();
    }

    public boolean m_6069_() {
        return false;
    }

    public boolean m_5842_() {
        return false;
    }

    public int m_20146_() {
        return this.airSupply;
    }

    public void m_20301_(int airSupply) {
        this.airSupply = airSupply;
    }

    public int m_6062_() {
        return 300;
    }

    public float m_6143_() {
        return 0.0F;
    }

    public boolean shouldRiderSit() {
        return true;
    }

    public MobCategory getClassification(boolean forSpawnCount) {
        return this.type == null ? MobCategory.MISC : this.type.m_20674_();
    }

    public boolean canRiderInteract() {
        return false;
    }

    /**
     * Returns the motion unchanged; the game shortens it so the moving box stops at each collision
     * shape.
     */
    public static Vec3 m_198894_(@Nullable Entity entity, Vec3 motion, AABB box, Level level, List<VoxelShape> shapes) {
        return motion;
    }

    public boolean m_146890_() {
        return false;
    }

    public void m_246865_(Vec3 motion) {
        this.m_20256_(this.m_20184_().m_82549_(motion));
    }

    public final float m_20236_(Pose pose) {
        return this.m_6972_(pose).f_20378_ * 0.85F;
    }

    public void m_6089_() {
        this.m_146870_();
    }

    public boolean m_5830_() {
        return false;
    }

    public boolean m_20229_(double dx, double dy, double dz) {
        return true;
    }

    public ChunkPos m_146902_() {
        return new ChunkPos(this.blockPosition);
    }

    public void m_19920_(float amount, Vec3 relative) {
        double length = relative.m_82556_();
        if (length < 1.0E-7D) {
            return;
        }
        Vec3 input = (length > 1.0D ? relative.m_82541_() : relative).m_82490_(amount);
        float sin = (float) Math.sin(this.f_19857_ * ((float) Math.PI / 180F));
        float cos = (float) Math.cos(this.f_19857_ * ((float) Math.PI / 180F));
        this.m_20256_(this.m_20184_().m_82549_(new Vec3(input.f_82479_ * cos - input.f_82481_ * sin, input.f_82480_, input.f_82481_ * cos + input.f_82479_ * sin)));
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    /**
     * Does nothing; in the game lightning sets an entity that is not burning alight for 8 seconds
     * and hurts it for 5.
     */
    public void m_8038_(ServerLevel level, LightningBolt bolt) {
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return this.m_20182_();
    }

    @Nullable
    public Entity m_5489_(ServerLevel destination) {
        // Just moves this same entity; the game copies it into a new entity in the destination,
        // removes this one as changed dimension and returns the copy.
        this.f_19853_ = destination;
        return this;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public boolean m_20069_() {
        return false;
    }

    public boolean m_20077_() {
        return false;
    }

    public boolean m_5825_() {
        return this.type != null && this.type.m_20672_();
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * True whenever the entity is not invulnerable to the source; the game's base method marks it
     * hurt but returns false.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        return !this.m_6673_(source);
    }

    // lifecycle

    /** Minecraft's checkDespawn, which the server level runs before each entity's tick; only mobs despawn. */
    public void m_6043_() {
    }

    public void m_8119_() {
        this.m_6075_();
    }

    /**
     * The game's base tick also hurts a burning entity every 20 ticks, handles portals, fluids and
     * freezing, and discards an entity far below the world.
     */
    public void m_6075_() {
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.f_19859_ = this.f_19857_;
        this.f_19860_ = this.f_19858_;
        this.f_19797_++;
        if (this.remainingFireTicks > 0) {
            this.remainingFireTicks--;
        }
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        // A later reason always replaces the first, so KILLED followed by UNLOADED_TO_CHUNK
        // becomes savable. The game keeps the first reason and dismounts only for a destroying
        // one.
        this.removalReason = reason;
        this.m_20153_();
        if (this.vehicle != null) {
            this.m_8127_();
        }
        if (this.f_19853_ != null) {
            this.f_19853_.removeEntity(this);
        }
    }

    /** Marks the entity removed and takes it out of its level, without what remove does besides (as a client does). */
    public void m_142467_(RemovalReason reason) {
        this.removalReason = reason;
        if (this.f_19853_ != null) {
            this.f_19853_.removeEntity(this);
        }
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() {
        this.m_142687_(RemovalReason.KILLED);
    }

    public void onRemovedFromWorld() {
    }

    public void onAddedToWorld() {
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        if (pos.size() == 3) {
            this.m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        }
        ListTag motion = tag.m_128437_("Motion", 6);
        if (motion.size() == 3) {
            // Motion is loaded as stored; the game loads any component over 10 in size as 0, so a
            // stored 12.5 becomes 0 there.
            this.m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        }
        ListTag rotation = tag.m_128437_("Rotation", 5);
        if (rotation.size() == 2) {
            this.m_146922_(rotation.m_128775_(0));
            this.m_146926_(rotation.m_128775_(1));
            this.f_19859_ = this.f_19857_;
            this.f_19860_ = this.f_19858_;
        }
        this.f_19861_ = tag.m_128471_("OnGround");
        this.invulnerable = tag.m_128471_("Invulnerable");
        this.airSupply = tag.m_128425_("Air", 99) ? tag.m_128448_("Air") : this.airSupply;
        this.remainingFireTicks = tag.m_128448_("Fire");
        if (tag.m_128403_("UUID")) {
            this.m_20084_(tag.m_128342_("UUID"));
        }
        if (tag.m_128425_("CustomName", 8)) {
            this.m_6593_(Component.Serializer.m_130701_(tag.m_128461_("CustomName")));
        }
        this.m_20340_(tag.m_128471_("CustomNameVisible"));
        this.m_20225_(tag.m_128471_("Silent"));
        this.m_20242_(tag.m_128471_("NoGravity"));
        this.m_146915_(tag.m_128471_("Glowing"));
        if (tag.m_128425_("Tags", 9)) {
            this.tags.clear();
            ListTag list = tag.m_128437_("Tags", 8);
            for (int i = 0; i < list.size(); i++) {
                this.tags.add(list.m_128778_(i));
            }
        }
        if (tag.m_128425_("ForgeData", 10)) {
            this.persistentData = tag.m_128469_("ForgeData");
        }
        this.m_7378_(tag);
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(this.m_20185_()));
        pos.add(DoubleTag.m_128500_(this.m_20186_()));
        pos.add(DoubleTag.m_128500_(this.m_20189_()));
        tag.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.m_128500_(this.deltaMovement.f_82479_));
        motion.add(DoubleTag.m_128500_(this.deltaMovement.f_82480_));
        motion.add(DoubleTag.m_128500_(this.deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(this.f_19857_));
        rotation.add(FloatTag.m_128566_(this.f_19858_));
        tag.m_128365_("Rotation", rotation);
        tag.m_128376_("Air", (short) this.airSupply);
        tag.m_128376_("Fire", (short) this.remainingFireTicks);
        tag.m_128379_("OnGround", this.f_19861_);
        tag.m_128379_("Invulnerable", this.invulnerable);
        tag.m_128362_("UUID", this.f_19820_);
        if (this.m_8077_()) {
            tag.m_128359_("CustomName", Component.Serializer.m_130703_(this.m_7770_()));
        }
        if (this.m_20151_()) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (this.silent) {
            tag.m_128379_("Silent", true);
        }
        if (this.noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (this.glowing) {
            tag.m_128379_("Glowing", true);
        }
        if (!this.tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : this.tags) {
                list.add(StringTag.m_129297_(t));
            }
            tag.m_128365_("Tags", list);
        }
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData);
        }
        // Passengers are not written, where the game nests each savable one in a Passengers list;
        // nor are fall distance and portal cooldown.
        this.m_7380_(tag);
        return tag;
    }

    /** Whether the world saves this entity: not once removed for good, nor as a passenger, nor when a player alone rides it. */
    public boolean m_146747_() {
        if (this.removalReason != null && !this.removalReason.m_146965_()) {
            return false;
        }
        return !this.m_20159_() && (!this.m_20160_() || !(this.passengers.size() == 1 && this.passengers.get(0) instanceof Player));
    }

    /** The id saved with the entity: its type's registry key, none when the type is not saved (players, noSave types). */
    @Nullable
    public String m_20078_() {
        ResourceLocation key = EntityType.m_20613_(this.type);
        return this.type.m_20584_() && key != null ? key.toString() : null;
    }

    /** Writes the entity with its type id, as a chunk saves it; false (nothing written) when it is not saved. */
    public boolean m_20223_(CompoundTag tag) {
        String id = this.m_20078_();
        if (this.m_20159_() || id == null || this.removalReason != null && !this.removalReason.m_146965_()) {
            return false;
        }
        tag.m_128359_("id", id);
        this.m_20240_(tag);
        return true;
    }

    public CompoundTag serializeNBT() {
        return this.m_20240_(new CompoundTag());
    }

    public void deserializeNBT(CompoundTag tag) {
        this.m_20258_(tag);
    }

    // riding

    public List<Entity> m_20197_() {
        return new ArrayList<>(this.passengers);
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_20160_() {
        return !this.passengers.isEmpty();
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    @Nullable
    public Entity m_20202_() {
        return this.vehicle;
    }

    public boolean m_20363_(Entity other) {
        for (Entity passenger : this.passengers) {
            if (passenger.equals(other) || passenger.m_20363_(other)) {
                return true;
            }
        }
        return false;
    }

    public boolean m_20329_(Entity vehicle) {
        return this.m_7998_(vehicle, false);
    }

    /**
     * The force flag is ignored, and only this entity or its current vehicle is refused. The game
     * also refuses a vehicle riding on this entity at any depth, and, unless forced, one it may
     * not ride or that is full.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        if (this.vehicle != null) {
            this.m_8127_();
        }
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        this.passengersChanged();
        return true;
    }

    /**
     * Adds whoever is given; the game throws unless the passenger's vehicle is already this
     * entity, and the remove below throws while it still is.
     */
    protected void m_20348_(Entity passenger) {
        this.passengers.add(passenger);
    }

    protected void m_20351_(Entity passenger) {
        this.passengers.remove(passenger);
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.m_20351_(this);
            this.passengersChanged();
        }
    }

    // A server entity got on or off: the client's copies follow, as the set-passengers packet makes them.
    private void passengersChanged() {
        if (this.f_19853_ instanceof ServerLevel level) {
            LocalNetwork.vehicleChanged(level, this);
        }
    }

    public void m_20153_() {
        for (Entity passenger : new ArrayList<>(this.passengers)) {
            passenger.m_8127_();
        }
    }

    public void m_7332_(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            moveFunction.m_20372_(passenger, this.m_20185_(), this.m_20186_() + this.m_6048_() + passenger.m_6049_(), this.m_20189_());
        }
    }

    public double m_6048_() {
        return this.f_19815_.f_20378_ * 0.75D;
    }

    public float m_6049_(Entity vehicle) {
        return 0.0F;
    }

    public double m_6049_() {
        return 0.0D;
    }

    // drops

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        return this.m_5552_(new ItemStack(item), (float) yOffset);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        // No pickup delay is set, so the drop can be picked up at once; the game gives it the
        // default ten-tick delay.
        if (stack.m_41619_() || this.f_19853_ == null || this.f_19853_.m_5776_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_() + yOffset, this.m_20189_(), stack);
        this.f_19853_.m_7967_(item);
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Entity e && e.id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "['" + this.m_7755_().getString() + "'/" + this.id + ", x=" + this.m_20185_() + ", y=" + this.m_20186_() + ", z=" + this.m_20189_() + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() {
            return this.save;
        }
    }
}
