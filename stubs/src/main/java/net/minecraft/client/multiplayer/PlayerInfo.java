// Stand-in for Minecraft's client PlayerInfo: plain (a tab-list entry: profile, skin, game mode, latency).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;
    private int latency;
    private final boolean enforcesSecureChat;

    public PlayerInfo(GameProfile profile, boolean enforcesSecureChat) {
        this.profile = profile;
        this.enforcesSecureChat = enforcesSecureChat;
    }

    public GameProfile m_105312_() {
        return this.profile;
    }

    public GameType m_105325_() {
        return this.gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * This stub always gives the default skin for the profile's id, while Minecraft's PlayerInfo
     * looks the player's skin up and gives the downloaded one once it has loaded.
     */
    public PlayerSkin m_293823_() {
        return DefaultPlayerSkin.m_293792_(this.profile.getId());
    }
}
