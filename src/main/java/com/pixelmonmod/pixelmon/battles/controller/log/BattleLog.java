package com.pixelmonmod.pixelmon.battles.controller.log;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.DamagePokemonAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * Everything that happened in a battle, in order: the actions (moves, switches, statuses, turns)
 * and every message sent. Each message is kept as its text and, for translated messages, its key,
 * so checks can look for either.
 */
public class BattleLog {

    private final BattleController bc;
    private final List<BattleAction> actions = new ArrayList<>();
    /** For each message: its text, then its translation key (empty if none). */
    private final List<String[]> messages = new ArrayList<>();

    public BattleLog(BattleController bc) {
        this.bc = bc;
    }

    public void addAction(BattleAction action) {
        this.actions.add(action);
    }

    public void logEvent(BattleAction action) {
        this.addAction(action);
    }

    public List<BattleAction> getAllActions() {
        // The live list, not a copy: changes made through it change the log.
        return this.actions;
    }

    /**
     * Each message is stored twice: as text and key for the message checks, and as an action for
     * the log text.
     */
    public void onMessage(Component message) {
        String text = message.getString();
        String key = "";
        ComponentContents contents = message.m_214077_();
        if (contents instanceof TranslatableContents translatable) {
            key = translatable.m_237508_();
            // Text equal to the key means no translation was found. For example, key "a.b" with
            // the argument "Pikachu" is kept as "a.b Pikachu".
            if (text.equals(key)) {
                // Untranslated: keep the arguments' text so checks can find names in it.
                StringBuilder builder = new StringBuilder(text);
                for (Object arg : translatable.m_237523_()) {
                    builder.append(' ').append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
                }
                text = builder.toString();
            }
        }
        this.messages.add(new String[]{text, key});
        this.actions.add(new BattleMessageAction(this.bc.battleTurn, text));
    }

    public void onDamage(PixelmonWrapper target, PixelmonWrapper source, int damage, DamageTypeEnum type) {
        // Call this after the HP has dropped, since the earlier HP is taken as current HP plus
        // damage: 40 HP left after 25 damage gives 65.
        this.actions.add(new DamagePokemonAction(this.bc.battleTurn, target, damage, source, type, target.getHealth() + damage, target.getHealth()));
    }

    private static boolean matches(String[] message, String fragment) {
        // Locale.ROOT keeps lowercasing the same in every system locale. An empty fragment matches
        // every message.
        String lower = fragment.toLowerCase(Locale.ROOT);
        return message[0].toLowerCase(Locale.ROOT).contains(lower) || message[1].toLowerCase(Locale.ROOT).contains(lower);
    }

    /** Whether a message contains the fragment (in its text or its key, ignoring case). */
    public boolean isMessagePresent(String fragment) {
        for (String[] message : this.messages) {
            if (matches(message, fragment)) {
                return true;
            }
        }
        return false;
    }

    /** Whether messages containing the fragments appear in this order. */
    public boolean areMessagesInOrder(String... fragments) {
        // Greedy: each message can match only the next fragment, other messages may come in
        // between, and an empty fragment list gives true. Messages "b", "a", "b" satisfy the
        // fragments "a", "b".
        int index = 0;
        for (String[] message : this.messages) {
            if (index < fragments.length && matches(message, fragments[index])) {
                index++;
            }
        }
        return index == fragments.length;
    }

    public List<String> getMessages() {
        List<String> list = new ArrayList<>();
        for (String[] message : this.messages) {
            list.add(message[0]);
        }
        return list;
    }

    /** The whole log as text. */
    public String getLogText() {
        StringBuilder builder = new StringBuilder();
        for (BattleAction action : this.actions) {
            // Actions that write nothing get no line break.
            if (action.appendLog(builder)) {
                builder.append(System.lineSeparator());
            }
        }
        return builder.toString();
    }

    /** Writes the log to battlelogs/&lt;date&gt; &lt;reason&gt;.txt in the game directory. */
    public void exportLogFile(String reason) {
        File folder = new File("battlelogs");
        // Characters other than letters, digits, space, underscore and hyphen are removed from
        // reason, so it cannot add a path separator. The time uses dots because some file systems
        // do not allow colons in names.
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + " " + reason.replaceAll("[^A-Za-z0-9 _-]", "") + ".txt";
        try {
            // A failed mkdirs shows up as the IOException from the write. Errors are logged, not
            // thrown.
            folder.mkdirs();
            Files.writeString(new File(folder, name).toPath(), this.getLogText(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Could not write the battle log " + name, e);
        }
    }
}
