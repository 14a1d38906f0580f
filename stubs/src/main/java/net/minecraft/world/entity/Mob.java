// Stand-in for Minecraft's Mob: working AI step (each server tick the target and goal selectors run, then the
// navigation, the mob's own AI step and the move control, then, not ridden, its travel; the mob gets its goals in m_8099_) and despawning far from
// the players; the rest is plain.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import javax.annotation.Nullable;
import java.util.EnumMap;
import java.util.Map;

public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    @Nullable
    private LivingEntity target;
    private final Sensing sensing = new Sensing(this);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.m_5776_()) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return this.f_21344_;
    }

    public LookControl m_21563_() {
        return this.f_21365_;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    /**
     * Always false here; Minecraft's is true while a leash holder is set.
     */
    public boolean m_21523_() {
        return false;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    public float m_21439_(BlockPathTypes type) {
        return this.pathfindingMalus.getOrDefault(type, 0.0F);
    }

    public int m_8132_() {
        return 40;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_21532_() {
        return this.persistenceRequired;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    /**
     * As Minecraft's: a mob not made persistent is removed once the nearest player is farther than its category's
     * despawn distance and it may be removed that far away (m_6785_). The random despawn of idle mobs is left out.
     */
    @Override
    public void m_6043_() {
        if (this.persistenceRequired) {
            return;
        }
        Player player = this.m_9236_().m_45930_(this, -1.0D);
        if (player != null) {
            double distance = player.m_20280_(this);
            int despawn = this.getClassification(false).getDespawnDistance();
            if (distance > (double) despawn * despawn && this.m_6785_(distance)) {
                this.m_146870_();
            }
        }
    }

    public boolean m_21525_() {
        return this.noAi;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
    }

    /**
     * Unlike Minecraft's, an enemy mob may be leashed too.
     */
    public boolean m_6573_(Player player) {
        return !this.m_21523_();
    }

    protected void m_8024_() {
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().m_5776_() && !this.noAi && this.m_6084_()) {
            this.m_6140_();
            // Not ridden, it travels by its own input (the game's aiStep), so its motion moves it.
            if (this.m_6688_() == null) {
                this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
            }
        }
    }

    /**
     * The server's AI step: every other tick the selectors take a full turn (goals stop, start and tick), in between
     * only the goals that ask for it tick; then the navigation sets where to go and the move control goes a step.
     */
    protected void m_6140_() {
        if ((this.f_19797_ + this.m_19879_()) % 2 != 0 && this.f_19797_ > 1) {
            this.f_21346_.m_186081_(false);
            this.f_21345_.m_186081_(false);
        } else {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
        }
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult m_21499_(Player player, InteractionHand hand) {
        return this.m_6071_(player, hand);
    }

    /**
     * Unlike Minecraft's, no leash or name tag handling comes before the mob's own interaction.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return this.m_21499_(player, hand);
    }
}
