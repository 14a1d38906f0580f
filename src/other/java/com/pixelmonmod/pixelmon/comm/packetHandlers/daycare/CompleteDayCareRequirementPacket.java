/*
 * Handles a client's attempt to meet the current requirement of a day care box. It walks from box
 * to next condition to next requirement and returns silently at any missing piece. It then checks
 * the requirement against the sender and asks the condition to complete it. If that finishes the
 * whole condition, the box either begins breeding and its full state is sent, or the next
 * condition's status is reported. Otherwise the status of the same condition is reported again.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to the server to progress the requirement for a {@link DayCareBox}.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CompleteDayCareRequirementPacket extends AbstractPixelmonPacket
{
    private int boxId;

    public CompleteDayCareRequirementPacket()
    {
        super(PacketDirection.PLAY_SERVER);
    }

    public CompleteDayCareRequirementPacket(final int boxId)
    {
        this();

        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(final NetworkEvent.Context context)
    {
        final ServerPlayer sender = context.getSender();

        final PlayerDayCare dayCare = StorageProxy.getPartyNow(sender).getDayCare();
        if (dayCare == null)
            return;

        DayCareBox dayCareBox = dayCare.getOrCreateBox(boxId).orElse(null);
        // An empty box has nothing to progress, so it is ignored like a missing one.
        if (dayCareBox == null || dayCareBox.isEmpty())
            return;

        final DayCareCondition currentCondition = dayCareBox.getNextCondition();
        if (currentCondition == null) {
            return;
        }

        final DayCareRequirement currentRequirement = currentCondition.getNextRequirement().orElse(null);
        if (currentRequirement == null) {
            return;
        }

        // The requirement is tested before completeRequirement, so it is consumed only once the
        // sender meets it. A false result from completeRequirement also stops with no reply.
        if (!currentRequirement.hasMetRequirement(sender, dayCareBox)) {
            return;
        }

        if (!currentCondition.completeRequirement(sender, dayCareBox, currentRequirement)) {
            return;
        }

        // A completed requirement may leave others in the same condition. Only a fully complete
        // condition is marked done on the box.
        if (currentCondition.isComplete()) {
            dayCareBox.completeCondition(currentCondition);

            if (dayCareBox.canBreedingBegin()) {
                // The paid-for Pokémon is parent one when that parent is female, otherwise parent
                // two. For example, a male parent one with a female parent two records parent two.
                dayCare.setPaidFor(dayCareBox.getParentOne().getGender() == Gender.FEMALE ? dayCareBox.getParentOne() : dayCareBox.getParentTwo());
                dayCareBox.beginBreeding();

                // Update the day care box
                reply(context, new UpdateDayCareBoxPacket(dayCareBox));
            } else {
                // Breeding cannot begin yet, so the client is told about the first requirement of
                // the following condition.
                final DayCareCondition nextCondition = dayCareBox.getNextCondition();

                sendStatusResponse(context, sender, dayCareBox, nextCondition);
            }

            return;
        }

        sendStatusResponse(context, sender, dayCareBox, currentCondition);
    }

    /**
     * Fetches the condition's next requirement and tests it against the sender right now. It
     * replies with that requirement's error text and the result of the test. The box id sent comes
     * from this packet's field, not from the box argument.
     */
    private void sendStatusResponse(final NetworkEvent.Context context, final ServerPlayer sender, final DayCareBox box, DayCareCondition condition) {
        final DayCareRequirement nextRequirement = condition.getNextRequirement().orElse(null);

        final boolean canConsume = nextRequirement.hasMetRequirement(sender, box);

        // Send status update
        reply(context, new DayCareConditionStatusResponsePacket(boxId, nextRequirement.getError(), canConsume));
    }
}
