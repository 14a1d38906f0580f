/*
 * Draws a boat through the standard boat renderer and, when the boat's m_6688_ entity is the
 * client's own player, also draws every Magikarp in the client party as a swimming entity trailing
 * behind it. Those entities are built once per Pokémon UUID and kept in a map until a boat ridden
 * by anyone else is drawn, which empties the map. Textures come from the wood type's name and are
 * cached by that lowercased name.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonChestBoatEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;

public class PixelmonBoatRenderer extends BoatRenderer {

    /**
     * Keyed by the lowercased wood name alone, so the first path built for a name is reused for
     * every later boat with that name.
     */
    private Map<String, ResourceLocation> textureCache = Maps.newHashMap();
    /**
     * Magikarp entities reused across frames, keyed by Pokémon UUID; filled by getEntity and
     * emptied in the else branch of m_7392_.
     */
    private Map<UUID, PixelmonEntity> entities = Maps.newHashMap();

    public PixelmonBoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) {
        super(context, chestBoat);
    }

    @Override
    public void m_7392_(Boat entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int partialTick) {
        super.m_7392_(entity, entityYaw, partialTicks, matrix, buffer, partialTick);

        // Compares UUIDs rather than instances: the rider must be a Player whose UUID matches the
        // player held by the Minecraft instance.
        if (entity.m_6688_() instanceof Player playerEntity && Objects.equals(playerEntity.m_20148_(), Minecraft.m_91087_().f_91074_.m_20148_())) {
            matrix.m_85836_();
            // Position of the current Magikarp among the Magikarp only, not among all party slots,
            // so non-Magikarp slots leave no gaps.
            int counter = 0;
            for (Pokemon pokemon : ClientStorageManager.party().getAll()) {
                if (pokemon != null && pokemon.getSpecies().is(PixelmonSpecies.MAGIKARP)) {
                    matrix.m_85836_();
                    PixelmonEntity pixelmonEntity = this.getEntity(pokemon, entity);
                    // Animation variables are ticked once per drawn frame, so the swim animation
                    // advances with frame rate.
                    pixelmonEntity.getAnimationVariables().tick();
                    Vec3 lookAngle = entity.m_20154_();
                    // Places each Magikarp behind the boat against lookAngle, about two units
                    // apart; counter 0 gives x = -2·lookX and z = -2·lookZ, while counter 1 gives
                    // x ≈ -4.84·lookX and z ≈ -4·lookZ + 0.84, since the sine term is inside the
                    // product for x but added outside it for z.
                    matrix.m_85837_(
                            -lookAngle.f_82479_ * (2 * (counter + 1) + Math.sin(counter)),
                            -0.5,
                            -lookAngle.f_82481_ * (2 * (counter + 1)) + Math.sin(counter)
                    );
                    // The two turns about the same axis add to 360 - entityYaw, so a yaw of 90
                    // ends as a 270-degree turn.
                    matrix.m_252781_(Axis.f_252436_.m_252977_(180 - entityYaw));
                    matrix.m_252781_(Axis.f_252436_.m_252977_(180));
                    // The buffer is cast to MultiBufferSource.BufferSource for the GuiGraphics
                    // wrapper, so this path requires that concrete type.
                    PixelmonRendering.renderEntity(new GuiGraphics(Minecraft.m_91087_(), matrix, (MultiBufferSource.BufferSource) buffer), pixelmonEntity, false, partialTick);
                    matrix.m_85849_();
                    counter++;
                }
            }
            matrix.m_85849_();
        } else entities.clear();
    }

    /**
     * Creates the entity only on first request for a UUID; the boat's f_19857_ is copied into both
     * f_19857_ and f_20885_ then, and later frames reuse the entity without updating them.
     */
    private PixelmonEntity getEntity(Pokemon pokemon, Boat entity) {
        return this.entities.computeIfAbsent(pokemon.getUUID(), key -> {
            PixelmonEntity pixelmonEntity = new PixelmonEntity(entity.m_9236_(), pokemon);
            pixelmonEntity.f_19857_ = entity.f_19857_;
            pixelmonEntity.f_20885_ = entity.f_19857_;
            pixelmonEntity.setDisableNametag(true);
            pixelmonEntity.setAnimation(AnimationType.SWIM);
            return pixelmonEntity;
        });
    }

    @Override
    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) {
        // Only the model from the parent pair is kept; its location is replaced by this class's
        // own texture lookup.
        Pair<ResourceLocation, ListModel<Boat>> modelWithLocation = super.getModelWithLocation(boat);
        return new Pair<>(this.m_5478_(boat), modelWithLocation.getSecond());
    }

    @Override
    public ResourceLocation m_5478_(Boat boat) {
        String name = "";
        String resourceLocation = "";
        if (boat instanceof PixelmonBoatEntity boatEntity) {
            // For example, a wood name "pixelmon:ash" becomes the path
            // textures/entity/boat/ash.png in the pixelmon namespace, because the "pixelmon:"
            // prefix is stripped below.
            name = boatEntity.getWoodType().f_61839_().toLowerCase(Locale.ROOT);
            resourceLocation = "textures/entity/boat/";
        } else if (boat instanceof PixelmonChestBoatEntity chestBoatEntity) {
            name = chestBoatEntity.getWoodType().f_61839_().toLowerCase(Locale.ROOT);
            resourceLocation = "textures/entity/chest_boat/";
        }
        // Copies into new locals because the lambda below can only capture effectively final
        // variables.
        String finalName = name;
        String finalResourceLocation = resourceLocation;
        return this.textureCache.computeIfAbsent(finalName, key -> ResourceLocationHelper.of(
                "pixelmon",
                finalResourceLocation + finalName.replace("pixelmon:", "") + ".png"));
    }
}
