/*
 * Defines the pluggable movement behaviour for a mounted or controlled Pokémon. The behaviour
 * covers rider input, jumps, speed, roll and custom flying travel. Implementations are serialized
 * by type name through a registry of MovementType entries.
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
     * On encode, the instance's codec is wrapped in a new MovementType, and its registry key is
     * written as the string under the default "type" field. On decode, that string becomes a
     * resource location, and the registered MovementType supplies the codec for the rest of the
     * data.
     */
    Codec<ControlledMovementLogic> CODEC = Codec.STRING.dispatch(
            controlledMovementLogic -> PixelmonRegistry.movementLogicTypes.get().getKey(new MovementType<>(controlledMovementLogic.codec())).toString(),
            controlledMovementLogic -> PixelmonRegistry.movementLogicTypes.get().getValue(ResourceLocationHelper.of(controlledMovementLogic)).getCodec());

    /**
     * The returned codec must be the one registered in a MovementType, otherwise the key lookup
     * above has nothing to match.
     */
    Codec<? extends ControlledMovementLogic> codec();

    void handleMovementLogic(PixelmonEntity pixelmonEntity, Player player);

    void handleRiderJump(PixelmonEntity pixelmonEntity, Player player, int jumpPower);

    void calcMoveSpeed(AbstractMovesEntity entity);

    boolean getStaysHorizontalInRender(AbstractMovesEntity entity);

    void calculateRoll(AbstractMovesEntity entity, float partialTicks);

    void handleMovement(List<EnumKeybinds> keybinds, AbstractMovesEntity entity);

    void handleKeybindMovement(List<EnumMovement> movements, AbstractMovesEntity entity);

    void travelCustom(AbstractMovesEntity flyingentity, PixelmonMovementFlying flyingBehaviour);
}
