// Stand-in for Minecraft's PrimaryLevelData: working (holds what the server stores about its world).
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public class PrimaryLevelData implements ServerLevelData {
    private final String levelName;
    private final GameRules gameRules;
    private BlockPos spawnPos = new BlockPos(0, 64, 0);
    private float spawnAngle;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private boolean hardcore;
    private Difficulty difficulty = Difficulty.NORMAL;

    public PrimaryLevelData(String levelName, GameRules gameRules) {
        this.levelName = levelName;
        this.gameRules = gameRules;
    }

    public PrimaryLevelData(String levelName) {
        this(levelName, new GameRules());
    }

    @Override
    public String m_5462_() {
        return this.levelName;
    }

    @Override
    public BlockPos getSpawnPos() {
        return this.spawnPos;
    }

    public float getSpawnAngle() {
        return this.spawnAngle;
    }

    @Override
    public void m_7250_(BlockPos pos, float angle) {
        this.spawnPos = pos;
        this.spawnAngle = angle;
    }

    @Override
    public long m_6793_() {
        return this.gameTime;
    }

    @Override
    public long m_6792_() {
        return this.dayTime;
    }

    @Override
    public void m_6253_(long time) {
        this.gameTime = time;
    }

    @Override
    public void m_7831_(long time) {
        this.dayTime = time;
    }

    @Override
    public boolean m_6534_() {
        return this.thundering;
    }

    @Override
    public void m_5555_(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public boolean m_6533_() {
        return this.raining;
    }

    @Override
    public void m_5565_(boolean raining) {
        this.raining = raining;
    }

    @Override
    public boolean m_5466_() {
        return this.hardcore;
    }

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    @Override
    public GameRules m_5470_() {
        return this.gameRules;
    }

    @Override
    public Difficulty m_5472_() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }
}
