/*
 * Draws a colored quest marker model in the world for every marker of every client-side quest
 * whose dimension matches the current level. Markers tied to an entity UUID are drawn from the
 * per-entity render event above that entity's interpolated position, while markers without a UUID
 * are drawn from the level render event at their stored coordinates. Both paths share
 * renderMarker, which lifts, turns, scales and tints the model. Quest data is cleared on login and
 * logout so markers from a previous session do not carry over.
 */
package com.pixelmonmod.pixelmon.quests.client.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.quests.client.QuestDataClient;
import com.pixelmonmod.pixelmon.quests.client.QuestProgressClient;
import com.pixelmonmod.pixelmon.quests.comm.QuestMarker;
import com.pixelmonmod.pixelmon.quests.quest.QuestColor;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class QuestMarkerRenderer {

    @SubscribeEvent
    public void onRenderEvent(RenderLivingEvent.Post<?, ?> event) {
        PoseStack matrix = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        for (QuestProgressClient progress : QuestDataClient.getInstance().getQuests()) {
            for (QuestMarker marker : progress.getMarkers()) {
                if (!Objects.equals(marker.dim, mc.f_91073_.m_46472_())) continue;
                if (marker.uuid == null) continue;
                if (!event.getEntity().m_20148_().equals(marker.uuid)) continue;
                LivingEntity entity = event.getEntity();
                // Each axis blends two coordinate values as a + (b - a) * t, so with a = 10, b =
                // 11 and t = 0.25 the result is 10.25.
                double x = (float) (entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * mc.m_91296_());
                // The height also adds the entity's own vertical offset and 0.8, so the marker
                // floats above the entity.
                double y = (float) (entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * mc.m_91296_()) + entity.m_20192_() + 0.8;
                double z = (float) (entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * mc.m_91296_());
                this.renderMarker(matrix, buffer, progress, marker, mc, x, y, z);
            }
        }
    }

    @SubscribeEvent
    public void onPostRender(RenderLevelStageEvent event) {
        PoseStack matrix = event.getPoseStack();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        for (QuestProgressClient progress : QuestDataClient.getInstance().getQuests()) {
            for (QuestMarker marker : progress.getMarkers()) {
                if (!Objects.equals(marker.dim, mc.f_91073_.m_46472_())) continue;
                if (marker.uuid != null) continue;
                this.renderMarker(matrix, event.getLevelRenderer().f_109464_.m_110104_(), progress, marker, mc, marker.x, marker.y, marker.z);
            }
        }
    }

    /**
     * Works on the given pose, with the marker color taken from the marker for the current level
     * value and the texture and model looked up through QuestResources.
     */
    private void renderMarker(PoseStack matrix, MultiBufferSource buffer, QuestProgressClient progress, QuestMarker marker, Minecraft mc, double x, double y, double z) {
        matrix.m_85836_();
        Vec3 view = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        QuestColor qc = marker.getColor(mc.f_91073_.m_46468_());
        // A positional marker's pose is the level's, so it is moved to the marker; an entity's
        // (RenderLivingEvent) already stands at the entity.
        if (marker.uuid == null) {
            matrix.m_85837_(x - view.f_82479_, y - view.f_82480_, z - view.f_82481_);
        }
        // Every marker is lifted a further 2.5 units before rotating, so both kinds sit above
        // their anchor point.
        matrix.m_85837_(0, 2.5, 0);
        matrix.m_252781_(QuaternionHelper.fromEuler(90f, 1f, 0f, 0f));
        // Yaw in degrees from the horizontal offset to the camera, plus 90; for example dx = 5, dz
        // = 0 gives 0 + 90 = 90, and dx = 0, dz = 5 gives 90 + 90 = 180.
        float angle = (float) (Math.atan2(z - view.f_82481_, x - view.f_82479_) * 180.0D / Math.PI) + 90.0F;
        matrix.m_252781_(QuaternionHelper.fromEuler(angle, 0f, 0f, 1f));
        // The model is scaled down to 0.075 of its size on all three axes.
        matrix.m_85841_(0.075F, 0.075F, 0.075F);
        VertexConsumer vertices = buffer.m_6299_(PixelmonRendering.getSMDRenderType(QuestResources.getMarkerTexture(progress, marker)));
        ((GenericSmdModel) QuestResources.getMarkerModel(marker).getModel()).getModel().animate();
        // Drawn at full brightness with alpha 1 and tinted by the marker color's red, green and
        // blue.
        QuestResources.getMarkerModel(marker).render(matrix, vertices, 0xF000F0, OverlayTexture.f_118083_, qc.floatR(), qc.floatG(), qc.floatB(), 1.0f);
        matrix.m_85849_();
    }

    @SubscribeEvent
    public void onPlayerConnect(PlayerEvent.PlayerLoggedInEvent event) {
        QuestDataClient.getInstance().clear();
    }

    @SubscribeEvent
    public void onPlayerDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        QuestDataClient.getInstance().clear();
    }

}
