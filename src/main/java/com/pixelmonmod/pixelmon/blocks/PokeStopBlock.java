/*
 * Implements a right-clickable block that hands each player loot from a loot table, subject to a
 * per-player claim check. On a server-side main-hand use, the block posts a chain of cancellable
 * events and checks whether the player may claim. It then rolls the loot table held by its tile
 * entity and shows the drops in a custom screen that gives clicked items to the player. Last, it
 * records the player as a claimer and sends the tile entity's update to that player. The colour
 * and loot table passed to the constructor are copied onto each new tile entity, which also
 * supplies the scale used for the block's shape.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.drops.CustomDropScreenFactory;
import com.pixelmonmod.pixelmon.api.enums.PositionTriState;
import com.pixelmonmod.pixelmon.api.events.PokeStopEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.awt.Color;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PokeStopBlock extends BaseEntityBlock {
    /**
     * Added to every state by m_7926_, set from the placement context in m_5573_ and turned by
     * m_6843_.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Only read when a tile entity is created, to seed it; use reads the loot table back from the
     * tile entity, not from this field.
     */
    private Color color;
    private ResourceLocation lootTable;

    public PokeStopBlock(Color color, ResourceLocation lootTable) {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60913_(-1.0F, 6000000.0F));
        this.color = color;
        this.lootTable = lootTable;
    }

    /**
     * FACING is added after the parent's properties, so every state of this block carries it.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(new Property[]{FACING});
    }

    public BlockState m_6843_(BlockState state, Rotation rotationIn) {
        return state.m_61124_(FACING, rotationIn.m_55954_(state.m_61143_(FACING)));
    }

    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult rayTraceResult) {
        // Client-side calls and off-hand calls return SUCCESS without doing anything, so each
        // click is handled once, on the server.
        if (!world.m_5776_() && hand != InteractionHand.OFF_HAND) {
            BlockEntity tileEntity = world.m_7702_(pos);
            // Without a PokeStopTileEntity at the position there is nothing to claim, and the
            // click is swallowed.
            if (!(tileEntity instanceof PokeStopTileEntity)) {
                return InteractionResult.SUCCESS;
            } else {
                PokeStopTileEntity pokestop = (PokeStopTileEntity)tileEntity;
                UUID playerID = player.m_20148_();
                // The cast relies on the server-side check above.
                ServerPlayer playerMP = (ServerPlayer)player;
                PokeStopEvent.CooldownCheck.Pre cooldownCheckPre = new PokeStopEvent.CooldownCheck.Pre(playerMP, pokestop);
                // Forge's post returns true when a listener cancels. Any cancel from here to
                // Use.Pre ends the use before the claimer list is touched, so no claim is
                // recorded.
                if (Pixelmon.EVENT_BUS.post(cooldownCheckPre)) {
                    return InteractionResult.SUCCESS;
                } else {
                    // A listener can clear isShouldCheckCooldown to skip the check. Otherwise a
                    // player who cannot claim gets one of two messages, chosen by whether the stop
                    // is one-time use.
                    if (cooldownCheckPre.isShouldCheckCooldown() && !pokestop.canClaim(playerMP)) {
                        if (pokestop.isOneTimeUse()) {
                            ChatHandler.sendChat(player, "block.pixelmon.claimedpokestop");
                        } else {
                            ChatHandler.sendChat(player, "block.pixelmon.timedpokestop");
                        }

                        return InteractionResult.SUCCESS;
                    }

                    if (Pixelmon.EVENT_BUS.post(new PokeStopEvent.CooldownCheck.PostCalculate(playerMP, pokestop))) {
                        return InteractionResult.SUCCESS;
                    }

                    if (Pixelmon.EVENT_BUS.post(new PokeStopEvent.CooldownCheck.Post(playerMP, pokestop))) {
                        return InteractionResult.SUCCESS;
                    }

                    if (Pixelmon.EVENT_BUS.post(new PokeStopEvent.Use.Pre(playerMP, pokestop))) {
                        return InteractionResult.SUCCESS;
                    }

                    // The table comes from the tile entity, so a table set on it later takes
                    // effect here.
                    LootTable lootTable = world.m_7654_().m_278653_().m_278676_(pokestop.getLootTable());
                    LootParams.Builder lootContextBuilder = this.createLootContext(world, state, playerMP, pokestop);
                    LootParams ctx = lootContextBuilder.m_287235_(LootContextParamSets.f_81411_);
                    List<ItemStack> drops = lootTable.m_287195_(ctx);
                    // Listeners may replace the list through getDrops. If this event is cancelled,
                    // no screen or message is sent, but the steps after this block still run, so
                    // the player is still recorded as a claimer and the sound still plays.
                    PokeStopEvent.Drops getDropsEvent = new PokeStopEvent.Drops.Pre(playerMP, pokestop, drops);
                    if (!Pixelmon.EVENT_BUS.post(getDropsEvent)) {
                        drops = getDropsEvent.getDrops();
                        // An empty roll gives the empty stack, so firstDrop is never null.
                        ItemStack firstDrop = drops.isEmpty() ? ItemStack.f_41583_ : drops.get(0);
                        // Escape does not close the screen. Each clicked item goes to the player
                        // through the drop handler, and the exit button sits in the centre.
                        CustomDropScreenFactory.builder().setTitle(Component.m_237115_("block.pixelmon.pokestop")).addItems(drops).escapeDoesNotClose().dropHandler((clickDrop, itemStack) -> {
                            DropItemHelper.giveItemStack((ServerPlayer)player, itemStack, false);
                        }).setButtonText(PositionTriState.CENTER, Component.m_237115_("block.pixelmon.pokestop.exit")).sendTo(playerMP);
                        // The chat message names the first drop's item when there is a non-empty
                        // one; otherwise it falls back to "tile.pokestop".
                        String itemName = drops.size() != 0 && !firstDrop.m_41619_() ? "" + firstDrop.m_41720_().m_5671_(firstDrop) : "tile.pokestop";
                        ChatHandler.sendChat(player, "block.pixelmon.pokestop.use", Component.m_237115_(itemName));
                        Pixelmon.EVENT_BUS.post(new PokeStopEvent.Drops.Post(playerMP, pokestop, drops));
                    }

                    // Removing before adding keeps the player from being listed twice and replaces
                    // any earlier entry.
                    pokestop.removeClaimer(playerID);
                    pokestop.addClaimer(playerID);
                    // The tile entity is marked changed and its position is updated, and its
                    // packet is sent straight to this player so their client sees the new claim
                    // state.
                    pokestop.m_6596_();
                    pokestop.m_58904_().m_151543_(pokestop.m_58899_());
                    ((ServerPlayer)player).f_8906_.m_9829_(pokestop.getUpdatePacket());
                    // The sound plays at the player's position, with null as the excluded player.
                    world.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundRegistration.POKELOOT_OBTAINED.get(), SoundSource.BLOCKS, 0.2F, 1.0F);
                    Pixelmon.EVENT_BUS.post(new PokeStopEvent.Use.Post(playerMP, pokestop));
                    return InteractionResult.SUCCESS;
                }
            }
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * Facing is taken from the placement context; the other properties keep their defaults.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    /**
     * Builds a thin, centred column that grows with the tile entity's scale, or with 1 if there is
     * none. For scale 1, dXZ is 0.1, so x and z run from 0.4 to 0.6 and the height is 1.5. For
     * scale 2, they run from 0.3 to 0.7 and the height is 3.0.
     */
    public VoxelShape m_5940_(BlockState blockStateIn, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        BlockEntity te = worldIn.m_7702_(pos);
        float scale = 1.0F;
        if (te instanceof PokeStopTileEntity) {
            scale = ((PokeStopTileEntity)te).getScale();
        }

        float dXZ = 0.1F * scale;
        AABB top = new AABB((double)(0.5F - dXZ), 0.0, (double)(0.5F - dXZ), (double)(0.5F + dXZ), (double)(1.5F * scale), (double)(0.5F + dXZ));
        return Shapes.m_83064_(top);
    }

    /**
     * The origin is the block's corner, not its centre: pos (10, 64, -3) gives (10.0, 64.0, -3.0).
     * Luck comes from the player. Only the chest parameters (origin and the player as this
     * entity) are set, as the chest set the roll uses allows no others.
     */
    protected LootParams.Builder createLootContext(Level world, BlockState state, ServerPlayer player, PokeStopTileEntity pokestop) {
        // The origin is read from the tile entity, not from the block state.
        BlockPos pos = pokestop.m_58899_();
        return (new LootParams.Builder((ServerLevel)world)).m_287286_(LootContextParams.f_81460_, new Vec3((double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_())).m_287286_(LootContextParams.f_81455_, player).m_287239_(player.m_36336_());
    }

    /**
     * Every state returns INVISIBLE.
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    public boolean m_49967_() {
        return true;
    }

    /**
     * Each new tile entity gets this block's loot table and colour, so blocks built with different
     * constructor arguments seed different stops.
     */
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        PokeStopTileEntity tileEntity = new PokeStopTileEntity(blockPos, blockState);
        tileEntity.setLootTable(this.lootTable);
        tileEntity.setColor(this.color);
        return tileEntity;
    }
}
