/*
 * Carries what a client needs to play a move's particle animation: the dimension, start and end
 * points with their IDs, power, an element ordinal, accuracy, optional effect data and the move
 * name. The server builds it either from a running attack animation or from a level, two vectors
 * and an immutable attack. encode writes the fields in a fixed order, and decode reads them back
 * in that same order. On the client, handlePacket plays the effect only when the player's current
 * dimension matches the one sent.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** Following is what are sent to each relevant player to animate the move. */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PlayBattleParticleSystemPacket extends AbstractPixelmonPacket {
    /**
     * Optional; when it is null, no effect bytes are sent and the client returns without playing
     * anything.
     */
    private AttackAnimationData effect;
    private ImmutableAttack immutableAttack;
    private ResourceLocation dimension;
    private int power;
    /**
     * Sent as an ordinal byte and turned back into an Element on the client, so it must be a valid
     * index into Element.values().
     */
    private byte effectiveType;
    private int accuracy;
    private float startX, startY, startZ, endX, endY, endZ;
    private int startID, endID;

    public PlayBattleParticleSystemPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    /**
     * Each end point comes from the live entity when there is one, otherwise from the position
     * array stored on the animation. The grounded flags affect only Y: when set, they pick the
     * entity's other Y call instead of getYCentre.
     */
    public PlayBattleParticleSystemPacket(AttackAnimation animation, Attack attack, AttackAnimationData effect, boolean groundedStartPosition, boolean groundedEndPosition) {
        super(PacketDirection.PLAY_CLIENT);
        this.dimension = animation.dimension.m_135782_();
        this.startID = animation.startID;
        this.startX = animation.user.entity == null ? animation.userPos[0] : (float)animation.user.entity.m_20185_();
        this.startY = animation.user.entity == null ? animation.userPos[1] : (groundedStartPosition ? (float) animation.user.entity.m_20186_() : (float)animation.user.entity.getYCentre());
        this.startZ = animation.user.entity == null ? animation.userPos[2] : (float)animation.user.entity.m_20189_();
        this.endID = animation.endID;
        this.endX = animation.target.entity == null ? animation.targetPos[0] : (float)animation.target.entity.m_20185_();
        this.endY = animation.target.entity == null ? animation.targetPos[1] : (groundedEndPosition ? (float) animation.target.entity.m_20186_() : (float)animation.target.entity.getYCentre());
        this.endZ = animation.target.entity == null ? animation.targetPos[2] : (float)animation.target.entity.m_20189_();
        // Status moves always send 50 as power, whatever their movePower; every other category
        // sends movePower.
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.movePower;
        this.effectiveType = (byte) animation.effectiveType.ordinal();
        this.accuracy = attack.moveAccuracy;
        this.effect = effect;
        this.immutableAttack = attack.getMove();
    }

    /**
     * Builds the packet without an animation: the coordinates come straight from the two vectors,
     * and power, type and accuracy come from the immutable attack.
     */
    public PlayBattleParticleSystemPacket(Level world, AttackAnimationData effect, ImmutableAttack attack, int startID, Vec3 start, int endID, Vec3 end) {
        super(PacketDirection.PLAY_CLIENT);
        this.dimension = world.m_46472_().m_135782_();
        this.startID = startID;
        this.startX = (float)start.f_82479_;
        this.startY = (float)start.f_82480_;
        this.startZ = (float)start.f_82481_;
        this.endID = endID;
        this.endX = (float)end.f_82479_;
        this.endY = (float)end.f_82480_;
        this.endZ = (float)end.f_82481_;
        // Same rule as the other constructor: status moves send 50, and other moves send their
        // base power.
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.getBasePower();
        this.effectiveType = (byte)attack.getAttackType().ordinal();
        this.accuracy = attack.getAccuracy();
        this.effect = effect;
        this.immutableAttack = attack;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        // The read order must match encode field by field; if one side changes without the other,
        // every later field is read from the wrong bytes.
        dimension = buf.m_130281_();
        // Power and accuracy travel as shorts and are widened back into int fields.
        power = buf.readShort();
        effectiveType = buf.readByte();
        accuracy = buf.readShort();
        startX = buf.readFloat();
        startY = buf.readFloat();
        startZ = buf.readFloat();
        endX = buf.readFloat();
        endY = buf.readFloat();
        endZ = buf.readFloat();
        startID = buf.readInt();
        endID = buf.readInt();
        // The flag says whether effect bytes follow. The next byte is an EffectType ordinal, and
        // its supplier makes a fresh data object that then reads its own fields from the buffer.
        if (buf.readBoolean()) {
            effect = EffectType.values()[buf.readByte()].getDataSupplier().get().readFromByteBuffer(buf);
        }

        // The move is sent by name and looked up again in the attack registry, so the name must
        // resolve on the client.
        this.immutableAttack = AttackRegistry.getAttackBase(buf.m_130277_()).get();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(dimension);
        buf.writeShort(power);
        buf.writeByte(effectiveType);
        buf.writeShort(accuracy);
        buf.writeFloat(startX);
        buf.writeFloat(startY);
        buf.writeFloat(startZ);
        buf.writeFloat(endX);
        buf.writeFloat(endY);
        buf.writeFloat(endZ);
        buf.writeInt(startID);
        buf.writeInt(endID);
        // The flag and the bytes after it use the same condition, so decode reads an effect
        // exactly when one was written.
        buf.writeBoolean(effect != null && effect.getEffectEnum() != null);

        if (effect != null && effect.getEffectEnum() != null) {
            // The ordinal goes first so that decode can pick the matching data type before that
            // data reads its own fields.
            buf.writeByte(effect.getEffectEnum().ordinal());
            effect.writeToByteBuffer(buf);
        }

        buf.m_130070_(immutableAttack.getAttackName());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        if (effect == null) {
            return;
        }

        // Only a client whose current level is in the sent dimension plays the effect; any other
        // client drops the packet.
        if (Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().equals(dimension)) {
            // Sets the effect up from the move, power and element before createSystem uses it.
            effect.initFromAttack(immutableAttack, power, Element.values()[effectiveType]);

            /* Start particle system for this specific client */
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_.m_46472_().m_135782_().equals(dimension)) {
                // Start and end are each passed as an ID plus a three-float coordinate array.
                this.effect.createSystem(mc, startID, new float[]{startX, startY, startZ}, endID, new float[]{endX, endY, endZ});
            }
        }
    }
}
