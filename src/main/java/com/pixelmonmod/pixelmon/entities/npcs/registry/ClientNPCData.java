package com.pixelmonmod.pixelmon.entities.npcs.registry;

/**
 * What the client knows of an NPC kind for the NPC editors: its id and texture.
 */
public class ClientNPCData {
    private final String id;
    private final String texture;

    public ClientNPCData(String id, String texture) {
        this.id = id;
        this.texture = texture;
    }

    /**
     * The texture doubles as the id.
     */
    public ClientNPCData(String texture) {
        this(texture, texture);
    }

    public String getID() {
        return this.id;
    }

    public String getTexture() {
        return this.texture;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the id alone. One kind sent once per texture gives entries that
        // are all equal to each other.
        return o instanceof ClientNPCData other && other.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
