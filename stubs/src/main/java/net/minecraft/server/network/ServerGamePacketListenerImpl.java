// Stand-in for Minecraft's ServerGamePacketListenerImpl: working (a player's game connection; what is sent goes to the connection; teleports reach the client; the client's movement, a rider's input, sneaking, use of an entity, a block or an item, attack and block breaking are handled as the game does).
package net.minecraft.server.network;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.network.LocalNetwork;

public class ServerGamePacketListenerImpl implements PacketListener
{
    protected final MinecraftServer f_9745_;
    public final Connection f_9742_;
    public ServerPlayer f_9743_;
    private int teleports;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player)
    {
        this.f_9745_ = server;
        this.f_9742_ = connection;
        this.f_9743_ = player;
        player.f_8906_ = this;
        connection.m_129505_(this);
    }

    public void m_9829_(Packet<?> packet)
    {
        this.f_9742_.m_129512_(packet);
    }

    public void m_141995_(Packet<?> packet)
    {
        this.m_9829_(packet);
    }

    public void send(Packet<?> packet)
    {
        this.m_9829_(packet);
    }

    public void m_9942_(Component reason)
    {
        this.f_9742_.m_129507_(reason);
    }

    public ServerPlayer m_142253_()
    {
        return this.f_9743_;
    }

    public Connection getConnection()
    {
        return this.f_9742_;
    }

    // ---- what the player's client sends of its movement, use and attack ----

    /**
     * The client's use of an entity with the hand (at a point relative to the entity: Forge's EntityInteractSpecific,
     * then the entity's interactAt; else Player.interactOn), or its attack (no hand), within reach of the player.
     */
    public void handleInteract(int entityId, @Nullable InteractionHand hand, @Nullable Vec3 location)
    {
        Entity entity = this.f_9743_.m_284548_().m_6815_(entityId);
        if (entity == null || !this.f_9743_.canReach(entity, 3.0D))
        {
            return;
        }
        if (hand == null)
        {
            // An attack on an item or on oneself is silently ignored here, whereas Minecraft
            // disconnects the player.
            if (!(entity instanceof ItemEntity) && entity != this.f_9743_)
            {
                this.f_9743_.m_5706_(entity);
            }
        }
        else if (location == null)
        {
            this.f_9743_.m_36157_(entity, hand);
        }
        else if (ForgeHooks.onInteractEntityAt(this.f_9743_, entity, location, hand) == null)
        {
            entity.m_7111_(this.f_9743_, location, hand);
        }
    }

    /** The client's use of the hand on a block face within reach; the client then gets that block and the one beside the face. */
    public void handleUseItemOn(InteractionHand hand, BlockHitResult hit)
    {
        ServerLevel level = this.f_9743_.m_284548_();
        BlockPos pos = hit.m_82425_();
        if (this.f_9743_.canReach(pos, 1.5D))
        {
            this.f_9743_.f_8941_.useItemOn(this.f_9743_, level, this.f_9743_.m_21120_(hand), hand, hit);
        }
        LocalNetwork.blockChanged(level, pos);
        LocalNetwork.blockChanged(level, pos.m_121945_(hit.m_82434_()));
    }

    public void handleUseItem(InteractionHand hand)
    {
        ItemStack stack = this.f_9743_.m_21120_(hand);
        if (!stack.m_41619_())
        {
            this.f_9743_.f_8941_.useItem(this.f_9743_, this.f_9743_.m_284548_(), stack, hand);
        }
    }

    /** Letting go of an item in use, or breaking a block (the client then gets the block as it is). */
    public void handlePlayerAction(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction face)
    {
        if (action == ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM)
        {
            this.f_9743_.m_5810_();
            return;
        }
        this.f_9743_.f_8941_.handleBlockBreakAction(pos, action, face);
        LocalNetwork.blockChanged(this.f_9743_.m_284548_(), pos);
    }

    /**
     * Teleports the player, as the game's teleport: the player stands there (nothing falls here), its client is told and
     * stands there too, and movement the client sent before it heard of the teleport is dropped.
     */
    public void m_9774_(double x, double y, double z, float yRot, float xRot)
    {
        this.f_9743_.m_7678_(x, y, z, yRot, xRot);
        this.f_9743_.m_6853_(true);
        LocalNetwork.playerTeleported(this.f_9743_, ++this.teleports);
    }

    /**
     * The client's movement as the server takes it (the game's move-player packet): leaving the ground upwards is the
     * player's jump (a jump that took the player elsewhere ends it there), then the player moves to where the client is,
     * and the blocks it is then inside are told so.
     */
    public void handleMovePlayer(int teleport, double x, double y, double z, float yRot, float xRot, boolean onGround)
    {
        ServerPlayer player = this.f_9743_;
        if (teleport != this.teleports || player.m_5803_())
        {
            return;
        }
        Vec3 from = player.m_20182_();
        if (player.m_20096_() && !onGround && y > from.f_82480_)
        {
            player.m_6135_();
            if (!player.m_20182_().equals(from))
            {
                return;
            }
        }
        player.m_146922_(yRot);
        player.m_146926_(xRot);
        player.m_6853_(onGround);
        // The move is not checked for speed or for ending up elsewhere, unlike Minecraft, which
        // can send the player back.
        player.m_6478_(MoverType.PLAYER, new Vec3(x - from.f_82479_, y - from.f_82480_, z - from.f_82481_));
    }

    /** A riding player's look and movement input (the game's rotation and player-input packets): its vehicle moves by them. */
    public void handlePlayerInput(float yRot, float xRot, float strafe, float forward)
    {
        this.f_9743_.m_146922_(yRot);
        this.f_9743_.m_146926_(xRot);
        this.f_9743_.f_20900_ = strafe;
        this.f_9743_.f_20902_ = forward;
    }

    /** The client's sneak key pressed or released (the game's player-command packet). */
    public void handleShiftKey(boolean down)
    {
        this.f_9743_.m_20260_(down);
    }

    @Override
    public void m_7026_(Component reason)
    {
        // This only removes the player from the list; Minecraft also announces that the player
        // left.
        this.f_9745_.m_6846_().m_11286_(this.f_9743_);
    }
}
