// Stand-in for Minecraft's FriendlyByteBuf: working (netty buffer with the game's typed reads and writes; every read matches its write).
package net.minecraft.network;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.IdMap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class FriendlyByteBuf extends ByteBuf
{
    public static final int f_178336_ = 32767;
    public static final int f_130028_ = 262144;
    public static final int f_241612_ = 2097152;
    private static final Gson GSON = new Gson();
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source)
    {
        this.source = source;
    }

    /** A new buffer over a fresh growable heap buffer. */
    public static FriendlyByteBuf create()
    {
        return new FriendlyByteBuf(Unpooled.buffer());
    }

    public static int m_130053_(int value)
    {
        for (int i = 1; i < 5; ++i)
        {
            if ((value & -1 << i * 7) == 0)
            {
                return i;
            }
        }
        return 5;
    }

    public static int m_178339_(long value)
    {
        for (int i = 1; i < 10; ++i)
        {
            if ((value & -1L << i * 7) == 0L)
            {
                return i;
            }
        }
        return 10;
    }

    // ---- codecs as JSON or NBT ----

    public <T> T m_271872_(Codec<T> codec)
    {
        JsonElement json = JsonParser.parseString(this.m_130136_(f_130028_));
        DataResult<T> result = codec.parse(JsonOps.INSTANCE, json);
        return result.getOrThrow(false, message -> {
            throw new IllegalStateException("Failed to decode json: " + message);
        });
    }

    public <T> void m_272073_(Codec<T> codec, T value)
    {
        DataResult<JsonElement> result = codec.encodeStart(JsonOps.INSTANCE, value);
        this.m_130072_(GSON.toJson(result.getOrThrow(false, message -> {
            throw new IllegalStateException("Failed to encode: " + message + " " + value);
        })), f_130028_);
    }

    public <T> T m_266466_(DynamicOps<Tag> ops, Codec<T> codec)
    {
        Tag tag = this.m_294778_(NbtAccounter.f_128917_);
        return codec.parse(ops, tag).getOrThrow(false, message -> {
            throw new IllegalStateException("Failed to decode: " + message + " " + tag);
        });
    }

    public <T> void m_266390_(DynamicOps<Tag> ops, Codec<T> codec, T value)
    {
        Tag tag = codec.encodeStart(ops, value).getOrThrow(false, message -> {
            throw new IllegalStateException("Failed to encode: " + message + " " + value);
        });
        this.m_130079_(tag);
    }

    // ---- ids and registries ----

    public <T> void m_236818_(IdMap<T> map, T value)
    {
        int id = map.m_7447_(value);
        if (id == -1)
        {
            throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + map);
        }
        this.m_130130_(id);
    }

    @Nullable
    public <T> T m_236816_(IdMap<T> map)
    {
        return map.m_7942_(this.m_130242_());
    }

    public <T> void writeRegistryId(Registry<T> registry, T value)
    {
        // Writes the entry's name as a string, unlike Forge's method of this name, which writes
        // the registry's numeric id as a VarInt. readRegistryId reads the same name back, so the
        // two match only each other.
        this.m_130085_(registry.m_7981_(value));
    }

    @Nullable
    public <T> T readRegistryId(Registry<T> registry)
    {
        return registry.m_7745_(this.m_130281_());
    }

    // ---- collections, maps, optionals ----

    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader)
    {
        int n = this.m_130242_();
        C collection = factory.apply(n);
        for (int i = 0; i < n; ++i)
        {
            collection.add(reader.apply(this));
        }
        return collection;
    }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer)
    {
        this.m_130130_(collection.size());
        for (T value : collection)
        {
            writer.accept(this, value);
        }
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader)
    {
        return this.m_236838_(Lists::newArrayListWithCapacity, reader);
    }

    /**
     * Returns this small read-only view, where Minecraft's reader returns a fastutil IntList that
     * callers may add to or change.
     */
    public IntListView m_178338_()
    {
        int n = this.m_130242_();
        int[] values = new int[n];
        for (int i = 0; i < n; ++i)
        {
            values[i] = this.m_130242_();
        }
        return new IntListView(values);
    }

    /** The ints read by {@link #m_178338_()}. */
    public static final class IntListView
    {
        private final int[] values;

        IntListView(int[] values)
        {
            this.values = values;
        }

        public int size()
        {
            return this.values.length;
        }

        public int getInt(int index)
        {
            return this.values[index];
        }

        public int[] toIntArray()
        {
            return this.values.clone();
        }
    }

    public <K, V, M extends Map<K, V>> M m_236841_(IntFunction<M> factory, Function<FriendlyByteBuf, K> keyReader, Function<FriendlyByteBuf, V> valueReader)
    {
        int n = this.m_130242_();
        M map = factory.apply(n);
        for (int i = 0; i < n; ++i)
        {
            K key = keyReader.apply(this);
            V value = valueReader.apply(this);
            map.put(key, value);
        }
        return map;
    }

    public <K, V> Map<K, V> m_236847_(Function<FriendlyByteBuf, K> keyReader, Function<FriendlyByteBuf, V> valueReader)
    {
        return this.m_236841_(Maps::newHashMapWithExpectedSize, keyReader, valueReader);
    }

    public <K, V> void m_236831_(Map<K, V> map, BiConsumer<FriendlyByteBuf, K> keyWriter, BiConsumer<FriendlyByteBuf, V> valueWriter)
    {
        this.m_130130_(map.size());
        map.forEach((k, v) -> {
            keyWriter.accept(this, k);
            valueWriter.accept(this, v);
        });
    }

    public void m_178364_(java.util.function.Consumer<FriendlyByteBuf> reader)
    {
        int n = this.m_130242_();
        for (int i = 0; i < n; ++i)
        {
            reader.accept(this);
        }
    }

    public <E extends Enum<E>> void m_245616_(EnumSet<E> set, Class<E> type)
    {
        E[] values = type.getEnumConstants();
        BitSet bits = new BitSet(values.length);
        for (int i = 0; i < values.length; ++i)
        {
            bits.set(i, set.contains(values[i]));
        }
        this.m_248696_(bits, values.length);
    }

    public <E extends Enum<E>> EnumSet<E> m_247336_(Class<E> type)
    {
        E[] values = type.getEnumConstants();
        BitSet bits = this.m_247566_(values.length);
        EnumSet<E> set = EnumSet.noneOf(type);
        for (int i = 0; i < values.length; ++i)
        {
            if (bits.get(i))
            {
                set.add(values[i]);
            }
        }
        return set;
    }

    public <T> void m_236835_(Optional<T> value, BiConsumer<FriendlyByteBuf, T> writer)
    {
        if (value.isPresent())
        {
            this.writeBoolean(true);
            writer.accept(this, value.get());
        }
        else
        {
            this.writeBoolean(false);
        }
    }

    public <T> Optional<T> m_236860_(Function<FriendlyByteBuf, T> reader)
    {
        return this.readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty();
    }

    @Nullable
    public <T> T m_236868_(Function<FriendlyByteBuf, T> reader)
    {
        return this.readBoolean() ? reader.apply(this) : null;
    }

    public <T> void m_236821_(@Nullable T value, BiConsumer<FriendlyByteBuf, T> writer)
    {
        if (value != null)
        {
            this.writeBoolean(true);
            writer.accept(this, value);
        }
        else
        {
            this.writeBoolean(false);
        }
    }

    // ---- arrays ----

    public byte[] m_130052_()
    {
        return this.m_130101_(this.readableBytes());
    }

    public FriendlyByteBuf m_130087_(byte[] bytes)
    {
        this.m_130130_(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    public byte[] m_130101_(int maxLength)
    {
        int n = this.m_130242_();
        if (n > maxLength)
        {
            throw new IllegalStateException("ByteArray with size " + n + " is bigger than allowed " + maxLength);
        }
        byte[] bytes = new byte[n];
        this.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130089_(int[] values)
    {
        this.m_130130_(values.length);
        for (int v : values)
        {
            this.m_130130_(v);
        }
        return this;
    }

    public int[] m_130100_()
    {
        return this.m_130116_(this.readableBytes());
    }

    public int[] m_130116_(int maxLength)
    {
        int n = this.m_130242_();
        if (n > maxLength)
        {
            throw new IllegalStateException("VarIntArray with size " + n + " is bigger than allowed " + maxLength);
        }
        int[] values = new int[n];
        for (int i = 0; i < n; ++i)
        {
            values[i] = this.m_130242_();
        }
        return values;
    }

    public FriendlyByteBuf m_130091_(long[] values)
    {
        this.m_130130_(values.length);
        for (long v : values)
        {
            this.writeLong(v);
        }
        return this;
    }

    public long[] m_178381_()
    {
        // Unlike Minecraft, this has no length check. Minecraft refuses a count above
        // readableBytes() / 8 before allocating. This allocates whatever count arrives, for
        // example 100000000 longs (800 MB), and only then fails on the reads.
        int n = this.m_130242_();
        long[] values = new long[n];
        for (int i = 0; i < n; ++i)
        {
            values[i] = this.readLong();
        }
        return values;
    }

    // ---- positions and vectors ----

    public BlockPos m_130135_()
    {
        return BlockPos.m_122022_(this.readLong());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos)
    {
        this.writeLong(pos.m_121878_());
        return this;
    }

    public GlobalPos m_236872_()
    {
        ResourceKey<Level> dimension = this.m_236801_(Registries.DIMENSION);
        BlockPos pos = this.m_130135_();
        return GlobalPos.m_122643_(dimension, pos);
    }

    public void m_236814_(GlobalPos pos)
    {
        this.m_236858_(pos.m_122640_());
        this.m_130064_(pos.m_122646_());
    }

    public Vector3f m_269394_()
    {
        return new Vector3f(this.readFloat(), this.readFloat(), this.readFloat());
    }

    public void m_269582_(Vector3f v)
    {
        this.writeFloat(v.x());
        this.writeFloat(v.y());
        this.writeFloat(v.z());
    }

    public Vec3 m_295597_()
    {
        return new Vec3(this.readDouble(), this.readDouble(), this.readDouble());
    }

    public void m_295412_(Vec3 v)
    {
        this.writeDouble(v.f_82479_);
        this.writeDouble(v.f_82480_);
        this.writeDouble(v.f_82481_);
    }

    // ---- text ----

    public Component m_130238_()
    {
        Component component = Component.Serializer.m_130701_(this.m_130136_(f_130028_));
        if (component == null)
        {
            throw new IllegalStateException("Received unexpected null component");
        }
        return component;
    }

    public FriendlyByteBuf m_130083_(Component component)
    {
        return this.m_130072_(Component.Serializer.m_130703_(component), f_130028_);
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type)
    {
        return type.getEnumConstants()[this.m_130242_()];
    }

    public FriendlyByteBuf m_130068_(Enum<?> value)
    {
        return this.m_130130_(value.ordinal());
    }

    public int m_130242_()
    {
        int value = 0;
        int shift = 0;
        byte b;
        do
        {
            b = this.readByte();
            value |= (b & 127) << shift++ * 7;
            if (shift > 5)
            {
                throw new RuntimeException("VarInt too big");
            }
        }
        while ((b & 128) == 128);
        return value;
    }

    public long m_130258_()
    {
        long value = 0L;
        int shift = 0;
        byte b;
        do
        {
            b = this.readByte();
            value |= (long) (b & 127) << shift++ * 7;
            if (shift > 10)
            {
                throw new RuntimeException("VarLong too big");
            }
        }
        while ((b & 128) == 128);
        return value;
    }

    public FriendlyByteBuf m_130077_(UUID uuid)
    {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_()
    {
        return new UUID(this.readLong(), this.readLong());
    }

    public FriendlyByteBuf m_130130_(int value)
    {
        while ((value & -128) != 0)
        {
            this.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.writeByte(value);
        return this;
    }

    public FriendlyByteBuf m_130103_(long value)
    {
        while ((value & -128L) != 0L)
        {
            this.writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        this.writeByte((int) value);
        return this;
    }

    // ---- NBT ----

    public FriendlyByteBuf m_130079_(@Nullable Tag tag)
    {
        if (tag == null)
        {
            tag = EndTag.f_128534_;
        }
        try
        {
            NbtIo.m_128950_(tag, new ByteBufOutputStream(this));
            return this;
        }
        catch (IOException e)
        {
            // Wraps the IOException in IllegalStateException, where Minecraft's buffer throws
            // netty's EncoderException.
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    public CompoundTag m_130260_()
    {
        Tag tag = this.m_294778_(new NbtAccounter(f_241612_));
        if (tag != null && !(tag instanceof CompoundTag))
        {
            throw new IllegalStateException("Not a compound tag: " + tag);
        }
        return (CompoundTag) tag;
    }

    @Nullable
    public CompoundTag m_130261_()
    {
        Tag tag = this.m_294778_(NbtAccounter.f_128917_);
        return tag instanceof CompoundTag ? (CompoundTag) tag : null;
    }

    @Nullable
    public Tag m_294778_(NbtAccounter accounter)
    {
        try
        {
            Tag tag = NbtIo.readAnyTag(new ByteBufInputStream(this), accounter);
            return tag.m_7060_() == 0 ? null : tag;
        }
        catch (IOException e)
        {
            // Wraps the IOException in IllegalStateException, where Minecraft's buffer throws
            // netty's DecoderException.
            throw new IllegalStateException(e);
        }
    }

    // ---- items ----

    public FriendlyByteBuf m_130055_(ItemStack stack)
    {
        return this.writeItemStack(stack, true);
    }

    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag)
    {
        if (stack.m_41619_())
        {
            this.writeBoolean(false);
        }
        else
        {
            this.writeBoolean(true);
            Item item = stack.m_41720_();
            this.m_236818_(BuiltInRegistries.ITEM, item);
            this.writeByte(stack.m_41613_());
            // Always writes the stack's full tag and ignores limitedTag. Forge's method writes the
            // stack's share tag when limitedTag is true.
            this.m_130079_(stack.m_41783_());
        }
        return this;
    }

    public ItemStack m_130267_()
    {
        if (!this.readBoolean())
        {
            return ItemStack.f_41583_;
        }
        Item item = this.m_236816_(BuiltInRegistries.ITEM);
        int count = this.readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.m_41751_(this.m_130260_());
        return stack;
    }

    // ---- strings and ids ----

    public String m_130277_()
    {
        return this.m_130136_(f_178336_);
    }

    public String m_130136_(int maxLength)
    {
        int maxBytes = maxLength * 3;
        int n = this.m_130242_();
        if (n > maxBytes)
        {
            // Length failures throw IllegalStateException here, where Minecraft's buffer throws
            // netty's DecoderException, so callers that catch only that type miss them.
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + maxBytes + ")");
        }
        if (n < 0)
        {
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String s = this.toString(this.readerIndex(), n, StandardCharsets.UTF_8);
        this.readerIndex(this.readerIndex() + n);
        if (s.length() > maxLength)
        {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    public FriendlyByteBuf m_130070_(String text)
    {
        return this.m_130072_(text, f_178336_);
    }

    public FriendlyByteBuf m_130072_(String text, int maxLength)
    {
        if (text.length() > maxLength)
        {
            // Throws IllegalStateException here, where Minecraft's buffer throws netty's
            // EncoderException.
            throw new IllegalStateException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int maxBytes = maxLength * 3;
        if (bytes.length > maxBytes)
        {
            throw new IllegalStateException("String too big (was " + bytes.length + " bytes encoded, max " + maxBytes + ")");
        }
        this.m_130130_(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_()
    {
        return new ResourceLocation(this.m_130136_(f_178336_));
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location)
    {
        this.m_130070_(location.toString());
        return this;
    }

    public <T> ResourceKey<T> m_236801_(ResourceKey<? extends Registry<T>> registry)
    {
        ResourceLocation location = this.m_130281_();
        return ResourceKey.m_135785_(registry, location);
    }

    public void m_236858_(ResourceKey<?> key)
    {
        this.m_130085_(key.m_135782_());
    }

    public Date m_130282_()
    {
        return new Date(this.readLong());
    }

    public FriendlyByteBuf m_130075_(Date date)
    {
        this.writeLong(date.getTime());
        return this;
    }

    public Instant m_236873_()
    {
        return Instant.ofEpochMilli(this.readLong());
    }

    public void m_236826_(Instant instant)
    {
        this.writeLong(instant.toEpochMilli());
    }

    public BitSet m_178384_()
    {
        return BitSet.valueOf(this.m_178381_());
    }

    public void m_178350_(BitSet bits)
    {
        this.m_130091_(bits.toLongArray());
    }

    public BitSet m_247566_(int size)
    {
        byte[] bytes = new byte[(size + 7) / 8];
        this.readBytes(bytes);
        return BitSet.valueOf(bytes);
    }

    public void m_248696_(BitSet bits, int size)
    {
        if (bits.length() > size)
        {
            throw new IllegalStateException("BitSet is larger than expected size (" + bits.length() + ">" + size + ")");
        }
        byte[] bytes = bits.toByteArray();
        this.writeBytes(java.util.Arrays.copyOf(bytes, (size + 7) / 8));
    }

    public GameProfile m_240628_()
    {
        UUID id = this.m_130259_();
        String name = this.m_130136_(16);
        // Reads only the id and name. Minecraft's reader also reads the profile's property list
        // after the name, so bytes written by the game leave that list unread here.
        return new GameProfile(id, name);
    }

    public void m_240620_(GameProfile profile)
    {
        this.m_130077_(profile.getId());
        // Writes no property list after the name, unlike Minecraft's writer, so a profile's
        // properties never reach the reader.
        this.m_130072_(profile.getName(), 16);
    }

    public ByteBuf unwrapSource()
    {
        return this.source;
    }

    // ---- netty ByteBuf, passed on to the wrapped buffer ----

    @Override
    public io.netty.buffer.ByteBufAllocator alloc()
    {
        return this.source.alloc();
    }

    @Override
    public byte[] array()
    {
        return this.source.array();
    }

    @Override
    public int arrayOffset()
    {
        return this.source.arrayOffset();
    }

    @Override
    public io.netty.buffer.ByteBuf asReadOnly()
    {
        return this.source.asReadOnly();
    }

    @Override
    public int bytesBefore(byte p0)
    {
        return this.source.bytesBefore(p0);
    }

    @Override
    public int bytesBefore(int p0, byte p1)
    {
        return this.source.bytesBefore(p0, p1);
    }

    @Override
    public int bytesBefore(int p0, int p1, byte p2)
    {
        return this.source.bytesBefore(p0, p1, p2);
    }

    @Override
    public int capacity()
    {
        return this.source.capacity();
    }

    @Override
    public io.netty.buffer.ByteBuf capacity(int p0)
    {
        this.source.capacity(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf clear()
    {
        this.source.clear();
        return this;
    }

    @Override
    public int compareTo(io.netty.buffer.ByteBuf p0)
    {
        return this.source.compareTo(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf copy()
    {
        return this.source.copy();
    }

    @Override
    public io.netty.buffer.ByteBuf copy(int p0, int p1)
    {
        return this.source.copy(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf discardReadBytes()
    {
        this.source.discardReadBytes();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf discardSomeReadBytes()
    {
        this.source.discardSomeReadBytes();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf duplicate()
    {
        return this.source.duplicate();
    }

    @Override
    public int ensureWritable(int p0, boolean p1)
    {
        return this.source.ensureWritable(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf ensureWritable(int p0)
    {
        this.source.ensureWritable(p0);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object p0)
    {
        return this.source.equals(p0);
    }

    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2)
    {
        return this.source.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0)
    {
        return this.source.forEachByte(p0);
    }

    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2)
    {
        return this.source.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0)
    {
        return this.source.forEachByteDesc(p0);
    }

    @Override
    public boolean getBoolean(int p0)
    {
        return this.source.getBoolean(p0);
    }

    @Override
    public byte getByte(int p0)
    {
        return this.source.getByte(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1, int p2, int p3)
    {
        this.source.getBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1)
    {
        this.source.getBytes(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3)
    {
        this.source.getBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2)
    {
        this.source.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1)
    {
        this.source.getBytes(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException
    {
        this.source.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.nio.ByteBuffer p1)
    {
        this.source.getBytes(p0, p1);
        return this;
    }

    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException
    {
        return this.source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException
    {
        return this.source.getBytes(p0, p1, p2);
    }

    @Override
    public char getChar(int p0)
    {
        return this.source.getChar(p0);
    }

    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2)
    {
        return this.source.getCharSequence(p0, p1, p2);
    }

    @Override
    public double getDouble(int p0)
    {
        return this.source.getDouble(p0);
    }

    @Override
    public float getFloat(int p0)
    {
        return this.source.getFloat(p0);
    }

    @Override
    public int getInt(int p0)
    {
        return this.source.getInt(p0);
    }

    @Override
    public int getIntLE(int p0)
    {
        return this.source.getIntLE(p0);
    }

    @Override
    public long getLong(int p0)
    {
        return this.source.getLong(p0);
    }

    @Override
    public long getLongLE(int p0)
    {
        return this.source.getLongLE(p0);
    }

    @Override
    public int getMedium(int p0)
    {
        return this.source.getMedium(p0);
    }

    @Override
    public int getMediumLE(int p0)
    {
        return this.source.getMediumLE(p0);
    }

    @Override
    public short getShort(int p0)
    {
        return this.source.getShort(p0);
    }

    @Override
    public short getShortLE(int p0)
    {
        return this.source.getShortLE(p0);
    }

    @Override
    public short getUnsignedByte(int p0)
    {
        return this.source.getUnsignedByte(p0);
    }

    @Override
    public long getUnsignedInt(int p0)
    {
        return this.source.getUnsignedInt(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0)
    {
        return this.source.getUnsignedIntLE(p0);
    }

    @Override
    public int getUnsignedMedium(int p0)
    {
        return this.source.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0)
    {
        return this.source.getUnsignedMediumLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0)
    {
        return this.source.getUnsignedShort(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0)
    {
        return this.source.getUnsignedShortLE(p0);
    }

    @Override
    public boolean hasArray()
    {
        return this.source.hasArray();
    }

    @Override
    public boolean hasMemoryAddress()
    {
        return this.source.hasMemoryAddress();
    }

    @Override
    public int hashCode()
    {
        return this.source.hashCode();
    }

    @Override
    public int indexOf(int p0, int p1, byte p2)
    {
        return this.source.indexOf(p0, p1, p2);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1)
    {
        return this.source.internalNioBuffer(p0, p1);
    }

    @Override
    public boolean isDirect()
    {
        return this.source.isDirect();
    }

    @Override
    public boolean isReadOnly()
    {
        return this.source.isReadOnly();
    }

    @Override
    public boolean isReadable()
    {
        return this.source.isReadable();
    }

    @Override
    public boolean isReadable(int p0)
    {
        return this.source.isReadable(p0);
    }

    @Override
    public boolean isWritable()
    {
        return this.source.isWritable();
    }

    @Override
    public boolean isWritable(int p0)
    {
        return this.source.isWritable(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf markReaderIndex()
    {
        this.source.markReaderIndex();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf markWriterIndex()
    {
        this.source.markWriterIndex();
        return this;
    }

    @Override
    public int maxCapacity()
    {
        return this.source.maxCapacity();
    }

    @Override
    public int maxWritableBytes()
    {
        return this.source.maxWritableBytes();
    }

    @Override
    public long memoryAddress()
    {
        return this.source.memoryAddress();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer()
    {
        return this.source.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1)
    {
        return this.source.nioBuffer(p0, p1);
    }

    @Override
    public int nioBufferCount()
    {
        return this.source.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers()
    {
        return this.source.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1)
    {
        return this.source.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteOrder order()
    {
        return this.source.order();
    }

    @Override
    public io.netty.buffer.ByteBuf order(java.nio.ByteOrder p0)
    {
        return this.source.order(p0);
    }

    @Override
    public boolean readBoolean()
    {
        return this.source.readBoolean();
    }

    @Override
    public byte readByte()
    {
        return this.source.readByte();
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0, int p1, int p2)
    {
        return this.source.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0)
    {
        return this.source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1, int p2)
    {
        return this.source.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1)
    {
        return this.source.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0)
    {
        return this.source.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException
    {
        return this.source.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer p0)
    {
        return this.source.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException
    {
        return this.source.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(int p0)
    {
        return this.source.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException
    {
        return this.source.readBytes(p0, p1);
    }

    @Override
    public char readChar()
    {
        return this.source.readChar();
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1)
    {
        return this.source.readCharSequence(p0, p1);
    }

    @Override
    public double readDouble()
    {
        return this.source.readDouble();
    }

    @Override
    public float readFloat()
    {
        return this.source.readFloat();
    }

    @Override
    public int readInt()
    {
        return this.source.readInt();
    }

    @Override
    public int readIntLE()
    {
        return this.source.readIntLE();
    }

    @Override
    public long readLong()
    {
        return this.source.readLong();
    }

    @Override
    public long readLongLE()
    {
        return this.source.readLongLE();
    }

    @Override
    public int readMedium()
    {
        return this.source.readMedium();
    }

    @Override
    public int readMediumLE()
    {
        return this.source.readMediumLE();
    }

    @Override
    public io.netty.buffer.ByteBuf readRetainedSlice(int p0)
    {
        return this.source.readRetainedSlice(p0);
    }

    @Override
    public short readShort()
    {
        return this.source.readShort();
    }

    @Override
    public short readShortLE()
    {
        return this.source.readShortLE();
    }

    @Override
    public io.netty.buffer.ByteBuf readSlice(int p0)
    {
        return this.source.readSlice(p0);
    }

    @Override
    public short readUnsignedByte()
    {
        return this.source.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt()
    {
        return this.source.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE()
    {
        return this.source.readUnsignedIntLE();
    }

    @Override
    public int readUnsignedMedium()
    {
        return this.source.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE()
    {
        return this.source.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort()
    {
        return this.source.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE()
    {
        return this.source.readUnsignedShortLE();
    }

    @Override
    public int readableBytes()
    {
        return this.source.readableBytes();
    }

    @Override
    public int readerIndex()
    {
        return this.source.readerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf readerIndex(int p0)
    {
        this.source.readerIndex(p0);
        return this;
    }

    @Override
    public int refCnt()
    {
        return this.source.refCnt();
    }

    @Override
    public boolean release()
    {
        return this.source.release();
    }

    @Override
    public boolean release(int p0)
    {
        return this.source.release(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf resetReaderIndex()
    {
        this.source.resetReaderIndex();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf resetWriterIndex()
    {
        this.source.resetWriterIndex();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf retain()
    {
        this.source.retain();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf retain(int p0)
    {
        this.source.retain(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf retainedDuplicate()
    {
        return this.source.retainedDuplicate();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice()
    {
        return this.source.retainedSlice();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice(int p0, int p1)
    {
        return this.source.retainedSlice(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBoolean(int p0, boolean p1)
    {
        this.source.setBoolean(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setByte(int p0, int p1)
    {
        this.source.setByte(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1, int p2, int p3)
    {
        this.source.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1)
    {
        this.source.setBytes(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3)
    {
        this.source.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2)
    {
        this.source.setBytes(p0, p1, p2);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1)
    {
        this.source.setBytes(p0, p1);
        return this;
    }

    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException
    {
        return this.source.setBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, java.nio.ByteBuffer p1)
    {
        this.source.setBytes(p0, p1);
        return this;
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException
    {
        return this.source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException
    {
        return this.source.setBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setChar(int p0, int p1)
    {
        this.source.setChar(p0, p1);
        return this;
    }

    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2)
    {
        return this.source.setCharSequence(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setDouble(int p0, double p1)
    {
        this.source.setDouble(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setFloat(int p0, float p1)
    {
        this.source.setFloat(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setIndex(int p0, int p1)
    {
        this.source.setIndex(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setInt(int p0, int p1)
    {
        this.source.setInt(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setIntLE(int p0, int p1)
    {
        this.source.setIntLE(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setLong(int p0, long p1)
    {
        this.source.setLong(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setLongLE(int p0, long p1)
    {
        this.source.setLongLE(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setMedium(int p0, int p1)
    {
        this.source.setMedium(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setMediumLE(int p0, int p1)
    {
        this.source.setMediumLE(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setShort(int p0, int p1)
    {
        this.source.setShort(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setShortLE(int p0, int p1)
    {
        this.source.setShortLE(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf setZero(int p0, int p1)
    {
        this.source.setZero(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf skipBytes(int p0)
    {
        this.source.skipBytes(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf slice()
    {
        return this.source.slice();
    }

    @Override
    public io.netty.buffer.ByteBuf slice(int p0, int p1)
    {
        return this.source.slice(p0, p1);
    }

    @Override
    public java.lang.String toString()
    {
        return this.source.toString();
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset p0)
    {
        return this.source.toString(p0);
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2)
    {
        return this.source.toString(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf touch()
    {
        this.source.touch();
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf touch(java.lang.Object p0)
    {
        this.source.touch(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf unwrap()
    {
        return this.source.unwrap();
    }

    @Override
    public int writableBytes()
    {
        return this.source.writableBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf writeBoolean(boolean p0)
    {
        this.source.writeBoolean(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeByte(int p0)
    {
        this.source.writeByte(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0, int p1, int p2)
    {
        this.source.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0)
    {
        this.source.writeBytes(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1, int p2)
    {
        this.source.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1)
    {
        this.source.writeBytes(p0, p1);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0)
    {
        this.source.writeBytes(p0);
        return this;
    }

    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException
    {
        return this.source.writeBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer p0)
    {
        this.source.writeBytes(p0);
        return this;
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException
    {
        return this.source.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException
    {
        return this.source.writeBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeChar(int p0)
    {
        this.source.writeChar(p0);
        return this;
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1)
    {
        return this.source.writeCharSequence(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeDouble(double p0)
    {
        this.source.writeDouble(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloat(float p0)
    {
        this.source.writeFloat(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeInt(int p0)
    {
        this.source.writeInt(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeIntLE(int p0)
    {
        this.source.writeIntLE(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeLong(long p0)
    {
        this.source.writeLong(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeLongLE(long p0)
    {
        this.source.writeLongLE(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeMedium(int p0)
    {
        this.source.writeMedium(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeMediumLE(int p0)
    {
        this.source.writeMediumLE(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeShort(int p0)
    {
        this.source.writeShort(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeShortLE(int p0)
    {
        this.source.writeShortLE(p0);
        return this;
    }

    @Override
    public io.netty.buffer.ByteBuf writeZero(int p0)
    {
        this.source.writeZero(p0);
        return this;
    }

    @Override
    public int writerIndex()
    {
        return this.source.writerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf writerIndex(int p0)
    {
        this.source.writerIndex(p0);
        return this;
    }
}
