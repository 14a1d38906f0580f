/*
 * Sends a player's raid choice to the server: the den entity id, an action code from Actions, a
 * slot index and, optionally, the item stack used. The handler runs as a server task and finds the
 * den by its id in the sender's level. It then picks whichever raid data lists this player. From
 * there it passes the action to RaidData.processAction, removes the player from the raid, or sends
 * CloseRaidPacket so the client closes its raid screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RaidActionPacket extends AbstractPixelmonPacket {
    private int denID;
    private int action;
    private int slot;
    /**
     * Null means no stack; encode marks this with a false flag, so decode skips both the stack and
     * its count.
     */
    private ItemStack usedStack = null;
    private int stackCount;

    public RaidActionPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * With this constructor the slot is always sent as 0.
     */
    public RaidActionPacket(int denID, int action) {
        this(denID, action, 0);
    }

    public RaidActionPacket(int denID, int action, int slot) {
        this();
        this.denID = denID;
        this.action = action;
        this.slot = slot;
    }

    public RaidActionPacket(int denID, int action, int slot, ItemStack usedStack) {
        this();
        this.denID = denID;
        this.action = action;
        this.slot = slot;
        this.usedStack = usedStack;
        // The value from m_41613_ is saved in stackCount, and m_41764_ is then called with 1 on
        // the passed stack; the server calls m_41764_ with the saved value again before
        // processing.
        if (this.usedStack != null) {
            this.stackCount = this.usedStack.m_41613_();
            this.usedStack.m_41764_(1);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.denID = buffer.readInt();
        this.action = buffer.readInt();
        this.slot = buffer.readInt();
        if (buffer.readBoolean()) {
            this.usedStack = buffer.m_130267_();
            this.stackCount = buffer.readInt();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.denID);
        buffer.writeInt(this.action);
        buffer.writeInt(this.slot);
        buffer.writeBoolean(this.usedStack != null);
        if (this.usedStack != null) {
            buffer.m_130055_(this.usedStack);
            buffer.writeInt(this.stackCount);
        }
    }

    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        ServerLifecycleHooks.getCurrentServer().execute(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                ServerLevel world = player.m_284548_();
                Entity entity = world.m_6815_(this.denID);
                if (entity instanceof DenEntity den) {
                    RaidData raid = den.getServerData();
                    // The den's server data comes first. If it is missing or doesn't list this
                    // player, the in-use raid data is tried, and that is also discarded unless it
                    // lists the player.
                    if (raid == null || raid.getPlayer(player) == null) {
                        raid = den.getInUseRaidData();
                        if (raid != null && raid.getPlayer(player) == null) {
                            raid = null;
                        }
                    }
                    if (raid != null) {
                        // The action is processed only while m_20270_ for the player is at most
                        // 30; beyond that the player is removed from the raid.
                        if (den.m_20270_(player) <= 30f) {
                            // A stackCount of 0 leaves the stack as it was decoded.
                            if (this.usedStack != null && this.stackCount > 0)
                                this.usedStack.m_41764_(this.stackCount);
                            raid.processAction(this.action, this.slot, this.usedStack, player);
                        } else {
                            raid.removePlayer(player);
                        }
                    } else {
                        // No raid lists this player, so the client is told to close its raid start
                        // screen.
                        NetworkHelper.sendPacket(new CloseRaidPacket(), player);
                    }
                }
            }
        });
    }

    /**
     * Codes for the action field: 0 to 5 choose a slot, followed by solo start, multiplayer, quit,
     * multiplayer start and catch; RaidData.processAction decides what each one does.
     */
    public static class Actions {
        public static final int CHOOSE_SLOT_0 = 0;

        public static final int CHOOSE_SLOT_1 = 1;

        public static final int CHOOSE_SLOT_2 = 2;

        public static final int CHOOSE_SLOT_3 = 3;

        public static final int CHOOSE_SLOT_4 = 4;

        public static final int CHOOSE_SLOT_5 = 5;

        public static final int START_SOLO = 6;

        public static final int MULTIPLAYER = 7;

        public static final int QUIT = 8;

        public static final int START_MULTIPLAYER = 9;

        public static final int CATCH = 10;

        private Actions() {
        }
    }
}
