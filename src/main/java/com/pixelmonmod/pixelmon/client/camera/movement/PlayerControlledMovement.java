/*
 * Orbits the camera on a sphere around its target point and picks which entity the battle view
 * follows. Mouse and wheel input change the stored angles and radius, clamp them, then call
 * updatePosition, which places the camera and turns it toward the target.
 * switchBetweenViewEntities reads the battle manager's perspective mode and spectating flag, then
 * hands the player, a random Pokemon, its owner or the shared camera to setViewEntity. A randomly
 * picked Pokemon UUID becomes an entity by scanning the client level for a match.
 */
package com.pixelmonmod.pixelmon.client.camera.movement;

import com.pixelmonmod.pixelmon.api.storage.BattlePerspectiveMode;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PlayerControlledMovement extends CameraMovement {
    private Vec3 cameraPos;

    /**
     * Distance from the target; mouse input keeps it within 1 to 30.
     */
    private float radius = 4;
    /**
     * Angle around the target; it is never clamped, so it can grow without bound.
     */
    private float phi = 0;
    /**
     * Polar angle. It starts at 0, which puts the camera straight along the middle axis until the
     * first input raises it to at least 0.1.
     */
    private float theta = 0;

    public PlayerControlledMovement(Level world, CameraEntity entityCamera) {
        super(world, entityCamera);
    }

    @Override
    public void updatePosition() {
        Vec3 c = camera.getCameraTarget().get();
        if (c == null) return;
        // Spherical offset. With radius 4 and theta 0.1, the middle offset is 4*cos(0.1)≈3.98, and
        // phi splits 4*sin(0.1)≈0.40 between the other two axes.
        cameraPos = new Vec3(
                c.f_82479_ + radius * Math.sin(theta) * Math.cos(phi),
                c.f_82480_ + radius * Math.cos(theta),
                c.f_82481_ + radius * Math.sin(theta) * Math.sin(phi));

        camera.m_6034_(cameraPos.f_82479_, cameraPos.f_82480_, cameraPos.f_82481_);
        camera.smoothLookAt(c);
    }

    @Override
    public void handleMouseMovement(double dx, double dy, int dwheel) {
        // With all deltas zero, nothing changes and the camera is not repositioned.
        if (dx != 0 || dy != 0 || dwheel != 0) {
            theta += dy * 0.005f;
            phi += dx * 0.008f;
            // A positive wheel step moves the camera closer; dwheel 2 at radius 4 gives 2.
            radius -= (float) dwheel;
            if (radius < 1) radius = 1;
            if (radius > 30) radius = 30;
            // 1.8 radians is past a right angle, so at radius 4 the middle offset is
            // 4*cos(1.8)≈-0.91, slightly below the target.
            if (theta < 0.1) theta = 0.1f;
            if (theta > 1.8) theta = 1.8f;
            updatePosition();
        }
    }

    public static void switchBetweenViewEntities() {

        Player playerEntity = ClientProxy.battleManager.getViewPlayer();

        if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.PLAYER) {
            if (ClientProxy.battleManager.isSpectating) {
                // Picks a random Pokemon on the field and views as its owner; this fails if the
                // entity is not known, and keeps the current view if it has no owner.
                LivingEntity randomPixelmon = getRandomPlayerForSpectatorToViewAs();
                if (randomPixelmon != null) {
                    getEntityForRenderingAndSetAsViewEntity(randomPixelmon.m_20148_());
                }
            } else {
                ClientProxy.battleManager.setViewEntity(playerEntity);
            }
        } else if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.POKEMON) {

            if (ClientProxy.battleManager.isSpectating) {
                UUID randomPixelmon = getRandomPokemonForSpectatorToViewAs();
                getEntityForRenderingAndSetAsViewEntity(randomPixelmon);
            } else {
                // A non-spectator chooses only from their own displayed Pokemon.
                PixelmonClientData randomPixelmonClientData = RandomHelper
                        .getRandomElementFromArray(ClientProxy.battleManager.displayedOurPokemon);
                UUID randomPixelmonData = randomPixelmonClientData.pokemonUUID;
                if (randomPixelmonData != null) {
                    getEntityForRenderingAndSetAsViewEntity(randomPixelmonData);
                }
            }
        } else if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.CAMERA) {
            ClientProxy.battleManager.setViewEntity(ClientProxy.camera);
        }

    }

    /**
     * Linear scan that stops at the first UUID match; a null level or no match leaves the view
     * entity unchanged.
     */
    private static void getEntityForRenderingAndSetAsViewEntity(UUID uuid) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            for (Entity e : mc.f_91073_.m_104735_()) {
                if (e.m_20148_().equals(uuid)) {
                    ClientProxy.battleManager.setViewEntity(e);
                    return;
                }
            }
        }
    }

    private static LivingEntity getRandomPlayerForSpectatorToViewAs() {
        UUID randomPixelmon;
        randomPixelmon = getRandomPokemonForSpectatorToViewAs();
        return ClientProxy.battleManager.getEntity(randomPixelmon).m_269323_();
    }

    private static UUID getRandomPokemonForSpectatorToViewAs() {
        Random random = new Random();
        //Put all the pixelmon in a single random pool for the spectator to pick a random pokemon from
        List<PixelmonClientData> allPokemonOnField = new ArrayList<>(Arrays.asList(ClientProxy.battleManager.displayedOurPokemon));
        allPokemonOnField.addAll(Arrays.asList(ClientProxy.battleManager.displayedAllyPokemon));
        allPokemonOnField.addAll(Arrays.asList(ClientProxy.battleManager.displayedEnemyPokemon));

        // nextInt needs a positive bound, so at least one of the three arrays must be non-empty.
        return allPokemonOnField.get(random.nextInt(allPokemonOnField.size())).pokemonUUID;
    }
}
