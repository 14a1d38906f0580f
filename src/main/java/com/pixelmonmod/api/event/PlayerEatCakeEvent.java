package com.pixelmonmod.api.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player eats cake.
 * 
 */
public class PlayerEatCakeEvent extends Event
{

    /**
     * The fields are set only in the constructor and have no setters.
     */
    private ServerPlayer player;
    private BlockState state;
    private BlockPos pos;

    /**
     * Creates the event.
     * 
     * @param player the player.
     * @param state the state of the cake.
     * @param pos the position.
     */
    public PlayerEatCakeEvent(ServerPlayer player, BlockState state, BlockPos pos)
    {
        this.player = player;
        // State and position are stored as passed; the event itself does not check that the block
        // is a cake.
        this.state = state;
        this.pos = pos;
    }
    
    /** The player. */
    public ServerPlayer getPlayer()
    {
        return player;
    }
    
    /** The block state of the cake. */
    public BlockState getState()
    {
        return state;
    }
    
    /** The position of the cake. */
    public BlockPos getPos()
    {
        return pos;
    }

}
