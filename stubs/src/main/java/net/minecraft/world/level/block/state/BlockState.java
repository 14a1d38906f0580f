// Stand-in for Minecraft's BlockState: working (a block with property values; asks its block for behaviour).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.state.properties.Property;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    /** {"Name": block id, "Properties": {name: value}}, with blocks looked up in the block registry. */
    public static final Codec<BlockState> f_61039_ = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("Name").forGetter(state -> blockId(state.m_60734_())),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::propertyNames)
    ).apply(instance, BlockState::fromNames));

    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values, @Nullable Object codec) {
        // The codec argument is dropped in this stub, whereas the game's BlockState passes it on
        // to StateHolder as the codec for its property values.
        super(owner, values);
    }

    private static ResourceLocation blockId(Block block) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_263177_(block).m_203543_().map(key -> key.m_135782_()).orElse(null);
        if (id == null) {
            for (Map.Entry<String, Block> entry : Blocks.byName().entrySet()) {
                if (entry.getValue() == block) {
                    id = new ResourceLocation("minecraft", entry.getKey());
                }
            }
        }
        return id != null ? id : new ResourceLocation("minecraft", "air");
    }

    private static Map<String, String> propertyNames(BlockState state) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Property<?> property : state.m_61147_()) {
            names.put(property.m_61708_(), valueName(state, property));
        }
        return names;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.m_6940_(state.m_61143_(property));
    }

    private static BlockState fromNames(ResourceLocation name, Map<String, String> properties) {
        Block block = ForgeRegistries.BLOCKS.containsKey(name) ? ForgeRegistries.BLOCKS.getValue(name) : "minecraft".equals(name.m_135827_()) ? Blocks.byName().get(name.m_135815_()) : null;
        BlockState state = block == null ? Blocks.f_50016_.m_49966_() : block.m_49966_();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            Property<?> property = state.m_60734_().m_49965_().m_61081_(entry.getKey());
            if (property != null) {
                state = withName(state, property, entry.getValue());
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withName(BlockState state, Property<T> property, String value) {
        return property.m_6215_(value).map(v -> state.m_61124_(property, v)).orElse(state);
    }

    public Holder<Block> m_222976_() {
        return BuiltInRegistries.f_256975_.m_263177_(this.f_61112_);
    }

    public Block m_60734_() {
        return this.f_61112_;
    }

    public Block getBlock() {
        return this.f_61112_;
    }

    public boolean m_60713_(Block block) {
        return this.f_61112_ == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return this.f_61112_.isInTag(tag);
    }

    public boolean m_203425_(Holder<Block> holder) {
        return holder.m_203334_() == this.f_61112_;
    }

    public boolean m_60795_() {
        return this.f_61112_.f_60439_.isAir;
    }

    public FluidState m_60819_() {
        return this.f_61112_.m_5888_(this);
    }

    public boolean m_155947_() {
        return this.f_61112_ instanceof EntityBlock;
    }

    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        this.f_61112_.m_6807_(this, level, pos, oldState, isMoving);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        this.f_61112_.m_6810_(this, level, pos, newState, isMoving);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return this.f_61112_.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return this.f_61112_.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return this.f_61112_.f_60439_.destroyTime;
    }

    /** A plain answer: a face is sturdy where the block is solid and collides. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        // Direction, level and position are ignored here, while the game checks the block's
        // support shape on the given face, so a slab or stair there can be sturdy on some faces
        // and not on others.
        return this.f_61112_.f_60443_ && this.f_61112_.f_60442_;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return this.f_61112_.m_7898_(this, level, pos);
    }

    public boolean m_247087_() {
        return this.f_61112_.f_60439_.replaceable;
    }

    public boolean m_60629_(BlockPlaceContext context) {
        return this.f_61112_.m_6864_(this, context);
    }

    public BlockState m_60717_(Rotation rotation) {
        return this.f_61112_.m_6843_(this, rotation);
    }

    public boolean m_60834_() {
        return this.m_60734_().requiresCorrectToolForDrops();
    }

    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        return this.m_60734_().m_5880_(this, player, level, pos);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return this.f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public int m_60791_() {
        return this.f_61112_.f_60439_.lightEmission.applyAsInt(this);
    }

    public SoundType m_60827_() {
        return this.f_61112_.f_60446_;
    }

    public boolean m_60815_() {
        return this.f_61112_.f_60442_;
    }
}
