/*
 * Static handles to the TCG blocks, each filled by Forge's ObjectHolder with the block registered
 * under the named id in the block registry; a field reads null until that block has been
 * registered.
 */
package com.pixelmonmod.tcg.api.accessors;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ObjectHolder;

public class TCGBlocks {
    @ObjectHolder(registryName = "block", value = "tcg:battle_spectator")
    public static final Block battle_spectator = null;

    @ObjectHolder(registryName = "block", value = "tcg:small_battle_controller")
    public static final Block small_battle_controller = null;

    @ObjectHolder(registryName = "block", value = "tcg:medium_battle_controller")
    public static final Block medium_battle_controller = null;

    @ObjectHolder(registryName = "block", value = "tcg:large_battle_controller")
    public static final Block large_battle_controller = null;

    @ObjectHolder(registryName = "block", value = "tcg:essence_jar")
    public static final Block essence_jar = null;
}
