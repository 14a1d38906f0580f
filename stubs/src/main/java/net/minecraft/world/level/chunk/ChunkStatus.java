// Stand-in for Minecraft's ChunkStatus: plain (chunk generation stages; every chunk here counts as full).
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    /**
     * Only two stages exist here; Minecraft's ChunkStatus has many.
     */
    public static final ChunkStatus f_62314_ = new ChunkStatus("empty", ChunkType.PROTOCHUNK);
    public static final ChunkStatus f_62326_ = new ChunkStatus("full", ChunkType.LEVELCHUNK);

    private final String name;
    private final ChunkType type;

    private ChunkStatus(String name, ChunkType type) {
        this.name = name;
        this.type = type;
    }

    public ChunkType m_62494_() {
        return this.type;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public enum ChunkType {
        PROTOCHUNK,
        LEVELCHUNK;
    }
}
