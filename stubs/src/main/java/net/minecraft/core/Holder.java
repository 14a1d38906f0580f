// Stand-in for Minecraft's Holder: working (a registry entry: its value, key and tags).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T>
{
    T m_203334_();

    default T value()
    {
        return this.m_203334_();
    }

    default T get()
    {
        return this.m_203334_();
    }

    boolean m_203633_();

    boolean m_203373_(ResourceLocation location);

    boolean m_203565_(ResourceKey<T> key);

    boolean m_203425_(Predicate<ResourceKey<T>> predicate);

    boolean m_203656_(TagKey<T> tag);

    Stream<TagKey<T>> m_203616_();

    default Stream<TagKey<T>> getTagKeys()
    {
        return this.m_203616_();
    }

    Either<ResourceKey<T>, T> m_203439_();

    Optional<ResourceKey<T>> m_203543_();

    Holder.Kind m_203376_();

    boolean m_203401_(HolderOwner<T> owner);

    static <T> Holder<T> m_205709_(T value)
    {
        return new Holder.Direct<>(value);
    }

    static <T> Holder<T> direct(T value)
    {
        return m_205709_(value);
    }

    record Direct<T>(T f_205722_) implements Holder<T>
    {
        @Override
        public T m_203334_()
        {
            return this.f_205722_;
        }

        @Override
        public boolean m_203633_()
        {
            return true;
        }

        @Override
        public boolean m_203373_(ResourceLocation location)
        {
            return false;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> key)
        {
            return false;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag)
        {
            return false;
        }

        @Override
        public boolean m_203425_(Predicate<ResourceKey<T>> predicate)
        {
            return false;
        }

        @Override
        public Either<ResourceKey<T>, T> m_203439_()
        {
            return Either.right(this.f_205722_);
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_()
        {
            return Optional.empty();
        }

        @Override
        public Holder.Kind m_203376_()
        {
            return Holder.Kind.DIRECT;
        }

        @Override
        public String toString()
        {
            return "Direct{" + this.f_205722_ + "}";
        }

        @Override
        public boolean m_203401_(HolderOwner<T> owner)
        {
            return true;
        }

        @Override
        public Stream<TagKey<T>> m_203616_()
        {
            return Stream.of();
        }
    }

    enum Kind
    {
        REFERENCE,
        DIRECT;
    }

    class Reference<T> implements Holder<T>
    {
        private final HolderOwner<T> f_254691_;
        public Set<TagKey<T>> f_205749_ = Set.of();
        private final Holder.Reference.Type type;
        @Nullable
        private ResourceKey<T> f_205750_;
        @Nullable
        private T f_205751_;

        protected Reference(Holder.Reference.Type type, HolderOwner<T> owner, @Nullable ResourceKey<T> key, @Nullable T value)
        {
            this.f_254691_ = owner;
            this.type = type;
            this.f_205750_ = key;
            this.f_205751_ = value;
        }

        public static <T> Holder.Reference<T> m_254896_(HolderOwner<T> owner, ResourceKey<T> key)
        {
            return new Holder.Reference<>(Holder.Reference.Type.STAND_ALONE, owner, key, null);
        }

        public static <T> Holder.Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key)
        {
            return m_254896_(owner, key);
        }

        @Deprecated
        public static <T> Holder.Reference<T> m_255375_(HolderOwner<T> owner, @Nullable T value)
        {
            return new Holder.Reference<>(Holder.Reference.Type.INTRUSIVE, owner, null, value);
        }

        @Deprecated
        public static <T> Holder.Reference<T> createIntrusive(HolderOwner<T> owner, @Nullable T value)
        {
            return m_255375_(owner, value);
        }

        public ResourceKey<T> m_205785_()
        {
            if (this.f_205750_ == null)
            {
                throw new IllegalStateException("Trying to access unbound value '" + this.f_205751_ + "' from registry " + this.f_254691_);
            }
            return this.f_205750_;
        }

        public ResourceKey<T> key()
        {
            return this.m_205785_();
        }

        @Override
        public T m_203334_()
        {
            if (this.f_205751_ == null)
            {
                throw new IllegalStateException("Trying to access unbound value '" + this.f_205750_ + "' from registry " + this.f_254691_);
            }
            return this.f_205751_;
        }

        /**
         * When no key is bound, this stub answers false. Minecraft's Reference reads the key
         * through key() here, so the same call throws IllegalStateException.
         */
        @Override
        public boolean m_203373_(ResourceLocation location)
        {
            return this.f_205750_ != null && this.f_205750_.m_135782_().equals(location);
        }

        /**
         * The stored key is compared by identity even when none is bound. An unbound holder
         * therefore gives false here, or true for a null argument, where Minecraft's Reference
         * goes through key() and throws IllegalStateException.
         */
        @Override
        public boolean m_203565_(ResourceKey<T> key)
        {
            return this.f_205750_ == key;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag)
        {
            return this.f_205749_.contains(tag);
        }

        @Override
        public boolean m_203425_(Predicate<ResourceKey<T>> predicate)
        {
            return predicate.test(this.m_205785_());
        }

        @Override
        public boolean m_203401_(HolderOwner<T> owner)
        {
            return this.f_254691_.m_254921_(owner);
        }

        @Override
        public Either<ResourceKey<T>, T> m_203439_()
        {
            return Either.left(this.m_205785_());
        }

        /**
         * When no key is bound, this stub gives an empty Optional. Minecraft's Reference wraps
         * key() with Optional.of, so it throws IllegalStateException instead.
         */
        @Override
        public Optional<ResourceKey<T>> m_203543_()
        {
            return Optional.ofNullable(this.f_205750_);
        }

        @Override
        public Holder.Kind m_203376_()
        {
            return Holder.Kind.REFERENCE;
        }

        @Override
        public boolean m_203633_()
        {
            return this.f_205750_ != null && this.f_205751_ != null;
        }

        public void m_247654_(ResourceKey<T> key)
        {
            if (this.f_205750_ != null && key != this.f_205750_)
            {
                throw new IllegalStateException("Can't change holder key: existing=" + this.f_205750_ + ", new=" + key);
            }
            this.f_205750_ = key;
        }

        public void m_247657_(T value)
        {
            if (this.type == Holder.Reference.Type.INTRUSIVE && this.f_205751_ != value)
            {
                throw new IllegalStateException("Can't change holder " + this.f_205750_ + " value: existing=" + this.f_205751_ + ", new=" + value);
            }
            this.f_205751_ = value;
        }

        public void m_205769_(Collection<TagKey<T>> tags)
        {
            this.f_205749_ = Set.copyOf(tags);
        }

        @Override
        public Stream<TagKey<T>> m_203616_()
        {
            return this.f_205749_.stream();
        }

        @Override
        public String toString()
        {
            return "Reference{" + this.f_205750_ + "=" + this.f_205751_ + "}";
        }

        protected enum Type
        {
            STAND_ALONE,
            INTRUSIVE;
        }
    }
}
