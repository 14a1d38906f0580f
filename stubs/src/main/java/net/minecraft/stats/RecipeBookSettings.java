// Stand-in for Minecraft's RecipeBookSettings: plain (which recipe book tabs are open or filtered).
package net.minecraft.stats;

import com.google.common.collect.Maps;
import java.util.Map;
import net.minecraft.world.inventory.RecipeBookType;

public final class RecipeBookSettings
{
    /** Public so that MixinRecipeBookSettings compiles without a mixin processor. */
    public final Map<RecipeBookType, RecipeBookSettings.TypeSettings> f_12726_;

    public RecipeBookSettings(Map<RecipeBookType, RecipeBookSettings.TypeSettings> settings)
    {
        this.f_12726_ = settings;
    }

    public RecipeBookSettings()
    {
        this(Maps.newEnumMap(RecipeBookType.class));
    }

    /**
     * Settings for a type are created closed and unfiltered on first access, so the map of a fresh
     * instance starts empty; Minecraft's no-argument constructor fills every type up front.
     */
    private RecipeBookSettings.TypeSettings get(RecipeBookType type)
    {
        return this.f_12726_.computeIfAbsent(type, t -> new RecipeBookSettings.TypeSettings(false, false));
    }

    public boolean m_12734_(RecipeBookType type)
    {
        return this.get(type).f_12777_;
    }

    public void m_12736_(RecipeBookType type, boolean open)
    {
        this.get(type).f_12777_ = open;
    }

    public boolean m_12754_(RecipeBookType type)
    {
        return this.get(type).f_12778_;
    }

    public void m_12756_(RecipeBookType type, boolean filtering)
    {
        this.get(type).f_12778_ = filtering;
    }

    public static RecipeBookSettings m_12752_(net.minecraft.network.FriendlyByteBuf buffer)
    {
        Map<RecipeBookType, RecipeBookSettings.TypeSettings> map = Maps.newEnumMap(RecipeBookType.class);
        for (RecipeBookType type : RecipeBookType.values())
        {
            boolean open = buffer.readBoolean();
            boolean filtering = buffer.readBoolean();
            map.put(type, new RecipeBookSettings.TypeSettings(open, filtering));
        }
        return new RecipeBookSettings(map);
    }

    public void m_12741_(net.minecraft.network.FriendlyByteBuf buffer)
    {
        for (RecipeBookType type : RecipeBookType.values())
        {
            RecipeBookSettings.TypeSettings settings = this.get(type);
            buffer.writeBoolean(settings.f_12777_);
            buffer.writeBoolean(settings.f_12778_);
        }
    }

    public RecipeBookSettings m_12731_()
    {
        Map<RecipeBookType, RecipeBookSettings.TypeSettings> map = Maps.newEnumMap(RecipeBookType.class);
        for (Map.Entry<RecipeBookType, RecipeBookSettings.TypeSettings> e : this.f_12726_.entrySet())
        {
            map.put(e.getKey(), e.getValue().m_12771_());
        }
        return new RecipeBookSettings(map);
    }

    public void m_12732_(RecipeBookSettings other)
    {
        this.f_12726_.clear();
        for (Map.Entry<RecipeBookType, RecipeBookSettings.TypeSettings> e : other.f_12726_.entrySet())
        {
            this.f_12726_.put(e.getKey(), e.getValue().m_12771_());
        }
    }

    public static final class TypeSettings
    {
        boolean f_12777_;
        boolean f_12778_;

        public TypeSettings(boolean open, boolean filtering)
        {
            this.f_12777_ = open;
            this.f_12778_ = filtering;
        }

        public RecipeBookSettings.TypeSettings m_12771_()
        {
            return new RecipeBookSettings.TypeSettings(this.f_12777_, this.f_12778_);
        }
    }
}
