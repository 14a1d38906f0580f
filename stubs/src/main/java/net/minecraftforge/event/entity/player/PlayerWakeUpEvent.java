// Stand-in for Forge's PlayerWakeUpEvent: plain (a player leaves a bed: whether at once, and whether the level's sleep state is updated).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent
{
    private final boolean wakeImmediately;
    private final boolean updateLevel;

    public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel)
    {
        super(player);
        this.wakeImmediately = wakeImmediately;
        this.updateLevel = updateLevel;
    }

    public boolean wakeImmediately()
    {
        return this.wakeImmediately;
    }

    public boolean updateLevel()
    {
        return this.updateLevel;
    }
}
