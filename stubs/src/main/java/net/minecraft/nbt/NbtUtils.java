// Stand-in for Minecraft's NbtUtils: working (UUIDs, positions and game profiles to and from NBT).
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;

public final class NbtUtils
{
    private NbtUtils()
    {
    }

    /**
     * Ignores any Properties entry; Minecraft's version also reads profile properties such as skin
     * textures from it.
     */
    @Nullable
    public static GameProfile m_129228_(CompoundTag tag)
    {
        UUID id = tag.m_128403_("Id") ? tag.m_128342_("Id") : null;
        String name = tag.m_128425_("Name", Tag.TAG_STRING) ? tag.m_128461_("Name") : null;
        if (id == null && name == null)
        {
            return null;
        }
        try
        {
            return new GameProfile(id, name);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * Writes no Properties entry, unlike Minecraft, which also stores the profile's properties.
     */
    public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile)
    {
        if (profile.getName() != null && !profile.getName().isEmpty())
        {
            tag.m_128359_("Name", profile.getName());
        }
        if (profile.getId() != null)
        {
            tag.m_128362_("Id", profile.getId());
        }
        return tag;
    }

    public static IntArrayTag m_129226_(UUID uuid)
    {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID m_129233_(Tag tag)
    {
        if (tag == null || tag.m_6458_() != IntArrayTag.f_128599_)
        {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type " + IntArrayTag.f_128599_.m_5986_() + ", but found " + (tag == null ? "nothing" : tag.m_6458_().m_5986_()) + ".");
        }
        int[] a = ((IntArrayTag) tag).m_128648_();
        if (a.length != 4)
        {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        }
        return new UUID((long) a[0] << 32 | (long) a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | (long) a[3] & 0xFFFFFFFFL);
    }

    public static BlockPos m_129239_(CompoundTag tag)
    {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    public static CompoundTag m_129224_(BlockPos pos)
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    public static String m_178057_(Tag tag)
    {
        return tag.m_7916_();
    }
}
