/*
 * Handles a client request to complete the current requirement of a day care box's next condition.
 * The server checks the requirement again with hasMetRequirement before calling
 * completeRequirement. When that finishes the whole condition, the box records it, and then either
 * breeding begins with a full box update sent back, or the status of the box's following condition
 * is sent. Otherwise the status of the same condition's next requirement goes back through
 * sendStatusResponse.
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
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a request from the client to complete the current requirement of the next breed condition
 * of a {@link DayCareBox}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class CompleteDayCareRequirementPacket extends AbstractPixelmonPacket {

    private int boxId;

    /**
     * Constructor used by Forge when registering packets.
     */
    public CompleteDayCareRequirementPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public CompleteDayCareRequirementPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerDayCare dayCare = StorageProxy.getPartyNow(player).getDayCare();
        if (dayCare == null) {
            return;
        }
        DayCareBox dayCareBox = dayCare.getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null || dayCareBox.isEmpty()) {
            return;
        }

        DayCareCondition currentCondition = dayCareBox.getNextCondition();
        if (currentCondition == null) {
            return;
        }
        DayCareRequirement currentRequirement = currentCondition.getNextRequirement().orElse(null);
        if (currentRequirement == null) {
            return;
        }

        if (!currentRequirement.hasMetRequirement(player, dayCareBox)) { // Ensure again that the conditions are met
            return;
        }

        // A false result from completeRequirement ends handling without any reply to the client.
        if (!currentCondition.completeRequirement(player, dayCareBox, currentRequirement)) {
            return;
        }
        if (currentCondition.isComplete()) {
            // completeCondition runs before canBreedingBegin and getNextCondition, so both read
            // the box after this condition is recorded.
            dayCareBox.completeCondition(currentCondition);
            if (dayCareBox.canBreedingBegin()) {
                // Set Daycare paid for to whichever parent is the female
                dayCare.setPaidFor(dayCareBox.getParentOne().getGender() == Gender.FEMALE
                        ? dayCareBox.getParentOne() : dayCareBox.getParentTwo());
                dayCareBox.beginBreeding();
                // Once breeding begins, the client gets the whole box instead of a condition
                // status.
                this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
                return;
            } else {
                DayCareCondition nextCondition = dayCareBox.getNextCondition();
                // With conditions still left, the client learns about the first requirement of the
                // next condition rather than the one just finished.
                this.sendStatusResponse(context, player, dayCareBox, nextCondition);
                return;
            }
        }
        // Reached when a requirement was completed but its condition still has more, so the status
        // covers that condition's following requirement.
        this.sendStatusResponse(context, player, dayCareBox, currentCondition);
    }

    /**
     * Replies with the condition's next requirement, its error text, and whether hasMetRequirement
     * currently passes for this player and box. It sends nothing when no requirement is left, and
     * uses this.boxId so the response targets the requested box.
     */
    private void sendStatusResponse(CustomPayloadEvent.Context context, ServerPlayer player,
            DayCareBox box, DayCareCondition condition) {
        DayCareRequirement nextRequirement = condition.getNextRequirement().orElse(null);
        if (nextRequirement == null) {
            return;
        }
        boolean canConsume = nextRequirement.hasMetRequirement(player, box);
        this.reply(context, new DayCareConditionStatusResponsePacket(this.boxId,
                nextRequirement.getError(), canConsume));
    }
}
