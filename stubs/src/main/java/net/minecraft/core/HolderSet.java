// Stand-in for Minecraft's HolderSet: working (a list of holders, direct or named by a tag).
package net.minecraft.core;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.Function;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>>
{
    Stream<Holder<T>> m_203614_();

    int m_203632_();

    Either<TagKey<T>, List<Holder<T>>> m_203440_();

    Optional<Holder<T>> m_213653_(RandomSource random);

    Holder<T> m_203662_(int index);

    boolean m_203333_(Holder<T> holder);

    boolean m_207277_(HolderOwner<T> owner);

    Optional<TagKey<T>> m_245234_();

    default Stream<Holder<T>> stream()
    {
        return this.m_203614_();
    }

    default int size()
    {
        return this.m_203632_();
    }

    @Deprecated
    static <T> HolderSet.Named<T> m_255229_(HolderOwner<T> owner, TagKey<T> key)
    {
        return new HolderSet.Named<>(owner, key);
    }

    @SafeVarargs
    static <T> HolderSet.Direct<T> m_205809_(Holder<T>... holders)
    {
        return new HolderSet.Direct<>(List.of(holders));
    }

    static <T> HolderSet.Direct<T> m_205800_(List<? extends Holder<T>> holders)
    {
        return new HolderSet.Direct<>(List.copyOf(holders));
    }

    @SafeVarargs
    static <E, T> HolderSet.Direct<T> m_205806_(Function<E, Holder<T>> toHolder, E... values)
    {
        return m_205800_(Stream.of(values).map(toHolder).toList());
    }

    static <E, T> HolderSet.Direct<T> m_205803_(Function<E, Holder<T>> toHolder, Collection<E> values)
    {
        return m_205800_(values.stream().map(toHolder).toList());
    }

    abstract class ListBacked<T> implements HolderSet<T>
    {
        protected abstract List<Holder<T>> m_203661_();

        @Override
        public int m_203632_()
        {
            return this.m_203661_().size();
        }

        @Override
        public Spliterator<Holder<T>> spliterator()
        {
            return this.m_203661_().spliterator();
        }

        @Override
        public Iterator<Holder<T>> iterator()
        {
            return this.m_203661_().iterator();
        }

        @Override
        public Stream<Holder<T>> m_203614_()
        {
            return this.m_203661_().stream();
        }

        @Override
        public Optional<Holder<T>> m_213653_(RandomSource random)
        {
            List<Holder<T>> list = this.m_203661_();
            return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.m_188503_(list.size())));
        }

        @Override
        public Holder<T> m_203662_(int index)
        {
            return this.m_203661_().get(index);
        }

        @Override
        public boolean m_207277_(HolderOwner<T> owner)
        {
            return true;
        }

        @Override
        public boolean m_203333_(Holder<T> holder)
        {
            for (Holder<T> h : this.m_203661_())
            {
                if (h == holder || h.m_203633_() && holder.m_203633_() && h.m_203334_() == holder.m_203334_())
                {
                    return true;
                }
            }
            return false;
        }
    }

    class Direct<T> extends HolderSet.ListBacked<T>
    {
        private final List<Holder<T>> f_205810_;

        protected Direct(List<Holder<T>> contents)
        {
            this.f_205810_ = contents;
        }

        @Override
        protected List<Holder<T>> m_203661_()
        {
            return this.f_205810_;
        }

        @Override
        public Either<TagKey<T>, List<Holder<T>>> m_203440_()
        {
            return Either.right(this.f_205810_);
        }

        @Override
        public Optional<TagKey<T>> m_245234_()
        {
            return Optional.empty();
        }

        @Override
        public String toString()
        {
            return "DirectSet[" + this.f_205810_ + "]";
        }
    }

    class Named<T> extends HolderSet.ListBacked<T>
    {
        private final HolderOwner<T> f_254648_;
        private final TagKey<T> f_205832_;
        private List<Holder<T>> f_205833_ = List.of();

        protected Named(HolderOwner<T> owner, TagKey<T> key)
        {
            this.f_254648_ = owner;
            this.f_205832_ = key;
        }

        public void m_205835_(List<Holder<T>> contents)
        {
            this.f_205833_ = List.copyOf(contents);
        }

        public TagKey<T> m_205839_()
        {
            return this.f_205832_;
        }

        public TagKey<T> key()
        {
            return this.f_205832_;
        }

        @Override
        protected List<Holder<T>> m_203661_()
        {
            return this.f_205833_;
        }

        @Override
        public Either<TagKey<T>, List<Holder<T>>> m_203440_()
        {
            return Either.left(this.f_205832_);
        }

        @Override
        public Optional<TagKey<T>> m_245234_()
        {
            return Optional.of(this.f_205832_);
        }

        @Override
        public boolean m_203333_(Holder<T> holder)
        {
            // Also returns true for a holder that sits in the bound list without carrying this
            // tag, which Minecraft's named set does not do, since it checks only the holder's own
            // tags.
            return holder.m_203656_(this.f_205832_) || super.m_203333_(holder);
        }

        @Override
        public boolean m_207277_(HolderOwner<T> owner)
        {
            return this.f_254648_.m_254921_(owner);
        }

        @Override
        public String toString()
        {
            return "NamedSet(" + this.f_205832_ + ")[" + this.f_205833_ + "]";
        }
    }
}
