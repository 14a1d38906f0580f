/*
 * Sends the data a client needs to draw one attack's particle effect between two points in a
 * battle. The server fills the packet from either a live attack animation or explicit positions,
 * and encode and decode must keep the same field order. On the client, the handler skips packets
 * whose dimension differs from the level being shown. Otherwise it primes the effect with the
 * attack, power and element before asking it to build its particle system.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PlayBattleParticleSystemPacket extends AbstractPixelmonPacket {

    /**
     * Null after decode when the sender had no effect or no effect enum; the handler then does
     * nothing.
     */
    private AttackAnimationData effect;
    private ImmutableAttack immutableAttack;
    private ResourceLocation dimension;
    private int power;
    /**
     * An enum ordinal that the client turns back with Element.values(), so sender and receiver
     * need the same constant order.
     */
    private byte effectiveType;
    private int accuracy;
    private float startX, startY, startZ, endX, endY, endZ;
    /**
     * The start and end ids go to createSystem next to the coordinates, so the client gets both an
     * id and a fallback position for each end.
     */
    private int startID;
    private int endID;

    public PlayBattleParticleSystemPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }
    public PlayBattleParticleSystemPacket(AttackAnimation animation,
                                          Attack attack,
                                          AttackAnimationData effect,
                                          boolean groundedStartPosition,
                                          boolean groundedEndPosition) {
        super(PacketDirection.PLAY_CLIENT);
        // The dimension id is sent so the client can skip effects meant for another level.
        this.dimension = animation.dimension.m_135782_();

        startID = animation.startID;
        // When the user has no entity, the stored userPos array gives the start point; otherwise
        // the entity's current coordinates are read.
        startX = animation.user.entity == null ? animation.userPos[0] : (float)animation.user.entity.m_20185_();
        // The grounded flag picks between two entity heights: the plain Y reading when true,
        // getYCentre when false.
        startY = animation.user.entity == null ? animation.userPos[1] : groundedStartPosition ? (float)animation.user.entity.m_20186_() : (float)animation.user.entity.getYCentre();
        startZ = animation.user.entity == null ? animation.userPos[2] : (float)animation.user.entity.m_20189_();

        endID = animation.endID;
        endX = animation.target.entity == null ? animation.targetPos[0] : (float)animation.target.entity.m_20185_();
        endY = animation.target.entity == null ? animation.targetPos[1] : groundedEndPosition ? (float)animation.target.entity.m_20186_() : (float)animation.target.entity.getYCentre();
        endZ = animation.target.entity == null ? animation.targetPos[2] : (float)animation.target.entity.m_20189_();

        // Status moves always send a power of 50; for example, a status attack with movePower 0
        // still reaches the client as 50.
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.movePower;
        this.effectiveType = (byte) animation.effectiveType.ordinal();
        this.accuracy = attack.moveAccuracy;
        this.effect = effect;
        this.immutableAttack = attack.getMove();
    }

    public PlayBattleParticleSystemPacket(Level world, AttackAnimationData effect, ImmutableAttack attack,
                                          int startID, Vec3 startPos, int endID, Vec3 endPos) {
        super(PacketDirection.PLAY_CLIENT);
        this.dimension = world.m_46472_().m_135782_();

        this.startID = startID;
        this.startX = (float) startPos.f_82479_;
        this.startY = (float) startPos.f_82480_;
        this.startZ = (float) startPos.f_82481_;

        this.endID = endID;
        this.endX = (float) endPos.f_82479_;
        this.endY = (float) endPos.f_82480_;
        this.endZ = (float) endPos.f_82481_;

        // This mirrors the animation constructor but takes power, element and accuracy from the
        // immutable attack's base values.
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.getBasePower();
        this.effectiveType = (byte) attack.getAttackType().ordinal();
        this.accuracy = attack.getAccuracy();
        this.effect = effect;
        this.immutableAttack = attack;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.dimension = buffer.m_130281_();
        // Power and accuracy travel as shorts, so only values in the short range arrive unchanged;
        // 40000 would read back as -25536.
        power = buffer.readShort();
        effectiveType = buffer.readByte();
        accuracy = buffer.readShort();
        startX = buffer.readFloat();
        startY = buffer.readFloat();
        startZ = buffer.readFloat();
        endX = buffer.readFloat();
        endY = buffer.readFloat();
        endZ = buffer.readFloat();
        startID = buffer.readInt();
        endID = buffer.readInt();

        // The optional effect is sent as a flag, then its type ordinal, then whatever that effect
        // type writes for itself.
        if (buffer.readBoolean()) {
            effect = EffectType.values()[buffer.readByte()].getDataSupplier().get().readFromByteBuffer(buffer);
        }

        // The attack is found again by the name that encode writes last.
        this.immutableAttack = AttackRegistry.getAttackBase(buffer.m_130277_()).get();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(dimension);
        buffer.writeShort(power);
        buffer.writeByte(effectiveType);
        buffer.writeShort(accuracy);
        buffer.writeFloat(startX);
        buffer.writeFloat(startY);
        buffer.writeFloat(startZ);
        buffer.writeFloat(endX);
        buffer.writeFloat(endY);
        buffer.writeFloat(endZ);
        buffer.writeInt(startID);
        buffer.writeInt(endID);
        // The flag is true only when both the effect and its enum are present, which matches the
        // guard on the next line.
        buffer.writeBoolean(effect != null && effect.getEffectEnum() != null);
        if (effect != null && effect.getEffectEnum() != null) {
            buffer.writeByte(effect.getEffectEnum().ordinal());
            effect.writeToByteBuffer(buffer);
        }
        buffer.m_130070_(immutableAttack.getAttackName());
    }

	@Override
	@OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (effect == null) return;
        // Only the level the client is currently showing gets the effect.
        if (Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().equals(dimension)) {
            // Initialise the attack with data from the packet
            effect.initFromAttack(immutableAttack, power, Element.values()[effectiveType]);
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_.m_46472_().m_135782_().equals(dimension)) {
				// Positions are passed as three-float arrays in x, y, z order.
				effect.createSystem(mc,
                        startID, new float[]{ startX, startY, startZ },
                        endID, new float[]{ endX, endY, endZ });
            }
        }
    }
}
