// Stand-in for Minecraft's client GameRenderer: plain (the camera, light and overlay textures and named shaders; renders nothing; picks what the crosshair is on).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a camera, textures and a fixed render distance of 128, but no code fills the shader map or
 * sets the static shader, so m_172734_ and m_172829_ always give null. m_109087_ casts the look
 * out to the larger of block and entity reach and keeps a block hit only within block reach. The
 * nearest box within entity reach then takes over, skipping the camera, players for which m_5833_
 * holds, and entities failing m_6087_.
 */
public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture = new LightTexture();
    private final OverlayTexture overlayTexture = new OverlayTexture();
    private final Map<String, ShaderInstance> shaders = new HashMap<>();
    private float renderDistance = 128.0F;
    @Nullable
    private static ShaderInstance positionColorTexShader;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft m_172797_() {
        return this.minecraft;
    }

    public Camera m_109153_() {
        return this.mainCamera;
    }

    public LightTexture m_109154_() {
        return this.lightTexture;
    }

    public OverlayTexture m_109155_() {
        return this.overlayTexture;
    }

    public float m_109152_() {
        return this.renderDistance;
    }

    /**
     * What the crosshair is on, as the game picks it before it handles a click: the block face the look meets within the
     * player's block reach, or a pickable entity whose box the look meets nearer than that and within the entity reach
     * (else a miss).
     */
    public void m_109087_(float partialTicks) {
        Entity camera = this.minecraft.m_91288_();
        Player player = this.minecraft.f_91074_;
        if (camera == null || player == null || this.minecraft.f_91073_ == null) {
            return;
        }
        this.minecraft.f_91076_ = null;
        double reach = Math.max(player.getBlockReach(), player.getEntityReach());
        Vec3 eye = camera.m_20299_(partialTicks);
        Vec3 view = camera.m_20252_(partialTicks);
        Vec3 end = eye.m_82549_(view.m_82490_(reach));
        HitResult hit = this.minecraft.f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, camera));
        double nearest = hit.m_6662_() == HitResult.Type.MISS ? reach * reach : hit.m_82450_().m_82557_(eye);
        if (hit.m_6662_() == HitResult.Type.BLOCK && nearest > player.getBlockReach() * player.getBlockReach()) {
            hit = BlockHitResult.m_82426_(hit.m_82450_(), ((BlockHitResult) hit).m_82434_(), ((BlockHitResult) hit).m_82425_());
        }
        for (Entity entity : this.minecraft.f_91073_.getAllEntities()) {
            if (entity == camera || entity instanceof Player other && other.m_5833_() || !entity.m_6087_()) {
                continue;
            }
            AABB box = entity.m_20191_();
            Vec3 at = box.m_82390_(eye) ? eye : box.m_82371_(eye, end).orElse(null);
            if (at != null && at.m_82557_(eye) < nearest && at.m_82557_(eye) <= player.getEntityReach() * player.getEntityReach()) {
                nearest = at.m_82557_(eye);
                hit = new EntityHitResult(entity, at);
                this.minecraft.f_91076_ = entity;
            }
        }
        this.minecraft.f_91077_ = hit;
    }

    @Nullable
    public ShaderInstance m_172734_(@Nullable String name) {
        return name == null ? null : this.shaders.get(name);
    }

    @Nullable
    public static ShaderInstance m_172829_() {
        return positionColorTexShader;
    }
}
