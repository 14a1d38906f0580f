// Stand-in for Minecraft's SynchedEntityData: working (an entity's synced values by accessor; a change tells the entity).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData
{
    private static final Map<Class<?>, Integer> f_135343_ = new HashMap<>();
    private final Entity f_135344_;
    private final Map<Integer, SynchedEntityData.DataItem<?>> f_135345_ = new HashMap<>();
    private boolean f_135348_;

    public SynchedEntityData(Entity entity)
    {
        this.f_135344_ = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer)
    {
        int id;
        if (f_135343_.containsKey(type))
        {
            id = f_135343_.get(type) + 1;
        }
        else
        {
            int last = 0;
            Class<?> c = type;
            while (c != Entity.class && c != null)
            {
                c = c.getSuperclass();
                if (f_135343_.containsKey(c))
                {
                    last = f_135343_.get(c) + 1;
                    break;
                }
            }
            id = last;
        }
        if (id > 254)
        {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        f_135343_.put(type, id);
        return serializer.m_135021_(id);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> type, EntityDataSerializer<T> serializer)
    {
        return m_135353_(type, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value)
    {
        int id = key.m_135015_();
        if (this.f_135345_.containsKey(id))
        {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        // Before storing the item, this stub checks only for a duplicate id. Minecraft's define
        // also rejects an id above 254 and an accessor whose serializer is not registered in
        // EntityDataSerializers.
        this.f_135345_.put(id, new SynchedEntityData.DataItem<>(key, value));
    }

    public <T> void define(EntityDataAccessor<T> key, T value)
    {
        this.m_135372_(key, value);
    }

    public <T> boolean m_285897_(EntityDataAccessor<T> key)
    {
        return this.f_135345_.containsKey(key.m_135015_());
    }

    @SuppressWarnings("unchecked")
    private <T> SynchedEntityData.DataItem<T> m_135379_(EntityDataAccessor<T> key)
    {
        SynchedEntityData.DataItem<T> item = (SynchedEntityData.DataItem<T>) this.f_135345_.get(key.m_135015_());
        if (item == null)
        {
            throw new IllegalArgumentException("No data value for id " + key.m_135015_() + " in " + this.f_135344_);
        }
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key)
    {
        return this.m_135379_(key).m_135403_();
    }

    public <T> T get(EntityDataAccessor<T> key)
    {
        return this.m_135370_(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value)
    {
        this.m_276349_(key, value, false);
    }

    public <T> void set(EntityDataAccessor<T> key, T value)
    {
        this.m_135381_(key, value);
    }

    public <T> void m_276349_(EntityDataAccessor<T> key, T value, boolean force)
    {
        SynchedEntityData.DataItem<T> item = this.m_135379_(key);
        if (force || !Objects.equals(value, item.m_135403_()))
        {
            item.m_135397_(value);
            this.f_135344_.m_7350_(key);
            item.m_135401_(true);
            this.f_135348_ = true;
        }
    }

    public boolean m_135352_()
    {
        return this.f_135348_;
    }

    public boolean m_135388_()
    {
        return this.f_135345_.isEmpty();
    }

    @Nullable
    public List<SynchedEntityData.DataValue<?>> m_135378_()
    {
        if (!this.f_135348_)
        {
            return null;
        }
        List<SynchedEntityData.DataValue<?>> list = new ArrayList<>();
        for (SynchedEntityData.DataItem<?> item : this.f_135345_.values())
        {
            if (item.m_135406_())
            {
                item.m_135401_(false);
                list.add(item.m_253123_());
            }
        }
        this.f_135348_ = false;
        return list;
    }

    @Nullable
    public List<SynchedEntityData.DataValue<?>> m_252804_()
    {
        // This stub lists every defined value, even one still equal to its defined default, and
        // gives null only when nothing is defined. Minecraft's version lists only the values that
        // differ from their defaults and gives null when none do.
        List<SynchedEntityData.DataValue<?>> list = new ArrayList<>();
        for (SynchedEntityData.DataItem<?> item : this.f_135345_.values())
        {
            list.add(item.m_253123_());
        }
        return list.isEmpty() ? null : list;
    }

    @SuppressWarnings("unchecked")
    public void m_135356_(List<SynchedEntityData.DataValue<?>> values)
    {
        for (SynchedEntityData.DataValue<?> value : values)
        {
            SynchedEntityData.DataItem<Object> item = (SynchedEntityData.DataItem<Object>) this.f_135345_.get(value.f_252469_());
            if (item != null)
            {
                // This stub does not check that the incoming value's serializer matches the one
                // the item was defined with; Minecraft throws on such a mismatch. After the loop
                // the game also passes the whole list to the entity, which this stub does not do.
                item.m_135397_(value.f_252525_());
                this.f_135344_.m_7350_(item.m_135396_());
            }
        }
    }

    public static class DataItem<T>
    {
        final EntityDataAccessor<T> f_135390_;
        T f_135391_;
        private final T f_252424_;
        private boolean f_135392_;

        public DataItem(EntityDataAccessor<T> accessor, T value)
        {
            this.f_135390_ = accessor;
            this.f_252424_ = value;
            this.f_135391_ = value;
        }

        public EntityDataAccessor<T> m_135396_()
        {
            return this.f_135390_;
        }

        public void m_135397_(T value)
        {
            this.f_135391_ = value;
        }

        public T m_135403_()
        {
            return this.f_135391_;
        }

        public boolean m_135406_()
        {
            return this.f_135392_;
        }

        public void m_135401_(boolean dirty)
        {
            this.f_135392_ = dirty;
        }

        public boolean m_252838_()
        {
            return Objects.equals(this.f_252424_, this.f_135391_);
        }

        public SynchedEntityData.DataValue<T> m_253123_()
        {
            return SynchedEntityData.DataValue.m_252847_(this.f_135390_, this.f_135391_);
        }
    }

    public record DataValue<T>(int f_252469_, EntityDataSerializer<T> f_252511_, T f_252525_)
    {
        public static <T> SynchedEntityData.DataValue<T> m_252847_(EntityDataAccessor<T> accessor, T value)
        {
            EntityDataSerializer<T> serializer = accessor.m_135016_();
            return new SynchedEntityData.DataValue<>(accessor.m_135015_(), serializer, serializer.m_7020_(value));
        }
    }
}
