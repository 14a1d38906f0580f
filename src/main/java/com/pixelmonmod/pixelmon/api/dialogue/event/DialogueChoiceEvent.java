package com.pixelmonmod.pixelmon.api.dialogue.event;

import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * The event that fires when a player chooses a dialogue option
 */
@Deprecated(forRemoval = true, since="9.2.7")
public class DialogueChoiceEvent extends Event {
   public final ServerPlayer player;
   public final Choice choice;
   /**
    * Defaults to CONTINUE in the constructor and can never be set back to null.
    */
   private DialogueNextActionPacket.DialogueGuiAction action;
   private ArrayList<Dialogue> newDialogues;

   /**
    * Default constructor for DialogueChoiceEvent.
    *
    * @param player The player dialogue is for.
    * @param choice The choice responding to.
    */
   public DialogueChoiceEvent(ServerPlayer player, Choice choice) {
      this.newDialogues = new ArrayList<>();
      this.player = player;
      this.choice = choice;
      this.action = DialogueNextActionPacket.DialogueGuiAction.CONTINUE;
   }

   /**
    * Gets type of action to take after event has fired.
    *
    * @return Action to be taken after event.
    */
   public DialogueNextActionPacket.DialogueGuiAction getAction() {
      return this.action;
   }

   /**
    * Sets type of action to take after event has fired.
    *
    * @param action The new action.
    */
   public void setAction(DialogueNextActionPacket.DialogueGuiAction action) {
      // A null argument is ignored, so the previous action stays in place.
      if (action != null) {
         this.action = action;
      }
   }

   /**
    * Adds dialogue to list.
    *
    * @param newDialogue The dialogue to add.
    * @return This event, for chaining.
    */
   public DialogueChoiceEvent addDialogue(Dialogue newDialogue) {
      if (newDialogue != null) {
         this.newDialogues.add(newDialogue);
      }

      return this;
   }

   /**
    * Sets list of dialogues to show when ui reopens.
    *
    * @param newDialogues New list of dialogues.
    */
   public void setNewDialogues(ArrayList<Dialogue> newDialogues) {
      if (newDialogues != null) {
         this.newDialogues = newDialogues;
      }
   }

   public ArrayList<Dialogue> getNewDialogues() {
      return this.newDialogues;
   }

   public void reply(Dialogue... dialogues) {
      this.reply(false, dialogues);
   }

   /**
    * With insert true, the dialogues are inserted; otherwise they replace the current ones. The
    * choice handlers of every given dialogue are registered under the player's UUID, and this
    * replaces any map already stored for that player.
    */
   public void reply(boolean insert, Dialogue... dialogues) {
      this.action = insert
              ? DialogueNextActionPacket.DialogueGuiAction.INSERT_DIALOGUES
              : DialogueNextActionPacket.DialogueGuiAction.NEW_DIALOGUES;
      HashMap<Integer, Consumer<DialogueChoiceEvent>> choiceMap = new HashMap<>();
      HashMap<Integer, Choice> choices = new HashMap<>();

      for(Dialogue dialogue : dialogues) {
         for (Choice choice : dialogue.choices) {
            // A choice ID that repeats across dialogues keeps only the last handler.
            choiceMap.put(choice.choiceID, choice.handle);
            choices.put(choice.choiceID, choice);
         }

         this.addDialogue(dialogue);
      }

      Choice.handleMap.put(this.player.m_20148_(), choiceMap);
      Choice.choiceMap.put(this.player.m_20148_(), choices);
   }

   /**
    * Adds one dialogue per text but leaves the action and the handler map untouched. If the action
    * is still CONTINUE, these dialogues may never be shown.
    */
   public void reply(String name, String... text) {
      for (String t : text) {
         addDialogue(Dialogue.builder().setName(name).setText(t).build());
      }
   }
}
