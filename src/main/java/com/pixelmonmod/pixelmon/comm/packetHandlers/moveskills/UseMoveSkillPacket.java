package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player's sent-out Pokémon (the selected party slot) uses a move skill: on nothing, on an
 * entity (by id, with the kind of target), or on a block face. The skill must be one the Pokémon
 * has and off cooldown (and not a destructive one the config turns off); the Pokémon goes to its
 * target and uses the skill once in range.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UseMoveSkillPacket extends AbstractPixelmonPacket {
    /** The skills that break or burn things, which the external moves config may turn off. */
    private static final List<String> DESTRUCTIVE = List.of("cut", "dig", "explode", "ignite", "rock_smash", "lightning");
    /**
     * The slot is sent as a single byte and read back signed, so only -128 to 127 survive the
     * trip.
     */
    private int slot;
    private String moveSkillID;
    private MoveSkill.TargetType targetType = MoveSkill.TargetType.NOTHING;
    /**
     * This stays -1 when the target is not an entity.
     */
    private int entityId = -1;
    @Nullable
    private BlockPos pos;
    @Nullable
    private Direction side;

    public UseMoveSkillPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UseMoveSkillPacket(int slot, MoveSkill moveSkill) {
        this();
        this.slot = slot;
        this.moveSkillID = moveSkill.id();
    }

    public UseMoveSkillPacket(int slot, MoveSkill moveSkill, int entityId, MoveSkill.TargetType targetType) {
        this(slot, moveSkill);
        this.entityId = entityId;
        this.targetType = targetType;
    }

    /**
     * A block target always sets BLOCK; the handler still checks that the skill accepts that
     * target type.
     */
    public UseMoveSkillPacket(int slot, MoveSkill moveSkill, BlockPos pos, Direction side) {
        this(slot, moveSkill);
        this.pos = pos;
        this.side = side;
        this.targetType = MoveSkill.TargetType.BLOCK;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
        buffer.m_130070_(this.moveSkillID);
        buffer.m_130068_(this.targetType);
        buffer.writeInt(this.entityId);
        // pos and side are null for targets that are not blocks; decode reads them back in this
        // same order.
        buffer.m_236821_(this.pos, FriendlyByteBuf::m_130064_);
        buffer.m_236821_(this.side, FriendlyByteBuf::m_130068_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        this.moveSkillID = buffer.m_130277_();
        this.targetType = buffer.m_130066_(MoveSkill.TargetType.class);
        this.entityId = buffer.readInt();
        this.pos = buffer.m_236868_(FriendlyByteBuf::m_130135_);
        this.side = buffer.m_236868_(buf -> buf.m_130066_(Direction.class));
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // No move skill can be used while the sender is in a battle.
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.get(this.slot);
        MoveSkill moveSkill = MoveSkill.getMoveSkillByID(this.moveSkillID);
        // Every check uses the server's own data: the Pokémon in the slot, the skill by id, the
        // target type, that the Pokémon has the skill, its cooldown and the destructive-skill
        // config. Any failure drops the packet silently.
        if (pokemon == null || moveSkill == null || !moveSkill.hasTargetType(this.targetType) || !moveSkill.hasMoveSkill(pokemon)
                || pokemon.isMoveSkillCoolingDown(moveSkill)
                || !PixelmonConfigProxy.getExternalMoves().isAllowDestructiveExternalMoves() && DESTRUCTIVE.contains(moveSkill.id())) {
            return;
        }
        Optional<PixelmonEntity> user = pokemon.getPixelmonEntity();
        // The Pokémon has to be out in the world; one that is not sent out does nothing.
        if (user.isEmpty()) {
            return;
        }
        PixelmonEntity pixelmon = user.get();
        switch (this.targetType) {
            case BLOCK:
                // A BLOCK target that arrives without a position is ignored.
                if (this.pos == null) {
                    return;
                }
                // The Pokémon walks to the block and uses the skill there (MoveTowardsBlockGoal).
                pixelmon.skillId = moveSkill.id();
                pixelmon.targetX = this.pos.m_123341_();
                pixelmon.targetY = this.pos.m_123342_();
                pixelmon.targetZ = this.pos.m_123343_();
                pixelmon.targetSide = this.side;
                break;
            case POKEMON:
            case PLAYER:
            case MISC_ENTITY:
                // The Pokémon goes for the entity and uses the skill when in range (ExecuteActionGoal).
                Entity target = player.m_9236_().m_6815_(this.entityId);
                // A missing entity fails the instanceof check as well, so only a living entity
                // other than the user can be a target.
                if (!(target instanceof LivingEntity) || target == pixelmon) {
                    return;
                }
                pixelmon.skillId = moveSkill.id();
                pixelmon.m_6710_((LivingEntity) target);
                break;
            default:
                // NOTHING, and any other type, takes effect at once with no target and no
                // approach.
                moveSkill.onUsed(pixelmon, null, this.targetType);
                break;
        }
    }
}
