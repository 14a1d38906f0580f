// Stand-in for DataFixerUpper's DataResult: working (a value or an error message, possibly with a partial value).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class DataResult<R> {
    private final Either<R, PartialResult<R>> result;
    private final Lifecycle lifecycle;

    private DataResult(Either<R, PartialResult<R>> result, Lifecycle lifecycle) {
        this.result = result;
        this.lifecycle = lifecycle;
    }

    public static <R> DataResult<R> success(R result) {
        return success(result, Lifecycle.experimental());
    }

    public static <R> DataResult<R> success(R result, Lifecycle lifecycle) {
        return new DataResult<>(Either.left(result), lifecycle);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return error(message, Lifecycle.experimental());
    }

    public static <R> DataResult<R> error(Supplier<String> message, Lifecycle lifecycle) {
        return new DataResult<>(Either.right(new PartialResult<>(message, Optional.empty())), lifecycle);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return error(message, partialResult, Lifecycle.experimental());
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult, Lifecycle lifecycle) {
        return new DataResult<>(Either.right(new PartialResult<>(message, Optional.ofNullable(partialResult))), lifecycle);
    }

    public static <K, V> Function<K, DataResult<V>> partialGet(Function<K, V> partialGet, Supplier<String> errorPrefix) {
        return key -> {
            V value = partialGet.apply(key);
            return value != null ? success(value) : error(() -> errorPrefix.get() + key);
        };
    }

    public Either<R, PartialResult<R>> get() {
        return this.result;
    }

    public Optional<R> result() {
        return this.result.left();
    }

    public Optional<PartialResult<R>> error() {
        return this.result.right();
    }

    public Lifecycle lifecycle() {
        return this.lifecycle;
    }

    public boolean isSuccess() {
        return this.result.map(value -> true, partial -> false);
    }

    public boolean isError() {
        return !this.isSuccess();
    }

    /** The value, or the partial value after reporting the error message; empty when there is neither. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        return this.result.map(Optional::of, partial -> {
            onError.accept(partial.message());
            return partial.partialResult();
        });
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        return this.result.map(value -> value, partial -> {
            String message = partial.message();
            onError.accept(message);
            if (allowPartial && partial.partialResult().isPresent()) {
                return partial.partialResult().get();
            }
            throw new RuntimeException(message);
        });
    }

    public Optional<R> getPartialOrThrow(Consumer<String> onError) {
        return Optional.of(this.getOrThrow(true, onError));
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(this.result.mapBoth(function, partial -> partial.map(function)), this.lifecycle);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        return this.result.map(value -> {
            DataResult<R2> second = function.apply(value);
            return new DataResult<>(second.result, this.lifecycle.add(second.lifecycle));
        }, partial -> {
            if (partial.partialResult().isEmpty()) {
                return new DataResult<>(Either.right(new PartialResult<>(partial.messageSupplier, Optional.empty())), this.lifecycle);
            }
            DataResult<R2> second = function.apply(partial.partialResult().get());
            Lifecycle combined = this.lifecycle.add(second.lifecycle);
            return second.result.map(
                    value -> new DataResult<>(Either.right(new PartialResult<>(partial.messageSupplier, Optional.of(value))), combined),
                    secondPartial -> new DataResult<>(Either.right(new PartialResult<>(() -> joinMessages(partial.message(), secondPartial.message()), secondPartial.partialResult())), combined));
        });
    }

    public <R2> DataResult<R2> ap(DataResult<Function<R, R2>> functionResult) {
        return this.apply2((value, function) -> function.apply(value), functionResult);
    }

    /** Combines two results; errors are joined and partial values kept where both sides have one. */
    public <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        // This stub combines only the two sides' lifecycles, unlike DataFixerUpper, whose apply2
        // runs through its applicative with a function wrapped by point, which is experimental, so
        // there the result's lifecycle always comes out experimental.
        Lifecycle combined = this.lifecycle.add(second.lifecycle);
        Optional<R> a = this.result().or(() -> this.error().flatMap(PartialResult::partialResult));
        Optional<R2> b = second.result().or(() -> second.error().flatMap(PartialResult::partialResult));
        Optional<S> value = a.isPresent() && b.isPresent() ? Optional.ofNullable(function.apply(a.get(), b.get())) : Optional.empty();
        if (this.isSuccess() && second.isSuccess()) {
            return new DataResult<>(Either.left(value.orElse(null)), combined);
        }
        Supplier<String> message;
        if (this.isError() && second.isError()) {
            String m1 = this.error().get().message();
            String m2 = second.error().get().message();
            message = () -> joinMessages(m1, m2);
        } else {
            message = this.isError() ? this.error().get().messageSupplier : second.error().get().messageSupplier;
        }
        return new DataResult<>(Either.right(new PartialResult<>(message, value)), combined);
    }

    public <R2, S> DataResult<S> apply2stable(BiFunction<R, R2, S> function, DataResult<R2> second) {
        // This stub replaces the lifecycle with stable whatever the inputs carried, unlike
        // DataFixerUpper, which marks only the wrapped function stable and still combines it with
        // both sides' lifecycles, so an experimental or deprecated input keeps that lifecycle
        // there.
        return this.apply2(function, second).setLifecycle(Lifecycle.stable());
    }

    public DataResult<R> setPartial(Supplier<R> partial) {
        return this.result.map(value -> this, p -> new DataResult<>(Either.right(new PartialResult<>(p.messageSupplier, Optional.ofNullable(partial.get()))), this.lifecycle));
    }

    public DataResult<R> setPartial(R partial) {
        return this.setPartial(() -> partial);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return this.result.map(value -> this, p -> new DataResult<>(Either.right(new PartialResult<>(() -> function.apply(p.message()), p.partialResult())), this.lifecycle));
    }

    /** Turns an error with a partial value into a success after reporting the message. */
    public DataResult<R> promotePartial(Consumer<String> onError) {
        return this.result.map(value -> this, p -> {
            onError.accept(p.message());
            return p.partialResult().map(value -> new DataResult<R>(Either.left(value), this.lifecycle))
                    .orElseGet(() -> new DataResult<>(Either.right(p), this.lifecycle));
        });
    }

    public DataResult<R> setLifecycle(Lifecycle lifecycle) {
        return new DataResult<>(this.result, lifecycle);
    }

    public DataResult<R> addLifecycle(Lifecycle lifecycle) {
        return new DataResult<>(this.result, this.lifecycle.add(lifecycle));
    }

    public DataResult<R> ifSuccess(Consumer<? super R> consumer) {
        this.result.ifLeft(consumer);
        return this;
    }

    public DataResult<R> ifError(Consumer<? super PartialResult<R>> consumer) {
        this.result.ifRight(consumer);
        return this;
    }

    static String joinMessages(String first, String second) {
        return first + "; " + second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataResult<?> other && Objects.equals(this.result, other.result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "DataResult[" + this.result.map(value -> "OK: " + value, p -> p.toString()) + "]";
    }

    public static final class PartialResult<R> {
        private final Supplier<String> messageSupplier;
        private final Optional<R> partialResult;

        PartialResult(Supplier<String> messageSupplier, Optional<R> partialResult) {
            this.messageSupplier = messageSupplier;
            this.partialResult = partialResult;
        }

        public String message() {
            return this.messageSupplier.get();
        }

        public Optional<R> partialResult() {
            return this.partialResult;
        }

        public <R2> PartialResult<R2> map(Function<? super R, ? extends R2> function) {
            return new PartialResult<>(this.messageSupplier, this.partialResult.map(function));
        }

        public <R2> PartialResult<R2> flatMap(Function<R, PartialResult<R2>> function) {
            if (this.partialResult.isPresent()) {
                PartialResult<R2> second = function.apply(this.partialResult.get());
                return new PartialResult<>(() -> joinMessages(this.message(), second.message()), second.partialResult);
            }
            return new PartialResult<>(this.messageSupplier, Optional.empty());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PartialResult<?> other && Objects.equals(this.message(), other.message()) && Objects.equals(this.partialResult, other.partialResult);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.message(), this.partialResult);
        }

        @Override
        public String toString() {
            return "DynamicException[" + this.message() + " " + this.partialResult + "]";
        }
    }
}
