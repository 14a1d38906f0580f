/*
 * Defines an invisible, waterloggable block whose PokeDisplayTileEntity holds a Pokémon for
 * display. On the server, using it with the main hand locks the entity to the player and sends a
 * PokeDisplayOpenPacket to that player. This happens only if the party has enough able Pokémon or
 * the display already holds one. Breaking the block while RETURN is true first restores the stored
 * Pokémon's original form and palette, then adds it to the breaker's party. Placement state works
 * as in LetterBoxBlock, with RETURN added and set to true in both the default state and on
 * placement.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayOpenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class PokeDisplayBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty UPSIDE_DOWN = BlockStateProperties.f_61367_;
    /**
     * RETURN is a custom property named "return"; onDestroyedByPlayer hands the Pokémon back only
     * while it is true.
     */
    public static final BooleanProperty RETURN = BooleanProperty.m_61465_("return");

    public PokeDisplayBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60978_(2).m_60971_((state, level, pos) -> false).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, Boolean.FALSE).m_61124_(UPSIDE_DOWN, Boolean.FALSE).m_61124_(FACING, Direction.NORTH).m_61124_(RETURN, Boolean.TRUE));
    }

    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_()).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(UPSIDE_DOWN, context.m_43719_().m_122430_() == -1).m_61124_(RETURN, Boolean.TRUE);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(WATERLOGGED, FACING, UPSIDE_DOWN, RETURN);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own PokeDisplayTileEntity, which the use and break handlers
        // read back with m_7702_ at the same position.
        return new PokeDisplayTileEntity(pos,state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // INVISIBLE means no block model is drawn for this block.
        return RenderShape.INVISIBLE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult traceResult) {
        // Everything below casts player to ServerPlayer; calls stopped by this guard never reach
        // those casts and report SUCCESS.
        if (world.f_46443_ || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.SUCCESS;
        }

        PokeDisplayTileEntity blockEntity = (PokeDisplayTileEntity) world.m_7702_(pos);
        // A locked display rejects further use with PASS; this method only sets the lock and never
        // clears it.
        if (blockEntity.isLocked()) {
            return InteractionResult.PASS;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer)player);


        // Opening needs a party and either at least two able Pokémon or a Pokémon already on
        // display: a party with one able Pokémon at an empty display gets the message below, while
        // the same party at an occupied display opens it.
        if (party != null && (party.countAblePokemon() >= 2 || blockEntity.getStoredPoke().isPresent())) {
            // The lock is set before the packet is sent, so a second player using the block
            // meanwhile hits the PASS branch above.
            blockEntity.setLocked(player);
            NetworkHelper.sendPacket((ServerPlayer) player, new PokeDisplayOpenPacket(pos));
            return InteractionResult.SUCCESS;
        }
        else {
            player.m_213846_(Component.m_237115_("poke.display.block.party.size"));
            return InteractionResult.PASS;
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Calls with world.f_46443_ set, block entities of another type and states with RETURN
        // false all go straight to the parent without touching any party.
        if (world.f_46443_){
            return super.onDestroyedByPlayer(state,world,pos,player,willHarvest,fluid);
        }
        BlockEntity blockEntity = world.m_7702_(pos);
        if (!(blockEntity instanceof PokeDisplayTileEntity)){
            return super.onDestroyedByPlayer(state,world,pos,player,willHarvest,fluid);
        }
        if (!state.m_61143_(RETURN)) {
            return super.onDestroyedByPlayer(state,world,pos,player,willHarvest,fluid);
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer)player);
        PokeDisplayTileEntity pokeDisplayTileEntity = (PokeDisplayTileEntity)blockEntity;
        if (pokeDisplayTileEntity.getStoredPoke().isPresent()) {
            if (party == null) {
                return false;
            }
            Pokemon storedPoke = pokeDisplayTileEntity.getStoredPoke().get();
            // Form and palette are put back before the Pokémon is added, and each is reset only
            // when the entity recorded an original value.
            if (pokeDisplayTileEntity.getOriginalForm() != null) {
                storedPoke.setForm(pokeDisplayTileEntity.getOriginalForm());
            }
            if(pokeDisplayTileEntity.getOriginalPalette() != null){
                storedPoke.setPalette(pokeDisplayTileEntity.getOriginalPalette());
            }
            // If no party is found the block is kept, so the Pokémon is not lost.
            party.add(storedPoke);
        }
        // Reached after the Pokémon is added, or when none is stored, so an empty display breaks
        // through the parent as usual.
        return super.onDestroyedByPlayer(state,world,pos,player,willHarvest,fluid);
    }

}
