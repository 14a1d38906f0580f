// Stand-in for Minecraft's MemoryModuleType: plain (a kind of brain memory).
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;

import java.util.Optional;

public class MemoryModuleType<U> {
    private final Optional<Codec<U>> codec;

    public MemoryModuleType(Optional<Codec<U>> codec) {
        this.codec = codec;
    }
}
