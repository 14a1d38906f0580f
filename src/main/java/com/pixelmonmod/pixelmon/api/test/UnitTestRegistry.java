/*
 * Collects test methods by reflection and runs them together. register keeps a declared method
 * only when it is static, takes no parameters, returns exactly CompletableFuture and carries
 * UnitTest. It wraps each kept method in a TestData whose supplier invokes it. runTests starts
 * every registered test, logs each start and completion, and collects the results. It completes
 * with true only when every collected result succeeded.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class UnitTestRegistry {
   /**
    * Copy-on-write, so runTests iterates over a snapshot even if register adds tests while it is
    * running.
    */
   private static final List<TestData> REGISTERED_TESTS = Lists.newCopyOnWriteArrayList();

   public static void register(Class<?> clazz) {
      Method[] methods = clazz.getDeclaredMethods();
      int length = methods.length;

      for(int index = 0; index < length; ++index) {
         Method m = methods[index];
         if (isValidTestMethod(m)) {
            UnitTest testData = m.getAnnotation(UnitTest.class);
            if (testData != null) {
               // Allows private test methods to be invoked.
               m.setAccessible(true);
               REGISTERED_TESTS.add(new TestData(testData.value(), () -> {
                  try {
                     // The receiver is null because only static methods pass isValidTestMethod.
                     // Reflection failures are rethrown unchecked from the supplier's get.
                     return (CompletableFuture)m.invoke(null);
                  } catch (IllegalAccessException | InvocationTargetException e) {
                     throw new RuntimeException(e);
                  }
               }));
            }
         }
      }

   }

   public static CompletableFuture<Boolean> runTests(Loggable logger) {
      List<CompletableFuture<TestResult>> asyncRunnables = Lists.newArrayList();
      List<TestResult> results = Lists.newArrayList();

      for(TestData data : REGISTERED_TESTS) {
         logger.log("Starting test: " + data.getId());
         // get runs in this loop, so an exception thrown while starting a test escapes runTests
         // itself rather than reaching exceptionally below.
         asyncRunnables.add(data.testLogic.get().thenApply((res) -> {
            logger.log("Completed test " + data.getId() + " " + (res.isSuccess() ? "successfully" : "but it failed. " + res.getReason()));
            results.add(res);
            return res;
         }).exceptionally((err) -> {
            TestResult res = TestResult.error(err);
            logger.log("Completed test " + data.getId() + " but it failed. " + err.getMessage());
            logger.log(Arrays.stream(err.getStackTrace()).map(StackTraceElement::toString).collect(Collectors.joining(System.lineSeparator())));
            results.add(TestResult.error(err));
            return res;
         }));
      }

      // Completes after every test future has finished. With no registered tests the result list
      // is empty, so the answer is true.
      return CompletableFuture.allOf(asyncRunnables.toArray(new CompletableFuture[0])).thenApply((ignored) -> {
         Iterator<TestResult> iterator = results.iterator();

         TestResult r;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            r = iterator.next();
         } while(r.isSuccess());

         return false;
      });
   }

   private static boolean isValidTestMethod(Method m) {
      if (!Modifier.isStatic(m.getModifiers())) {
         return false;
      } else if (m.getParameterCount() > 0) {
         return false;
      } else {
         // Compared with ==, so a method declared to return a subclass of CompletableFuture is not
         // accepted.
         return m.getReturnType() == CompletableFuture.class;
      }
   }

   public static class TestData {
      private final String id;
      private final Supplier<CompletableFuture<TestResult>> testLogic;

      public TestData(String id, Supplier<CompletableFuture<TestResult>> logic) {
         this.id = id;
         this.testLogic = logic;
      }

      public String getId() {
         return this.id;
      }

      public Supplier<CompletableFuture<TestResult>> getTestLogic() {
         return this.testLogic;
      }
   }

   public interface Loggable {
      void log(String message);
   }
}
