/*
 * Drives the quest commands through chat against the quest registered as first_steps. Two setstage
 * calls with a stage or quest that does not exist must be refused, then a stage is set and read
 * back, the quests are completed and reset, and the player's quest progress is cleared whatever
 * happens.
 */
package com.pixelmonmod.pixelmon.command.impl.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.quests.QuestProgress;
import com.pixelmonmod.pixelmon.quests.QuestRegistry;
import com.pixelmonmod.pixelmon.quests.quest.Quest;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class QuestCommandsTest
{
    /** Job 21: /setstage moves the player on in the shipped quest, /questdata shows it, /completeallquests ends it, /resetallquests forgets it. */
    @Test
    void setStageShowsInQuestDataUntilReset()
    {
        TestGame.session();
        Quest quest = QuestRegistry.getInstance().getQuest("first_steps").orElseThrow();
        try
        {
            assertTrue(TestGame.run("setstage Player first_steps 3").get(0).contains("has no stage 3"));
            assertTrue(TestGame.run("setstage Player nosuchquest 1").get(0).contains("no quest nosuchquest"));

            TestGame.run("setstage Player first_steps 1");
            List<String> data = TestGame.run("questdata Player");
            // The quest's line is the second of the reply, index 1; the assertion message shows
            // all reply lines when it differs.
            assertEquals("first_steps: stage 1", data.get(1), data.toString());

            TestGame.run("completeallquests Player");
            assertTrue(QuestProgress.isComplete(TestGame.player(), quest));

            TestGame.run("resetallquests Player");
            assertTrue(TestGame.run("questdata Player").get(0).contains("has not started any quest"));
        }
        finally
        {
            // Runs even when an assertion fails midway, so later tests start with no quest
            // progress.
            QuestProgress.clear(TestGame.player());
        }
    }
}
