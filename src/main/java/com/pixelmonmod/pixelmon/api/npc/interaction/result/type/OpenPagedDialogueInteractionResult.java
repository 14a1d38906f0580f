/*
 * Shows a title and a list of text pages to the interacting player as a dialogue, one page at a
 * time, with a "Next Page" button that moves to the following page. The codec stores the title and
 * the pages. The constructor registers two editable variables, so an editor can rewrite the title
 * and replace the whole page list. handle needs both a player and an NPC in the context before it
 * builds page 1 and sends it. Each button click builds the next page and swaps its settings into
 * the screen that is already open.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class OpenPagedDialogueInteractionResult extends MutableInteractionResult {

    /**
     * Both fields are required, so decoding fails if either "title" or "pages" is missing.
     */
    public static final Codec<OpenPagedDialogueInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("title").forGetter(o -> o.title),
            Codec.STRING.listOf().fieldOf("pages").forGetter(o -> o.pages)
    ).apply(instance, OpenPagedDialogueInteractionResult::of));

    protected String title;
    protected List<String> pages;

    protected OpenPagedDialogueInteractionResult(String title, List<String> pages) {
        // The supplier gives the base class a default instance whose title is "random" and whose
        // page list is empty.
        super(CODEC, () -> new OpenPagedDialogueInteractionResult("random", List.of()));
        this.title = title;
        this.pages = pages;

        variable(InputType.text(title, Component.m_237115_("gui.dialogue.title")), s -> this.title = s);
        // Copies the pages into a mutable list, because the list callback below clears and refills
        // this.pages and an immutable input such as List.of would reject that.
        this.pages = Lists.newArrayList(pages);
        List<InputType<?>> inputTypes = Lists.newArrayList();
        for(String message : this.pages) {
            inputTypes.add(InputType.text(message, Component.m_237119_()));
        }
        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        // Each edit rebuilds the pages in the order the inputs come back, casting each value to
        // String. Because of the copy above, the caller's original list is never changed.
        variable(list, inputs -> {
            this.pages.clear();
            for(InputType<?> inputType : inputs) {
                this.pages.add((String) inputType.value());
            }
        });
    }

    public static OpenPagedDialogueInteractionResult of(String title, List<String> pages) {
        return new OpenPagedDialogueInteractionResult(title, pages);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Returns without showing anything unless both a player and an NPC are present.
        if(player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if(npc == null) return;
        // Send dialog!!!!
        buildDialogue(context, 1).sendTo(player);
    }

    /**
     * Pages are 1-based: page 1 shows pages.get(0). An empty page list shows an empty description.
     */
    private DialogueFactory.Builder buildDialogue(InteractionContext context, int page) {
        // The title and the current page pass through context.replace each time the page is built.
        DialogueFactory.Builder builder = DialogueFactory.builder()
                .title(context.replace(title))
                .description(context.replace(pages.isEmpty() ? "" : pages.get(page - 1)))
                .onClose(closedScreen -> PixelmonInteractionEvents.CLOSE_DIALOGUE.triggerInteraction(context))
                .closeOnEscape()
                .hideInput();
        // The button appears only while later pages exist. With 3 pages, pages 1 and 2 get it (3 >
        // 1, 3 > 2) but page 3 does not (3 > 3 is false).
        if(pages.size() > page) {//Not last page
            builder.buttons(DialogueButton.builder().text("Next Page").onClick(submitted -> {
                // Keeping the UI open and replacing its settings turns the same screen into the
                // next page. The next page is built only when the button is clicked, never ahead
                // of time.
                submitted.setCloseUI(false);
                submitted.setSettings(buildDialogue(context, page + 1).createSettings());
            }).build());
        }
        return builder;
    }
}
