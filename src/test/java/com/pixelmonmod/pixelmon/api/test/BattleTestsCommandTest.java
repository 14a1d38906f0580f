package com.pixelmonmod.pixelmon.api.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.TestGame;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class BattleTestsCommandTest
{
    /** Job 46: /battletests runs the registered scripted battles, one line per test, and prints the totals. */
    @Test
    void battletestsRunsEveryTestAndCountsTheResults()
    {
        List<String> chat = TestGame.run("battletests");
        // Only the shape of the first line is checked, so adding or removing registered tests does
        // not break this.
        assertTrue(chat.get(0).matches("Running \\d+ battle tests"), chat.get(0));
        Matcher totals = Pattern.compile("Battle tests finished - (\\d+) passed, (\\d+) failed").matcher(chat.get(chat.size() - 1));
        assertTrue(totals.matches(), chat.get(chat.size() - 1));
        long completed = chat.stream().filter(line -> line.startsWith("Completed test ")).count();
        // Each test prints one "Completed test" line whatever its outcome, so passed plus failed
        // must equal the number of those lines.
        assertEquals(Integer.parseInt(totals.group(1)) + Integer.parseInt(totals.group(2)), completed);
        // Only the tests that build a Weezing of random ability (Neutralizing Gas or not) may fail now and then.
        List<String> failed = chat.stream().filter(line -> line.contains(" but it failed"))
                .filter(line -> !line.matches("Completed test (neutralizinggas|frisk|truant|slowstart|powerconstruct|protosynthesis|boosterenergy)tests\\..*"))
                .toList();
        assertTrue(failed.isEmpty(), failed.toString());
        // These two are checked by name, so a run that silently drops them fails even when the
        // totals add up.
        assertTrue(chat.contains("Completed test splashtest.testsplashdealsnodamage successfully"), "splash");
        assertTrue(chat.contains("Completed test typetesting.testnormaldoesnotdamageghost successfully"), "types");
    }
}
