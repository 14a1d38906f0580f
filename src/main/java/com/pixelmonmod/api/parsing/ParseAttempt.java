package com.pixelmonmod.api.parsing;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the outcome of a parse, which is one of a value, an error message or a thrown exception.
 * Success means only that the value is non-null.
 */
public class ParseAttempt<T>
{
    private final T instance;
    private final String error;
    private final Throwable exception;

    protected ParseAttempt(T instance, String error, Throwable exception)
    {
        this.instance = instance;
        this.error = error;
        this.exception = exception;
    }

    /**
     * If a value is present, returns the value,
     * otherwise throws {@link NoSuchElementException}.
     * <p>
     * If this returns no {@link NoSuchElementException}, it's safe to say that it is a successful parse attempt.
     *
     * @return the non-null value held by this {@link ParseAttempt}
     *
     * @throws NoSuchElementException if there is no value present
     *
     * @see ParseAttempt#wasSuccess()
     */
    @NotNull
    public T get()
    {
        // If all three fields are null, nothing is thrown and null is returned despite @NotNull.
        if (!wasSuccess())
        {
            if (wasExceptional())
                throw new NoSuchElementException("No value present as error was thrown:", exception);
            if (wasError())
                throw new NoSuchElementException("No value present as spec failed to parse " + error);
        }
        return instance;
    }

    /**
     * If no value is present, throw {@code throwable}.
     * Otherwise, if a value is present, return the value.
     * <p>
     * If this returns no {@link Throwable}, it's safe to say that it is a successful parse attempt.
     *
     * @param throwable the exception to be thrown
     * @return the value, if present
     * @param <A> the type of {@link Throwable} to throw
     * @throws A if no value is present
     */
    public <A extends Throwable> T orThrow(A throwable) throws A
    {
        if (!wasSuccess())
            throw throwable;

        return instance;
    }

    /**
     * If no value is present, throw the exception given by the {@link Supplier}.
     * Otherwise, if a value is present, return the value.
     * <p>
     * If this returns no {@link Throwable}, it's safe to say that it is a successful parse attempt.
     *
     * @param supplier the supplier to supply the exception
     * @return the value, if present
     * @param <A> the type of {@link Throwable} to throw
     * @throws A if no value is present
     */
    public <A extends Throwable> T orThrow(Supplier<A> supplier) throws A
    {
        if (!wasSuccess())
            throw supplier.get();

        return instance;
    }


    /**
     * Returns the error message returned when the parse attempt fails.
     *
     * @return the error message, as a {@link String}
     *
     * @see ParseAttempt#wasError()
     */
    @NotNull
    public String getError()
    {
        // This reports only whether an error message is present; it does not check whether a value
        // was also set.
        if (error == null)
            throw new NoSuchElementException("No value present");
        return error;
    }

    /**
     * Returns the exception returned when the parse attempt fails.
     *
     * @return the exception, as a {@link Throwable}
     *
     * @see ParseAttempt#wasExceptional()
     */
    @NotNull
    public Throwable getException()
    {
        if (exception == null)
            throw new NoSuchElementException("No value present");
        return exception;
    }

    /**
     * Used to see if a parse attempt is validated and not null.
     * <p>
     * Using this will validate the usage of {@link ParseAttempt#get()} as there is a value present.
     *
     * @return {@code true} if not null, validated value.
     */
    public boolean wasSuccess()
    {
        return instance != null;
    }

    /**
     * Used to see if a parse attempt was invalidated and returned an error.
     * <p>
     * This is similar to {@link ParseAttempt#wasExceptional()} but differs in that this is an expected return value.
     *
     * @return {@code true} if an error value is present and {@link ParseAttempt#wasSuccess()} returns false.
     */
    public boolean wasError()
    {
        return !wasSuccess() && error != null;
    }

    /**
     * Used to see if a parse attempt has returned an erroring exception.
     * <p>
     * This is similar to {@link ParseAttempt#wasError()} but differs in that this is handling an expected exception.
     *
     * @return {@code true} if an exception is present and {@link ParseAttempt#wasSuccess()} returns false.
     */
    public boolean wasExceptional()
    {
        return !wasSuccess() && exception != null;
    }

    /**
     * If a value is present, performs the given action with the value,
     * otherwise does nothing.
     *
     * @param consumer block to be executed if a value is present
     * @return this instance
     */
    public ParseAttempt<T> ifSuccessful(Consumer<T> consumer)
    {
        if (wasSuccess())
            consumer.accept(instance);

        return this;
    }

    /**
     * If an error is present, performs the given action while returning the error as a {@link String}.
     *
     * @param consumer block to be executed if a error is present
     * @return this instance
     */
    public ParseAttempt<T> ifFailure(Consumer<String> consumer)
    {
        if (wasError())
            consumer.accept(error);

        return this;
    }

    /**
     * If an error is present, performs the given action while returning the exception as a {@link Throwable}.
     *
     * @param consumer block to be executed if a exception is present
     * @return this instance
     */
    public ParseAttempt<T> ifError(Consumer<Throwable> consumer)
    {
        if (wasExceptional())
            consumer.accept(exception);

        return this;
    }

    /**
     * If the attempt holds an exception or an error, return a {@link ParseAttempt} carrying the same exception or error.
     * Otherwise, apply the provided mapping function to the value and return a successful {@link ParseAttempt} of the result.
     *
     * @apiNote This attempts to map the parsing of one object to another. This does not map it within the object.
     * @param mapper the mapping function to apply to a value, if present
     * @param <A> the mapped type
     * @return a mapped parse attempt
     */
    public <A> ParseAttempt<A> map(Function<T, A> mapper)
    {
        // The failure is rewrapped under the new type parameter and the mapper is not called.
        if (wasExceptional())
            return exception(exception);
        if (wasError())
            return error(error);

        // If the mapper returns null, the result reports wasSuccess false with no error or
        // exception.
        return success(mapper.apply(instance));
    }

    /**
     * Create a ParseAttempt proving the parsed object was successful and contains a proper object.
     * @param instance parsed instance
     * @return {@link ParseAttempt}
     * @param <B> parsed object type
     */
    public static <B> ParseAttempt<B> success(B instance)
    {
        // A null instance here creates an attempt that is neither successful nor failed.
        return new ParseAttempt<>(instance, null, null);
    }

    /**
     * Create a ParseAttempt proving the parsed object was unsuccessful.
     * @param error parse attempt error string
     * @return {@link ParseAttempt}
     * @param <B> parsed object type
     */
    public static <B> ParseAttempt<B> error(String error)
    {
        return new ParseAttempt<>(null, error, null);
    }

    /**
     * Create a ParseAttempt proving the parse failed with an exception.
     * @param exception thrown exception
     * @return {@link ParseAttempt}
     * @param <B> parsed object type
     */
    public static <B> ParseAttempt<B> exception(Throwable exception)
    {
        return new ParseAttempt<>(null, null, exception);
    }
}
