/*
 * Wraps the server's Discord invite and button label in one nested object, so they are written and
 * read as a single section of the YAML file named in the annotation.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/server_discord.yml")
public class ServerDiscordConfig extends AbstractYamlConfig {

    @Comment("Server Discord Information\n")
    private ServerDiscord serverDiscord = new ServerDiscord();

    /**
     * A static nested type, so it can be built without an outer instance. The no-argument
     * constructor keeps the field defaults, while the two-argument constructor replaces both
     * values.
     */
    @ConfigSerializable
    public static class ServerDiscord {

        @Comment("If you want your server's Discord invite to appear in the rich presence, put it here.\n" +
                "This can also accept a URL so you can link to a website instead.\n" +
                "It will only appear when the discord-invite setting is not a blank string.\n")
        private String discordInvite = "";
        @Comment("The server name to show on the button\n")
        private String serverName = "My Pixelmon Server!";

        public ServerDiscord() {
        }

        public ServerDiscord(String discordInvite, String serverName) {
            this.discordInvite = discordInvite;
            this.serverName = serverName;
        }

        public String getDiscordInvite() {
            return this.discordInvite;
        }

        public String getServerName() {
            return this.serverName;
        }
    }

    /**
     * Returns the held instance itself rather than a copy.
     */
    public ServerDiscord getServerDiscord() {
        return serverDiscord;
    }

}
