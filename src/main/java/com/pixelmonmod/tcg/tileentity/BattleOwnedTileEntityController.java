package com.pixelmonmod.tcg.tileentity;

import com.pixelmonmod.tcg.block.BattleControllerBlock;
import com.pixelmonmod.tcg.duel.state.GameClientState;
import com.pixelmonmod.tcg.duel.state.GamePhase;
import com.pixelmonmod.tcg.duel.state.GameServerState;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The table of a battle controller: on the server the duel played at it, on the client what the
 * last syncs showed of it (to this player, and on the board to everyone around).
 */
public abstract class BattleOwnedTileEntityController extends BattleRuleOwnedTileEntity {
    /**
     * Created on first use by getGameServer and replaced by interact once the duel has ended. Read
     * it through getGameServer, never directly.
     */
    private GameServerState gameServer;
    private final GameClientState client = new GameClientState();
    private final GameClientState renderState = new GameClientState();
    /**
     * Always two names, one per seat. Both are empty until setSeatNames is called.
     */
    private String[] seatNames = new String[]{"", ""};

    /**
     * The concrete subclass supplies the block entity type.
     */
    public BattleOwnedTileEntityController(BlockEntityType<?> type, BlockPos blockPos, BlockState state) {
        super(type, blockPos, state);
    }

    /**
     * The size of the board: 1, 2 or 4 for the small, medium and large controller.
     */
    public float getScale() {
        // A block that is not a BattleControllerBlock gives a scale of 1.
        return this.m_58900_().m_60734_() instanceof BattleControllerBlock block ? block.getScale() : 1.0f;
    }

    public GameServerState getGameServer() {
        if (this.gameServer == null) {
            this.gameServer = new GameServerState(this);
        }
        return this.gameServer;
    }

    /**
     * A player used the controller. Once a duel has ended, the next use begins a new one.
     */
    public void interact(ServerPlayer player) {
        // getGameServer runs first, so gameServer is never null at the interact call below. An
        // ENDED game is swapped out before the player's use reaches it.
        if (this.getGameServer().getPhase() == GamePhase.ENDED) {
            this.gameServer = new GameServerState(this);
        }
        this.gameServer.interact(player);
    }

    public GameClientState getClient() {
        return this.client;
    }

    /**
     * What the board shows to everyone around it, as the client last heard it.
     */
    public GameClientState getRenderState() {
        return this.renderState;
    }

    /**
     * The names of the players seated before the duel begins, as the client last heard them.
     */
    public String[] getSeatNames() {
        return this.seatNames;
    }

    public void setSeatNames(String first, String second) {
        // A new array each time. An array handed out earlier by getSeatNames keeps the old names.
        this.seatNames = new String[]{first, second};
    }
}
