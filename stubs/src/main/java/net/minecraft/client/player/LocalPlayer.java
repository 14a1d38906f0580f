// Stand-in for Minecraft's client LocalPlayer: plain (the client's own player: its connection and movement input; closing a menu is sent to the server; respawning is asked of the server; other actions that would send packets do nothing here).
package net.minecraft.client.player;

import javax.annotation.Nullable;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraftforge.network.LocalNetwork;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_;
    private final StatsCounter stats;
    private final ClientRecipeBook recipeBook;
    protected final Minecraft f_108619_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, @Nullable StatsCounter stats, @Nullable ClientRecipeBook recipeBook, boolean wasShiftKeyDown, boolean wasSprinting) {
        super(level, minecraft.m_294346_());
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
        this.stats = stats;
        this.recipeBook = recipeBook != null ? recipeBook : new ClientRecipeBook();
    }

    /** The respawn button: the server is asked to respawn the player. */
    public void m_7583_() {
        LocalNetwork.respawn();
    }

    /** Closes the open menu and its screen; the server is told, and closes its menu of the same id. */
    @Override
    public void m_6915_() {
        LocalNetwork.containerClosed(this.f_36096_.f_38840_);
        this.clientSideCloseContainer();
    }

    /** The server closed the menu: only the client's side closes. */
    public void clientSideCloseContainer() {
        super.m_6915_();
        this.f_108619_.m_91152_(null);
    }

    public ClientRecipeBook m_108631_() {
        return this.recipeBook;
    }
}
