/*
 * Builds a client-side level that has no server behind it, using the dummy packet listener and a
 * dimension type that is passed in a DummyHolder instead of being looked up in a registry. One
 * shared instance is made eagerly when the class initialises, and getInstance returns it. Because
 * the constructor reads the running Minecraft client and its level renderer, the class must not be
 * loaded before the client exists. DummyLocalPlayer uses this level.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.OptionalLong;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class DummyClientLevel extends ClientLevel {

    /**
     * Created during class initialisation, so the first use of DummyClientLevel (or of
     * DummyLocalPlayer) triggers the client lookups in the constructor.
     */
    private static final DummyClientLevel INSTANCE = new DummyClientLevel();

    public DummyClientLevel() {
        // The dimension key and the holder key are both fixed, and the profiler supplier reads the
        // client each time it is called rather than once here.
        super(
                DummyClientPacketListener.getInstance(), new ClientLevelData(Difficulty.EASY, false, true), ResourceKey.m_135785_(Registries.f_256858_, ResourceLocationHelper.of("pixelmon", "dummy")),
                new DummyHolder<>(
                    new DimensionType(
                        OptionalLong.of(6000L),
                        // has skylight
                        true,
                        // has ceiling
                        false,
                        // ultra warm
                        false,
                        // natural
                        true,
                        // coordinate scale
                        1.0D,
                        // bed works
                        true,
                        // respawn anchor works
                        false,
                        -64,
                        384,
                        384,
                        BlockTags.f_13058_,
                        Level.f_46428_.m_135782_(),
                        0.0F,
                        new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0)
                ),
                    Registries.f_256787_
                ),
                0, 0, () -> Minecraft.m_91087_().m_91307_(), Minecraft.m_91087_().f_91060_, false, 0L
        );
    }

    /**
     * Returns the shared instance; the public constructor can still create further independent
     * levels.
     */
    public static DummyClientLevel getInstance() {
        return INSTANCE;
    }

}
