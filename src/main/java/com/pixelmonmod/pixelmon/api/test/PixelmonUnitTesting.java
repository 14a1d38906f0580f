/*
 * Registers a fixed list of test classes with UnitTestRegistry. Each register call scans one class
 * for annotated static test methods, so this call order sets the order in which runTests starts
 * them. register does no duplicate checking, so calling init twice would register every test
 * twice.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.pixelmon.api.test.example.SplashTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.ClangorousSoulblazeCorrectBoostAmountTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.DancerTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.HiddenPowerMaxMoveTypingTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.NonExtremeWeatherFailsDuringDeltaStreamTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.ShedinjaHPDynamaxTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.ShellTrapTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.ShieldsDownRemovesHazardsTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.SpammableDestinyBondTest;
import com.pixelmonmod.pixelmon.api.test.notexamples.TypeTesting;

public class PixelmonUnitTesting {
   public static void init() {
      UnitTestRegistry.register(ClangorousSoulblazeCorrectBoostAmountTest.class);
      UnitTestRegistry.register(DancerTest.class);
      UnitTestRegistry.register(HiddenPowerMaxMoveTypingTest.class);
      UnitTestRegistry.register(NonExtremeWeatherFailsDuringDeltaStreamTest.class);
      UnitTestRegistry.register(ShedinjaHPDynamaxTest.class);
      UnitTestRegistry.register(ShellTrapTest.class);
      UnitTestRegistry.register(ShieldsDownRemovesHazardsTest.class);
      UnitTestRegistry.register(SpammableDestinyBondTest.class);
      UnitTestRegistry.register(SplashTest.class);
      UnitTestRegistry.register(TypeTesting.class);
   }
}
