/*
 * Lists the NPCs the client tracks, with a search box above the list. The constructor adds one
 * entry per tracked NPC and installs a responder that rebuilds the entries from the tracked set on
 * every text change. The responder keeps those whose UUID or display name contains the query. Each
 * row prints the name, UUID, dimension and last block position as translated lines. When an entity
 * with that UUID is loaded in the client level, the row also draws a small model of it that turns
 * toward the mouse. Clicking a row writes its UUID into the box and passes the stored NPC to
 * onSelect.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class SearchableTrackedNPCSelectionList extends AbstractSelectionList<SearchableTrackedNPCSelectionList.Entry> implements LayoutElement {

    protected final EditBox editBox;
    protected Consumer<StoredEntity<NPC>> onSelect;

    public SearchableTrackedNPCSelectionList(int width, int height, int y0, int y1, int itemHeight, Consumer<StoredEntity<NPC>> onSelect) {
        super(Minecraft.m_91087_(), width, height, y0, y1, itemHeight);
        this.m_93488_(false);
        this.m_93473_(false, 0);
        this.editBox = new ExtendedEditBox(Minecraft.m_91087_().f_91062_, 0, 0, width, height, Component.m_237119_());
        // Filled in tracked order, which matches what the responder keeps for the empty query the
        // box starts with.
        for (StoredEntity<NPC> copiedNPC : ClientStorageManager.trackedNPCs()) {
            this.addEntry(copiedNPC);
        }
        this.editBox.m_94186_(true);
        this.editBox.m_94182_(true);
        this.editBox.m_94202_(Color.WHITE.getRGB());
        // Rebuild the list from the tracked NPCs, matching the query against UUID or display name
        this.editBox.m_94151_(query -> {
            // Case-sensitive substring test on the UUID text or the display name.
            this.m_5988_(ClientStorageManager.trackedNPCs().stream()
                    .filter(npc -> query.isEmpty() || npc.uuid().toString().contains(query) || npc.displayName().contains(query))
                    .map(SearchableTrackedNPCSelectionList.Entry::new).toList());
        });
        this.onSelect = onSelect;
    }


    @Override
    public void m_142291_(@NotNull NarrationElementOutput pNarrationElementOutput) {}

    @Override
    public void m_252865_(int pX) {
        this.m_93507_(pX);
    }

    /**
     * With height 30 and pY 60 the bottom becomes 90 and the box is placed at y 28, just above the
     * list, at the current left edge.
     */
    @Override
    public void m_253211_(int pY) {
        this.f_93390_ = pY;
        this.f_93391_ = pY + this.f_93389_;
        this.editBox.m_264152_(this.f_93393_, this.f_93390_ - this.f_93389_ - 2);
    }

    @Override
    public int m_252754_() {
        return this.f_93393_;
    }

    @Override
    public int m_252907_() {
        return this.f_93390_;
    }

    @Override
    public void m_264134_(Consumer<AbstractWidget> pConsumer) {

    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button){
        if (this.editBox.m_5953_(mouseX, mouseY)) {
            return this.editBox.m_6375_(mouseX, mouseY, button);
        } else return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_7933_(key, scan, modifiers);
        } else return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_7920_(int key, int scan, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_7920_(key, scan, modifiers);
        } else return super.m_7920_(key, scan, modifiers);
    }

    @Override
    public boolean m_5534_(char key, int modifiers) {
        if (this.editBox.m_93696_()) {
            return this.editBox.m_5534_(key, modifiers);
        } else return super.m_5534_(key, modifiers);
    }

    @Override
    public void m_93507_(int pX) {
        super.m_93507_(pX);
        // Keep the search box just above the list
        this.editBox.m_264152_(pX, this.f_93390_ - this.f_93389_ - 2);
    }

    @Override
    public int m_5747_() {
        return this.getLeft();
    }

    @Override
    public int m_5759_() {
        return this.f_93388_;
    }

    @Override
    protected int m_5756_() {
        return this.f_93393_ + this.f_93388_ + 1;
    }

    @Override
    protected void m_7154_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        this.editBox.m_88315_(guiGraphics, pMouseX, pMouseY, Minecraft.m_91087_().m_91297_());
    }

    /**
     * Appends without checking the query; the next text change rebuilds the list from the tracked
     * set.
     */
    public int addEntry(StoredEntity<NPC> npc) {
        Entry entry = new Entry(npc);
        return this.m_7085_(entry);
    }

    @Override
    protected void m_240140_(GuiGraphics pGuiGraphics, int pTop, int pWidth, int pHeight, int pOutlineColor, int pInsideColor) {
        int left = this.f_93393_;
        int right = this.f_93393_ + this.f_93388_ / 2;
        pGuiGraphics.m_280509_(left, pTop - 2, right, pTop + pHeight + 2, pOutlineColor);
    }

    @Override
    public void m_6987_(@Nullable SearchableTrackedNPCSelectionList.Entry entry) {
        if (this.onSelect != null) {
            this.onSelect.accept(entry.getNpc());
        }
    }

    public class Entry extends AbstractSelectionList.Entry<Entry> {

        private final StoredEntity<NPC> npc;

        public Entry(StoredEntity<NPC> npc) {
            this.npc = npc;
        }

        @Override
        public void m_6311_(@NotNull GuiGraphics guiGraphics, int entryIdx, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            Font font = Minecraft.m_91087_().f_91062_;
            // Text lines start 20 pixels right of the row's left edge, leaving room for the model.
            // With top 100 and height 40 the name is at y 110, the UUID one font line lower, and
            // the dimension and position at 128 and 137.
            guiGraphics.m_280056_(font, I18n.m_118938_("npc.name", this.npc.displayName()), entryLeft + 20, (int) (entryTop + (float) entryHeight / 4D), 0xFFFFFF, false);
            guiGraphics.drawString(font, I18n.m_118938_("npc.uuid", this.npc.uuid().toString()), entryLeft + 20, entryTop + (float) entryHeight / 4F + font.f_92710_, 0xFFFFFF, false);
            guiGraphics.drawString(font, I18n.m_118938_("npc.dimension", this.npc.world().m_135782_().toString()), entryLeft + 20, entryTop + (float) entryHeight / 4F + 9 * 2, 0xFFFFFF, false);
            guiGraphics.drawString(font, I18n.m_118938_("npc.blockpos", this.npc.lastPosition().m_123341_(), this.npc.lastPosition().m_123342_(), this.npc.lastPosition().m_123343_()), entryLeft + 20, entryTop + (float) entryHeight / 4F + 9 * 3, 0xFFFFFF, false);
            // Only NPCs loaded on the client can be drawn
            Entity entity = Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(this.npc.uuid());
            // The entity loaded in the client level is what gets posed and drawn, not the stored
            // record; a UUID not loaded there leaves the row as text only.
            if (entity instanceof NPC npc) {
                // The model box spans x from the row's left edge to 20 pixels in; with top 100 and
                // height 40 it covers y 120 to 140 and is drawn at scale 10.
                renderEntityInInventoryFollowsMouse(guiGraphics, entryLeft, (int) (entryTop + (float) entryHeight / 4F + 10), entryLeft + 20, (int) (entryTop + (float) entryHeight / 4F + 30), 10, 0, mouseX, mouseY, npc);
            }
        }

        /**
         * Turns the entity toward the mouse, draws it clipped to the rectangle and then puts back
         * the rotations it changed, so the copy in the level keeps its own pose.
         */
        public static void renderEntityInInventoryFollowsMouse(GuiGraphics pGuiGraphics, int pX, int pY, int pX1, int pY1, int pScale, float pOffset, float pMouseX, float pMouseY, NPC pEntity) {
            float centerX = (float)(pX + pX1) / 2.0F;
            float centerY = (float)(pY + pY1) / 2.0F;
            pGuiGraphics.m_280588_(pX, pY, pX1, pY1);
            // Angles are the arctangent of the mouse offset from the box centre over 40. With the
            // mouse 40 pixels left of centre, atan(1) is about 0.785, so the body turns to about
            // 195.7 and the Y rotation to about 211.4.
            float yawAngle = (float)Math.atan((centerX - pMouseX) / 40.0F);
            float pitchAngle = (float)Math.atan((centerY - pMouseY) / 40.0F);
            // The pose is a half turn about Z followed by the camera tilt; the tilt is pitch times
            // 20 in degrees, converted to radians.
            Quaternionf pose = (new Quaternionf()).rotateZ((float)Math.PI);
            Quaternionf cameraOrientation = (new Quaternionf()).rotateX(pitchAngle * 20.0F * ((float)Math.PI / 180F));
            pose.mul(cameraOrientation);
            // Save the entity's rotations so they can be restored after drawing
            float oldBodyRot = pEntity.f_20883_;
            float oldYRot = pEntity.m_146908_();
            float oldXRot = pEntity.m_146909_();
            float oldHeadRotO = pEntity.f_20886_;
            float oldHeadRot = pEntity.f_20885_;
            pEntity.f_20883_ = 180.0F + yawAngle * 20.0F;
            pEntity.m_146922_(180.0F + yawAngle * 40.0F);
            pEntity.m_146926_(-pitchAngle * 20.0F);
            // The head and its previous-tick value both take the new Y rotation, so the head is
            // drawn facing the same way as the body.
            pEntity.f_20885_ = pEntity.m_146908_();
            pEntity.f_20886_ = pEntity.m_146908_();
            // Raises the model by half its bounding-box height plus pOffset, so it is drawn around
            // the box centre.
            Vector3f translation = new Vector3f(0.0F, pEntity.m_20206_() / 2.0F + pOffset, 0.0F);
            renderEntityInInventory(pGuiGraphics, centerX, centerY, pScale, translation, pose, cameraOrientation, pEntity);
            // Restored in the reverse role of the saves above, after drawing and before the clip
            // is removed.
            pEntity.f_20883_ = oldBodyRot;
            pEntity.m_146922_(oldYRot);
            pEntity.m_146926_(oldXRot);
            pEntity.f_20886_ = oldHeadRotO;
            pEntity.f_20885_ = oldHeadRot;
            pGuiGraphics.m_280618_();
        }

        /**
         * All transforms go between a push and a pop of the pose stack, so later GUI drawing is
         * not shifted, scaled or rotated.
         */
        public static void renderEntityInInventory(GuiGraphics pGuiGraphics, float pX, float pY, int pScale, Vector3f pTranslate, Quaternionf pPose, @Nullable Quaternionf pCameraOrientation, NPC pEntity) {
            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(pX, pY, 50.0D);
            pGuiGraphics.m_280168_().m_252931_((new Matrix4f()).scaling((float)pScale, (float)pScale, (float)(-pScale)));
            pGuiGraphics.m_280168_().m_252880_(pTranslate.x, pTranslate.y, pTranslate.z);
            pGuiGraphics.m_280168_().m_252781_(pPose);
            Lighting.m_166384_();
            EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
            if (pCameraOrientation != null) {
                // conjugate() inverts the passed quaternion in place, so the caller's
                // cameraOrientation holds the inverse after this call.
                pCameraOrientation.conjugate();
                entityrenderdispatcher.m_252923_(pCameraOrientation);
            }

            // Shadows are off only for this draw and switched back on before returning.
            entityrenderdispatcher.m_114468_(false);
            RenderSystem.runAsFancy(() -> {
                entityrenderdispatcher.m_114384_(pEntity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, pGuiGraphics.m_280168_(), pGuiGraphics.m_280091_(), 15728880);
            });
            // Flushes buffered geometry before shadows, pose and lighting are restored.
            pGuiGraphics.m_280262_();
            entityrenderdispatcher.m_114468_(true);
            pGuiGraphics.m_280168_().m_85849_();
            Lighting.m_84931_();
        }

        /**
         * Setting the text fires the responder, so the list narrows to this UUID before the stored
         * NPC is passed to onSelect; returns false.
         */
        @Override
        public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
            SearchableTrackedNPCSelectionList.this.editBox.m_94144_(this.npc.uuid().toString());
            SearchableTrackedNPCSelectionList.this.m_6987_(this);
            return false;
        }

        public StoredEntity<NPC> getNpc() {
            return this.npc;
        }
    }
}
