// Stand-in for Minecraft's TagTypes: working (the NBT type table by id).
package net.minecraft.nbt;

public class TagTypes
{
    private static final TagType<?>[] TYPES = new TagType[]{EndTag.f_128533_, ByteTag.f_128255_, ShortTag.f_129243_, IntTag.f_128670_, LongTag.f_128873_, FloatTag.f_128557_, DoubleTag.f_128491_, ByteArrayTag.f_128185_, StringTag.f_129288_, ListTag.f_128714_, CompoundTag.f_128326_, IntArrayTag.f_128599_, LongArrayTag.f_128800_};

    public static TagType<?> m_129397_(int id)
    {
        return id >= 0 && id < TYPES.length ? TYPES[id] : TagType.m_129378_(id);
    }

    public static TagType<?> getType(int id)
    {
        return m_129397_(id);
    }
}
