/*
 * Immutable outcome of one test, built only through the three factories. success carries no reason
 * or error, failure carries a reason only, and error keeps the throwable along with its message.
 */
package com.pixelmonmod.pixelmon.api.test;

import javax.annotation.Nullable;

public class TestResult {
   private final boolean success;
   @Nullable
   private final String reason;
   @Nullable
   private final Throwable error;

   private TestResult(boolean success, @Nullable String reason, @Nullable Throwable error) {
      this.success = success;
      this.reason = reason;
      this.error = error;
   }

   public boolean isSuccess() {
      return this.success;
   }

   @Nullable
   public String getReason() {
      return this.reason;
   }

   @Nullable
   public Throwable getError() {
      return this.error;
   }

   public static TestResult success() {
      return new TestResult(true, null, null);
   }

   public static TestResult failure(String reason) {
      return new TestResult(false, reason, null);
   }

   public static TestResult error(Throwable error) {
      // The reason is the throwable's message, so it is null when that throwable has none.
      return new TestResult(false, error.getMessage(), error);
   }
}
