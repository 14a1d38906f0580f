// Stand-in for Minecraft's Block: working (default state and state definition from createBlockStateDefinition; overridable hooks with default results).
package net.minecraft.world.level.block;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;
    private final Set<TagKey<Block>> tags = new HashSet<>();

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    public static Block m_49814_(Item item) {
        return item instanceof net.minecraft.world.item.BlockItem blockItem ? blockItem.m_40614_() : Blocks.f_50016_;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return this.f_49792_;
    }

    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    public BlockState m_49966_() {
        return this.defaultBlockState;
    }

    public BlockState defaultBlockState() {
        return this.m_49966_();
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_();
    }

    @Override
    public Item m_5456_() {
        Item item = Item.f_41373_.get(this);
        return item != null ? item : Items.f_41852_;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** A player (not in creative) broke the block with the tool: its loot table's drops fall, then spawnAfterBreak. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Unlike the game, which also adds the block-mined statistic and 0.005 food exhaustion to
        // the player before dropping loot, this stub only drops the loot-table items and calls
        // spawnAfterBreak.
        if (level instanceof ServerLevel server) {
            LootParams.Builder builder = new LootParams.Builder(server).m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                    .m_287286_(LootContextParams.f_81463_, tool).m_287289_(LootContextParams.f_81455_, player).m_287289_(LootContextParams.f_81462_, blockEntity);
            for (ItemStack drop : state.m_60734_().m_49635_(state, builder)) {
                m_49840_(level, pos, drop);
            }
            this.m_213646_(state, server, pos, tool, true);
        }
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike the game, this does not check the doTileDrops game rule and adds no random
        // offset, so every drop spawns at the exact block centre, e.g. (2.5, 64.5, -3.5) for pos
        // (2, 64, -4).
        if (!level.f_46443_ && !stack.m_41619_()) {
            ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
            item.m_32010_(10);
            level.m_7967_(item);
        }
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !this.f_60442_ && state.m_60819_().m_76178_();
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
    }

    // --- Forge's additions to blocks ---

    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        this.m_5707_(level, pos, state, player);
        return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ ? 11 : 3);
    }

    /**
     * The game's default takes burn odds from the fire block, so planks or leaves can burn; this
     * stub gives 0 for every block.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /**
     * Like getFlammability, this returns 0 where the game's default asks the fire block for ignite
     * odds.
     */
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60791_();
    }

    public BlockState rotate(BlockState state, LevelAccessor level, BlockPos pos, Rotation rotation) {
        return this.m_6843_(state, rotation);
    }

    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return this.m_7397_(level, pos, state);
    }

    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return this.f_60446_;
    }

    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        return this.m_7899_(state) && direction != null;
    }

    /**
     * The game's default checks the plant type against this block (grass and dirt for plains
     * plants, for example); this stub always refuses.
     */
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, net.minecraftforge.common.IPlantable plantable) {
        return false;
    }

    // --- tags, bound by whoever loads tag data ---

    /** In the tag when bound here or when the block's registry entry carries it. */
    public boolean isInTag(TagKey<Block> tag) {
        return this.tags.contains(tag) || BuiltInRegistries.f_256975_.m_263177_(this).m_203656_(tag);
    }

    public void bindTags(Collection<TagKey<Block>> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    public Set<TagKey<Block>> getTagKeys() {
        return this.tags;
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.f_256975_.m_263177_(this).m_203543_().map(key -> key.m_135782_()).orElse(null);
        if (id == null) {
            for (java.util.Map.Entry<String, Block> entry : Blocks.byName().entrySet()) {
                if (entry.getValue() == this) {
                    id = "minecraft:" + entry.getKey();
                }
            }
        }
        return "Block{" + (id != null ? id : this.getClass().getSimpleName()) + "}";
    }
}
