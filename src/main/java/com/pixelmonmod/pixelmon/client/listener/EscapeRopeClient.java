/*
 * Drives the client side of the escape rope effect for the local player. While the escape rope
 * client flag is set, each player render pushes a pose that lifts and spins the model, forces the
 * front third-person camera and shrinks the shadow as the model rises. Movement input and mouse
 * presses are blocked for the same period. Static fields carry the animation between frames, and
 * the reverse flag lowers and slows the model until it is back at height 1, when the reverse flag
 * and the values are reset.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.items.EscapeRopeItem;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@net.minecraftforge.fml.common.Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "pixelmon")
public class EscapeRopeClient {
    /**
     * Animation state shared by the handlers; resetValues restores rotation, height, lastTime and
     * rotationDelta, and the other fields keep their values.
     */
    private static float rotation = 0f;
    private static float rotationDelta = 10f;
    private static float height = 1f;
    private static CameraType pov = CameraType.FIRST_PERSON;
    private static long lastTime = -1;
    private static float lastYaw = -1;
    private static float lastPitch = -1;
    private static Vec3 lastPosition = null;

    /**
     * Read from the renderer on the first animated frame and -1 until then; once read, it is
     * written back onto the renderer when other players are rendered.
     */
    private static float shadowRadius = -1;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && event.getEntity().m_20148_().equals(mc.f_91074_.m_20148_())) {
            // This push happens on every local-player render, animated or not, and
            // onPlayerRenderPost undoes it, so the early return below still leaves the stack
            // balanced.
            event.getPoseStack().m_85836_();
            if (EscapeRopeItem.EscapeRopeTask.clientFlag()) {
                if (shadowRadius == -1)
                    shadowRadius = event.getRenderer().f_114477_;

                boolean reverse = EscapeRopeItem.EscapeRopeTask.clientReverseFlag();

                long time = System.currentTimeMillis();
                if (lastTime == -1)
                    lastTime = time;

                if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT)
                    mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);

                // Milliseconds since the previous frame times 0.1, so 50 ms gives 5; on the first
                // frame lastTime equals time, so height and rotation do not change.
                double timeDelta = (time - lastTime) * 0.1;

                if (!mc.m_91104_()) {
                    if (reverse) {
                        // slow down
                        rotationDelta /= 1 + 0.007 * event.getPartialTick();
                        // Height shrinks geometrically each frame; once it reaches 1 or less, the
                        // reverse flag is cleared and the values are reset, and that frame gets no
                        // lift or spin.
                        height /= 1 + 0.0105 * event.getPartialTick() * timeDelta;
                        rotation -= rotationDelta * event.getPartialTick() * timeDelta;
                        if (height <= 1f) {
                            EscapeRopeItem.EscapeRopeTask.unsetClientReverseFlag();
                            resetValues();
                            return;
                        }
                    } else {
                        // speed up
                        rotationDelta *= 1 + 0.007 * event.getPartialTick();
                        height *= 1 + 0.0125 * event.getPartialTick() * timeDelta;
                        rotation += rotationDelta * event.getPartialTick() * timeDelta;
                    }
                    // The shadow shrinks linearly from full size at height 2 to zero at height 10;
                    // for example, height 6 gives 4 * 0.125, which is half the cached radius.
                    event.getRenderer().f_114477_ = shadowRadius * (8 - Math.max(0, Math.min(8, (height - 2)))) * 0.125f;
                }

                // Height rests at 1, so the model is lifted by height minus one.
                event.getPoseStack().m_252880_(0, height - 1, 0);
                event.getPoseStack().m_252781_(QuaternionHelper.fromOld(0, rotation, 0, true));
                lastTime = time;
            } else {
                resetValues();
            }
        } else if (shadowRadius != -1)
            event.getRenderer().f_114477_ = shadowRadius;
    }

    @SubscribeEvent
    public static void onPlayerRenderPost(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && event.getEntity().m_20148_().equals(mc.f_91074_.m_20148_())) {
            event.getPoseStack().m_85849_();
        }
    }

    @SubscribeEvent
    public static void onTryMove(MovementInputUpdateEvent event) {
        if (EscapeRopeItem.EscapeRopeTask.clientFlag()) {
            // Every boolean input flag and both impulse values are cleared, so the player cannot
            // move while the effect runs.
            event.getInput().f_108568_ = false;
            event.getInput().f_108569_ = false;
            event.getInput().f_108570_ = false;
            event.getInput().f_108571_ = false;
            event.getInput().f_108572_ = false;
            event.getInput().f_108573_ = false;
            event.getInput().f_108567_ = 0;
            event.getInput().f_108566_ = 0;
        }
    }

    @SubscribeEvent
    public static void onTryPress(InputEvent.MouseButton.Pre event) {
        if (EscapeRopeItem.EscapeRopeTask.clientFlag()) {
            // Only presses are cancelled, so button releases still pass through.
            if (event.getAction() == GLFW.GLFW_PRESS) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * When enabled, the camera in use is stored only if none is stored yet, and then the front
     * third-person view is forced. When disabled, the stored camera is restored once and then
     * cleared.
     */
    public static void setPOV(boolean enabled, boolean reset) {
        Minecraft mc = Minecraft.m_91087_();
        if (enabled) {
            if (pov == null)
                pov = mc.f_91066_.m_92176_();
            if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT)
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
            mc.f_91066_.f_92062_ = true;
            if (Minecraft.m_91087_().m_293199_().m_294516_()) {
                Minecraft.m_91087_().m_293199_().m_293034_();
            }
        } else {
            if (pov != null) {
                mc.f_91066_.m_92157_(pov);
                pov = null;
            }
            if (reset) {
                mc.f_91066_.f_92062_ = false;
                // The reset is queued onto the client through execute instead of being run
                // directly.
                mc.execute(EscapeRopeClient::resetValues);
            }
        }
    }

    /**
     * Switches the camera back to front third person if anything changed it.
     */
    public static void updatePOV() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT)
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
    }

    private static void resetValues() {
        rotation = 0f;
        height = 1f;
        lastTime = -1;
        rotationDelta = 9f;
    }
}
