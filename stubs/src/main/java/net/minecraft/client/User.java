// Stand-in for Minecraft's client User: plain (the signed-in player's name and id).
package net.minecraft.client;

import java.util.UUID;

public class User {
    private final String name;
    private final UUID uuid;

    public User(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public UUID m_240411_() {
        return this.uuid;
    }

    public String m_92546_() {
        return this.name;
    }
}
