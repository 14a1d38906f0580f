// Stand-in for Minecraft's client LocalPlayer: plain (the client's own player: its connection and movement input; it walks, jumps and sneaks by the movement keys, and its movement, look and sneaking are sent to the server, riding its look and movement input; closing a menu is sent to the server; respawning is asked of the server; other actions that would send packets do nothing here).
package net.minecraft.client.player;

import javax.annotation.Nullable;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.LocalNetwork;

public class LocalPlayer extends AbstractClientPlayer {
    /** Blocks a tick on foot: the game's 4.3 blocks a second. */
    private static final float WALKING_PACE = 0.2158F;
    public final ClientPacketListener f_108617_;
    private final StatsCounter stats;
    private final ClientRecipeBook recipeBook;
    protected final Minecraft f_108619_;
    public Input f_108618_ = new Input();
    private boolean wasShiftKeyDown;
    private int teleport;
    private Vec3 lastSent = Vec3.f_82478_;
    private boolean lastOnGround = true;
    private float lastYRot;
    private float lastXRot;

    /**
     * The last two flags are ignored here; the game keeps them as the sneak and sprint states last
     * sent.
     */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, @Nullable StatsCounter stats, @Nullable ClientRecipeBook recipeBook, boolean wasShiftKeyDown, boolean wasSprinting) {
        super(level, minecraft.m_294346_());
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
        this.stats = stats;
        this.recipeBook = recipeBook != null ? recipeBook : new ClientRecipeBook();
        this.m_6853_(true);
    }

    /** The respawn button: the server is asked to respawn the player. */
    public void m_7583_() {
        LocalNetwork.respawn();
    }

    /** The server put the player here (a teleport): it stands and looks there, and what it sends from now on answers that teleport. */
    public void teleported(double x, double y, double z, float yRot, float xRot, int teleport) {
        this.m_7678_(x, y, z, yRot, xRot);
        this.m_20256_(Vec3.f_82478_);
        this.m_6853_(true);
        this.teleport = teleport;
        this.lastSent = this.m_20182_();
        this.lastOnGround = true;
        this.lastYRot = yRot;
        this.lastXRot = xRot;
    }

    /** The client's tick of its player; then what changed is sent to the server: the sneak key, and the position. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        boolean shiftKeyDown = this.m_6144_();
        if (shiftKeyDown != this.wasShiftKeyDown) {
            // The player-command packet.
            LocalNetwork.sendToServer(listener -> listener.handleShiftKey(shiftKeyDown));
            this.wasShiftKeyDown = shiftKeyDown;
        }
        this.sendPosition();
    }

    /**
     * The position, look and ground flag reach the server when one of them changed (the move-player packet); riding, the
     * look and the movement input reach it each tick instead (the game's rotation and player-input packets).
     */
    public void sendPosition() {
        if (this.m_20159_()) {
            float yRot = this.m_146908_();
            float xRot = this.m_146909_();
            float strafe = this.f_20900_;
            float forward = this.f_20902_;
            LocalNetwork.sendToServer(listener -> listener.handlePlayerInput(yRot, xRot, strafe, forward));
        }
        // Sent on any change and never as a reminder; the game skips tiny moves and resends at
        // least every 20 ticks.
        if (!this.m_20159_() && (!this.m_20182_().equals(this.lastSent) || this.m_20096_() != this.lastOnGround
                || this.m_146908_() != this.lastYRot || this.m_146909_() != this.lastXRot)) {
            int teleport = this.teleport;
            Vec3 at = this.m_20182_();
            float yRot = this.m_146908_();
            float xRot = this.m_146909_();
            boolean onGround = this.m_20096_();
            LocalNetwork.sendToServer(listener -> listener.handleMovePlayer(teleport, at.f_82479_, at.f_82480_, at.f_82481_, yRot, xRot, onGround));
            this.lastSent = at;
            this.lastOnGround = onGround;
            this.lastYRot = yRot;
            this.lastXRot = xRot;
        }
    }

    /**
     * The movement keys make the input (sneaking slows it), which Forge's MovementInputUpdateEvent may change, and the
     * player's strafe and forward movement; then, when not riding, the player walks where it faces at the game's walking
     * pace, and jumps from the ground: up and back down onto the block under it. Nothing else makes it fall here, and it
     * walks through walls.
     */
    @Override
    public void m_8107_() {
        Options options = this.f_108619_.f_91066_;
        Input input = this.f_108618_;
        input.f_108568_ = options.f_92085_.m_90857_();
        input.f_108569_ = options.f_92087_.m_90857_();
        input.f_108570_ = options.f_92086_.m_90857_();
        input.f_108571_ = options.f_92088_.m_90857_();
        input.f_108567_ = input.f_108568_ == input.f_108569_ ? 0.0F : input.f_108568_ ? 1.0F : -1.0F;
        input.f_108566_ = input.f_108570_ == input.f_108571_ ? 0.0F : input.f_108570_ ? 1.0F : -1.0F;
        input.f_108572_ = options.f_92089_.m_90857_();
        input.f_108573_ = options.f_92090_.m_90857_();
        // Always 0.3 here, and using an item does not slow the player; the game adds Swift Sneak
        // and multiplies by 0.2 while an item is used.
        if (input.f_108573_) {
            input.f_108566_ *= 0.3F;
            input.f_108567_ *= 0.3F;
        }
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
        this.m_20260_(input.f_108573_);
        this.f_20900_ = input.f_108566_;
        this.f_20902_ = input.f_108567_;
        super.m_8107_();
        if (this.m_20159_()) {
            return;
        }
        if (input.f_108572_ && this.m_20096_()) {
            this.m_6135_();
            this.m_6853_(false);
        }
        double fall = this.m_20184_().f_82480_;
        this.m_20334_(0.0D, fall, 0.0D);
        this.m_19920_(WALKING_PACE, new Vec3(input.f_108566_, 0.0D, input.f_108567_));
        Vec3 motion = this.m_20184_();
        double y = this.m_20186_() + fall;
        if (fall < 0.0D) {
            BlockPos below = BlockPos.m_274561_(this.m_20185_() + motion.f_82479_, y, this.m_20189_() + motion.f_82481_);
            VoxelShape shape = this.f_19853_.m_8055_(below).m_60812_(this.f_19853_, below);
            if (!shape.m_83281_() && y < below.m_123342_() + shape.m_83297_(Direction.Axis.Y)) {
                y = below.m_123342_() + shape.m_83297_(Direction.Axis.Y);
                this.m_6853_(true);
            }
        }
        this.m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, y - this.m_20186_(), motion.f_82481_));
        this.m_20334_(0.0D, this.m_20096_() ? 0.0D : (fall - 0.08D) * 0.98D, 0.0D);
    }

    /** Closes the open menu and its screen; the server is told, and closes its menu of the same id. */
    @Override
    public void m_6915_() {
        LocalNetwork.containerClosed(this.f_36096_.f_38840_);
        this.clientSideCloseContainer();
    }

    /** The server closed the menu: only the client's side closes. */
    public void clientSideCloseContainer() {
        super.m_6915_();
        this.f_108619_.m_91152_(null);
    }

    public ClientRecipeBook m_108631_() {
        return this.recipeBook;
    }
}
