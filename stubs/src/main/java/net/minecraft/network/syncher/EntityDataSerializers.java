// Stand-in for Minecraft's EntityDataSerializers: working (the numbered list of synced value serializers).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers
{
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    private static final Map<EntityDataSerializer<?>, Integer> IDS = new IdentityHashMap<>();
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.m_238095_((buffer, value) -> buffer.writeByte(value), FriendlyByteBuf::readByte);
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_);
    public static final EntityDataSerializer<Long> f_268676_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130103_, FriendlyByteBuf::m_130258_);
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_);
    public static final EntityDataSerializer<Component> f_135031_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130083_, FriendlyByteBuf::m_130238_);
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = EntityDataSerializer.m_238090_(FriendlyByteBuf::m_130083_, FriendlyByteBuf::m_130238_);
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<ItemStack>()
    {
        @Override
        public void m_6856_(FriendlyByteBuf buffer, ItemStack value)
        {
            buffer.m_130055_(value);
        }

        @Override
        public ItemStack m_6709_(FriendlyByteBuf buffer)
        {
            return buffer.m_130267_();
        }

        @Override
        public ItemStack m_7020_(ItemStack value)
        {
            return value.m_41777_();
        }
    };
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final EntityDataSerializer<BlockPos> f_135038_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_);
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = EntityDataSerializer.m_238090_(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_);
    public static final EntityDataSerializer<Direction> f_135040_ = EntityDataSerializer.m_238087_(Direction.class);
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.m_238090_(FriendlyByteBuf::m_130077_, FriendlyByteBuf::m_130259_);
    public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<CompoundTag>()
    {
        @Override
        public void m_6856_(FriendlyByteBuf buffer, CompoundTag value)
        {
            buffer.m_130079_(value);
        }

        @Override
        public CompoundTag m_6709_(FriendlyByteBuf buffer)
        {
            return buffer.m_130260_();
        }

        @Override
        public CompoundTag m_7020_(CompoundTag value)
        {
            return value.m_6426_();
        }
    };

    static
    {
        // The fourteen serializers here get ids 0 to 13 in this order, so BlockPos gets 9 and
        // CompoundTag gets 13. Minecraft registers more serializers, among them one for rotations
        // right after the boolean one, so its ids from BlockPos on are higher. An id taken from
        // the game does not pick the same serializer here.
        for (EntityDataSerializer<?> serializer : List.<EntityDataSerializer<?>>of(f_135027_, f_135028_, f_268676_, f_135029_, f_135030_, f_135031_, f_135032_, f_135033_, f_135035_, f_135038_, f_135039_, f_135040_, f_135041_, f_135042_))
        {
            m_135050_(serializer);
        }
    }

    public static synchronized void m_135050_(EntityDataSerializer<?> serializer)
    {
        if (!IDS.containsKey(serializer))
        {
            IDS.put(serializer, SERIALIZERS.size());
            SERIALIZERS.add(serializer);
        }
    }

    public static void registerSerializer(EntityDataSerializer<?> serializer)
    {
        m_135050_(serializer);
    }

    @Nullable
    public static EntityDataSerializer<?> m_135048_(int id)
    {
        return id >= 0 && id < SERIALIZERS.size() ? SERIALIZERS.get(id) : null;
    }

    public static int m_135052_(EntityDataSerializer<?> serializer)
    {
        Integer id = IDS.get(serializer);
        return id == null ? -1 : id;
    }
}
