// Stand-in for Minecraft's ServerboundPlayerActionPacket: plain (only its actions; the client's message to the server carries the action with the block and face).
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket
{
    /**
     * The game's enum also has drop and hand-swap actions, so the ordinals here differ from the
     * game's.
     */
    public enum Action
    {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK,
        RELEASE_USE_ITEM
    }
}
