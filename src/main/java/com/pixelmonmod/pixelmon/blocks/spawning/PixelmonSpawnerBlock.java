/*
 * Defines a block that owns a spawner tile entity and lets permitted players open its screen, fire
 * it with redstone, and clear its Pokémon when the block is broken. A main-hand server interaction
 * sends the tile's update packet and a ClientboundUpdateSpawnerPacket, calls onActivate, then
 * opens the spawner screen. A neighbour change while powered schedules a tick, and that tick calls
 * trySpawn. Access is decided by checkPermission, which reads the spawners-op-only config flag.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.PixelmonSpawnerData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClientboundUpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class PixelmonSpawnerBlock extends BaseEntityBlock {

    public PixelmonSpawnerBlock() {
        super(Properties.m_284310_().m_60913_(-1, 6000000.0F).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new PixelmonSpawnerTileEntity(blockPos, blockState);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The lambda casts its block entity to PixelmonSpawnerTileEntity, so it depends on
        // m_152132_ matching the requested type against the PIXELMON_SPAWNER registration.
        return m_152132_(
                blockEntityType,
                (BlockEntityType) TileEntityRegistration.PIXELMON_SPAWNER.get(),
                (level1, pos, state1, blockEntity) -> PixelmonSpawnerTileEntity.tick(level1, pos, state1, (PixelmonSpawnerTileEntity) blockEntity)
        );
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls and off-hand calls return SUCCESS with no effect.
        if (player instanceof ServerPlayer) {
            if (hand == InteractionHand.MAIN_HAND) {
                ServerPlayer serverPlayer = (ServerPlayer) player;
                if (!checkPermission(serverPlayer)) {
                    // A refused player still gets SUCCESS; checkPermission has already sent them
                    // the chat message.
                    return InteractionResult.SUCCESS;
                }
                PixelmonSpawnerTileEntity spawner = BlockHelper.getTileEntity(PixelmonSpawnerTileEntity.class, world, pos);
                serverPlayer.f_8906_.m_9829_(spawner.getUpdatePacket());
                // The spawner's position, its m_5995_ result and its current pokemonList are sent
                // before the screen is opened, and onActivate runs after both packets.
                NetworkHelper.sendPacket(serverPlayer,
                        new ClientboundUpdateSpawnerPacket(new PixelmonSpawnerData(
                                spawner.m_58899_(),
                                spawner.m_5995_(),
                                spawner.pokemonList)));
                spawner.onActivate();
                // open the gui
                OpenScreenPacket.open(player, EnumGuiScreen.PixelmonSpawner, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // When m_5776_ is true, only the parent hook runs; otherwise the spawner's Pokémon are
        // despawned first, then the parent hook runs.
        if (world.m_5776_()) {
            super.m_5707_(world, pos, state, player);
            return;
        }
        PixelmonSpawnerTileEntity pixelmonSpawner = BlockHelper.getTileEntity(PixelmonSpawnerTileEntity.class, world, pos);
        if (pixelmonSpawner != null) {
            pixelmonSpawner.despawnAllPokemon();
        }
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        return true;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // A signal at the block or directly above it (y+1) counts. Each neighbour change while
        // powered asks for a tick 1 tick later, and a change while unpowered does nothing.
        boolean powered = world.m_276867_(pos) || world.m_276867_(new BlockPos(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_()));
        if (powered) {
            world.m_186460_(pos, this, 1);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The tick a redstone signal scheduled: the spawner spawns once.
        PixelmonSpawnerTileEntity spawner = BlockHelper.getTileEntity(PixelmonSpawnerTileEntity.class, level, pos);
        // A missing tile entity means no spawn.
        if (spawner != null) {
            spawner.trySpawn();
        }
    }

    /**
     * With op-only off, a player passes only when m_7500_ is true. With op-only on, a player
     * passes only with the pixelmon.spawner.use permission. For example, with op-only off and
     * m_7500_ false, both checks fail, pixelmon.general.needop is sent, and the result is false.
     */
    public static boolean checkPermission(ServerPlayer player) {
        if (!PixelmonConfigProxy.getItems().isSpawnersOpOnly() && player.m_7500_()) {
            return true;
        }
        if (PixelmonConfigProxy.getItems().isSpawnersOpOnly() && PlayerHelper.hasPermission(player, "pixelmon.spawner.use")) {
            return true;
        }
        ChatHandler.sendChat(player, "pixelmon.general.needop");
        return false;
    }
}
