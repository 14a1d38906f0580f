/*
 * Quest objective, identified as FLAG, whose test passes when the player's persistent data gives
 * true for a key named by the quest. getStructure describes the single text argument to the quest
 * editor. parse keeps the raw argument as a string value. test then reads that key from the player
 * each time the objective is checked.
 */
package com.pixelmonmod.pixelmon.quests.objectives.objectives.meta;

import com.pixelmonmod.pixelmon.api.util.helpers.EntityHelper;
import com.pixelmonmod.pixelmon.quests.QuestProgress;
import com.pixelmonmod.pixelmon.quests.editor.QuestElement;
import com.pixelmonmod.pixelmon.quests.editor.QuestElementType;
import com.pixelmonmod.pixelmon.quests.editor.args.ArgumentType;
import com.pixelmonmod.pixelmon.quests.editor.args.QuestElementArgument;
import com.pixelmonmod.pixelmon.quests.objectives.IObjective;
import com.pixelmonmod.pixelmon.quests.objectives.Objective;
import com.pixelmonmod.pixelmon.quests.quest.ArgsIn;
import com.pixelmonmod.pixelmon.quests.quest.Argument;
import com.pixelmonmod.pixelmon.quests.quest.Arguments;
import com.pixelmonmod.pixelmon.quests.quest.Context;
import com.pixelmonmod.pixelmon.quests.quest.Quest;
import com.pixelmonmod.pixelmon.quests.quest.Stage;
import com.pixelmonmod.pixelmon.storage.playerData.QuestData;

public class FlagObjective implements IObjective {
    @Override
    public String identifier() {
        return "FLAG";
    }

    @Override
    public QuestElement getStructure() {
        // Declares exactly one argument, flag, of text type. Its position 0 is the index that
        // parse and test read.
        return new QuestElement(QuestElementType.OBJECTIVE, identifier(), new QuestElementArgument[] {
                new QuestElementArgument("flag", false, false, ArgumentType.TEXT)
        });
    }

    @Override
    public Arguments parse(Quest quest, Stage stage, ArgsIn args) {
        // The identity mapping keeps the raw first argument unchanged as the flag key string.
        return Arguments.create(Argument.from(args.get(0), s -> s));
    }

    @Override
    public boolean test(Stage stage, QuestData data, QuestProgress progress, Objective objective, Arguments arguments, Context context) {
        // Without a player there is no persistent data to read, so the test fails instead of
        // reaching the lookup below.
        if (data.getPlayer() == null) {
            return false;
        }
        // The key is resolved against the current progress, and the boolean read from the player's
        // persistent data under that key is the result.
        return EntityHelper.getPersistentData(data.getPlayer()).m_128471_((String) arguments.value(0, progress));
    }
}
