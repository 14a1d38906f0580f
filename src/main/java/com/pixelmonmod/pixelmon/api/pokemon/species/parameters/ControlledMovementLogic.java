/*
 * Defines pluggable logic for how a ridden pokemon moves, stored through a codec keyed by type.
 * CODEC writes a string key, found by looking up the implementation's own codec in the movement
 * logic registry. It reads by turning that string into a resource location and taking the
 * registered type's codec. Implementations are then called for rider control, jumps, speed, roll,
 * render orientation and keybind-driven travel.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.movement.PixelmonMovementFlying;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;
import com.pixelmonmod.pixelmon.enums.EnumMovement;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public interface ControlledMovementLogic {

    /**
     * Encoding depends on the implementation's codec being registered, because the key comes from
     * getKey on a MovementType that wraps it. Decoding depends on the string naming a registered
     * type.
     */
    Codec<ControlledMovementLogic> CODEC =
            Codec.STRING.dispatch(controlledMovementLogic -> PixelmonRegistry.getMovementLogicTypes().getKey(new MovementType<>(controlledMovementLogic.codec())).toString(),
                    controlledMovementLogic -> PixelmonRegistry.getMovementLogicTypes().getValue(ResourceLocationHelper.of(controlledMovementLogic)).getCodec());

    /**
     * This must return the same codec that was registered for the implementation, so that CODEC
     * can find its key.
     */
    Codec<? extends ControlledMovementLogic> codec();

    /**
     * api for pixelmon to control mounted logic
     */
    void handleMovementLogic(PixelmonEntity pixelmonEntity, Player player);

    /**
     * api for pixelmon to control how player jump interaction is handled
     */
    void handleRiderJump(PixelmonEntity pixelmonEntity, Player player, int i);
    void calcMoveSpeed(AbstractMovesEntity pixelmonEntity);
    boolean getStaysHorizontalInRender(AbstractMovesEntity pixelmonEntity);
    void calculateRoll(AbstractMovesEntity pixelmon, float rollInput);

    /**
     * Movement can enter here in two forms: this one takes raw keybinds, and the next takes
     * EnumMovement values.
     */
    void handleMovement(List<EnumKeybinds> keybinds, AbstractMovesEntity pixelmon);
    void handleKeybindMovement(List<EnumMovement> movements, AbstractMovesEntity pixelmon);
    void travelCustom(AbstractMovesEntity pixelmonEntity, PixelmonMovementFlying movement);
}
