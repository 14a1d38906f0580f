/*
 * Finds battle test classes in Forge mod scan data, registers their test methods, and runs them.
 * `init` loads each class annotated with `BattleTestClass` and hands it to `register`. `register`
 * keeps methods that pass `isValidTestMethod` and carry `BattleTest`, storing each as a `TestData`
 * whose supplier invokes the method with a fresh helper. `runTests` starts each selected test,
 * logs and counts outcomes as they complete, and finishes with true only if none failed.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.ModFileScanData;

import org.objectweb.asm.Type;

public class BattleTestRegistry {

    /**
     * Copy-on-write, so iteration in `runTests` walks a snapshot even if `register` adds tests
     * meanwhile.
     */
    private static final List<TestData> REGISTERED_TESTS = Lists.newCopyOnWriteArrayList();
    /**
     * An ASM `Type`, so it can be compared with the annotation types reported in scan data.
     */
    private static final Type TEST_HOLDER = Type.getType(BattleTestClass.class);

    public static void init() {
        ModList.get().getAllScanData()
            .stream()
            .map(ModFileScanData::getAnnotations)
            .flatMap(Collection::stream)
            .filter(a -> TEST_HOLDER.equals(a.annotationType()))
            .forEach(a -> register(getClass(a)));
    }

    /**
     * Loads and initialises the class with Pixelmon's class loader. A missing class becomes an
     * unchecked exception, which ends `init`.
     */
    private static Class<?> getClass(ModFileScanData.AnnotationData annotationData) {
        try {
            return Class.forName(annotationData.clazz().getClassName(), true, Pixelmon.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Can be called directly. Registering the same class twice adds duplicate entries.
     */
    public static void register(Class<?> testClass) {
        for (Method declaredMethod : testClass.getDeclaredMethods()) {
            if (isValidTestMethod(declaredMethod)) {
                BattleTest testData = declaredMethod.getAnnotation(BattleTest.class);
                if (testData != null) {
                    // Allows non-public test methods to be invoked.
                    declaredMethod.setAccessible(true);
                    // Ids are lowercased "class.method", so `MyTests.checkSplash` becomes
                    // "mytests.checksplash".
                    REGISTERED_TESTS.add(new TestData(testClass.getSimpleName().toLowerCase(Locale.ENGLISH) + "." + declaredMethod.getName().toLowerCase(Locale.ENGLISH), testData.experimental(), () -> {
                        try {
                            // The target is null because only static methods are registered.
                            // Reflection failures are returned as error results rather than
                            // thrown.
                            return (CompletableFuture<TestResult>) declaredMethod.invoke(null, new BattleTestHelper());
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            return CompletableFuture.completedFuture(TestResult.error(e));
                        }
                    }));
                }
            }
        }
    }

    /**
     * Tests skipped as experimental count as neither pass nor fail.
     */
    public static CompletableFuture<Boolean> runTests(Loggable loggable, boolean experimental) {
        AtomicInteger passes = new AtomicInteger(0);
        AtomicInteger failures = new AtomicInteger(0);

        List<CompletableFuture<TestResult>> results = Lists.newArrayList();
        List<TestResult> testResults = Lists.newArrayList();

        loggable.log("Running " + REGISTERED_TESTS.size() + " battle tests");
        for (TestData registeredTest : REGISTERED_TESTS) {
            if (registeredTest.experimental() && !experimental) continue;
            loggable.log("Starting test: " + registeredTest.id());
            // Calling `get()` starts the test. Its outcome is logged, stored and counted when the
            // future completes.
            results.add(registeredTest.testLogic.get().thenApply(testResult -> {
                loggable.log("Completed test " + registeredTest.id() + " " + (testResult.isSuccess() ? "successfully" : "but it failed. " + testResult.getReason()));
                testResults.add(testResult);
                if (testResult.isSuccess()) passes.incrementAndGet();
                else failures.incrementAndGet();
                return testResult;
            }).exceptionally(throwable -> {
                TestResult error = TestResult.error(throwable);
                loggable.log("Completed test " + registeredTest.id() + " but it failed. " + throwable.getMessage());
                loggable.log(Arrays.stream(throwable.getStackTrace()).map(StackTraceElement::toString).collect(Collectors.joining(System.lineSeparator())));
                testResults.add(TestResult.error(throwable));
                failures.incrementAndGet();
                return error;
            }));
        }
        // Waits for every started test. With no tests run, it completes at once with 0 failures,
        // which gives true.
        return CompletableFuture.allOf(results.toArray(new CompletableFuture[0])).thenApply(unused -> {
            loggable.log("Battle tests finished - " + passes.get() + " passed, " + failures.get() + " failed");
            return failures.get() == 0;
        });
    }

    /**
     * A test must be static, take exactly one parameter, and declare exactly `CompletableFuture`
     * as its return type.
     */
    private static boolean isValidTestMethod(Method method) {
        if (!Modifier.isStatic(method.getModifiers())) return false;
        if (method.getParameterCount() != 1) return false;
        return method.getReturnType() == CompletableFuture.class;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public static List<TestData> getRegisteredTests() {
        return REGISTERED_TESTS;
    }

    /**
     * Each `testLogic.get()` call starts a new run of the test.
     */
    public record TestData(String id, boolean experimental, Supplier<CompletableFuture<TestResult>> testLogic){}

    public interface Loggable {
        void log(String message);
    }
}
