/*
 * Declares three block entity types under the "tcg" namespace through a Forge deferred register
 * and, on the client, pairs each one with its renderer. Each type is created lazily by a supplier
 * that looks up its blocks in BlockRegistration, so those block entries must exist before these
 * suppliers run. registerTileEntityRenderers reads the types with get(), so it must run only after
 * registration has completed.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.client.renderers.BattleControllerTileEntityRenderer;
import com.pixelmonmod.tcg.client.renderers.BattleSpectatorTileEntityRenderer;
import com.pixelmonmod.tcg.client.renderers.EssenceJarTileEntityRenderer;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;
import com.pixelmonmod.tcg.tileentity.ServerOwnedTileEntityBattleController;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TileEntityRegistration {
	
	public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "tcg");
	
    public static RegistryObject<BlockEntityType<BattleSpectatorOwnedTileEntity>> BATTLE_SPECTATOR = TILE_ENTITIES.register("battle_spectator", () -> BlockEntityType.Builder.m_155273_(BattleSpectatorOwnedTileEntity::new, new Block[]{BlockRegistration.BATTLE_SPECTATOR.get()}).m_58966_(null));
    /**
     * One type covers the small, medium and large controller blocks, so all three sizes create a
     * ServerOwnedTileEntityBattleController.
     */
    public static RegistryObject<BlockEntityType<ServerOwnedTileEntityBattleController>> BATTLE_CONTROLLER = TILE_ENTITIES.register("battle_controller", () -> BlockEntityType.Builder.m_155273_(ServerOwnedTileEntityBattleController::new, new Block[]{BlockRegistration.SMALL_BATTLE_CONTROLLER.get(), BlockRegistration.MEDIUM_BATTLE_CONTROLLER.get(), BlockRegistration.LARGE_BATTLE_CONTROLLER.get()}).m_58966_(null));
    public static RegistryObject<BlockEntityType<EssenceJarTileEntity>> ESSENCE_JAR = TILE_ENTITIES.register("essence_jar", () -> BlockEntityType.Builder.m_155273_(EssenceJarTileEntity::new, new Block[]{BlockRegistration.ESSENCE_JAR.get()}).m_58966_(null));

    @OnlyIn(Dist.CLIENT)
    public static void bindRenderers() {}

    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The raw BlockEntityType cast drops the generic parameter so each renderer constructor
        // reference fits the event method's signature without matching the types one by one.
        event.registerBlockEntityRenderer((BlockEntityType) TileEntityRegistration.BATTLE_SPECTATOR.get(), BattleSpectatorTileEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) TileEntityRegistration.BATTLE_CONTROLLER.get(), BattleControllerTileEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) TileEntityRegistration.ESSENCE_JAR.get(), EssenceJarTileEntityRenderer::new);
    }

}
