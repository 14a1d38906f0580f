// Stand-in for Minecraft's StoredUserEntry: working (one entry of a user list).
package net.minecraft.server.players;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;

public abstract class StoredUserEntry<T>
{
    @Nullable
    private final T f_11367_;

    public StoredUserEntry(@Nullable T user)
    {
        this.f_11367_ = user;
    }

    @Nullable
    T m_11373_()
    {
        return this.f_11367_;
    }

    @Nullable
    public T getUser()
    {
        return this.f_11367_;
    }

    boolean m_7524_()
    {
        return false;
    }

    protected abstract void m_6009_(JsonObject json);
}
