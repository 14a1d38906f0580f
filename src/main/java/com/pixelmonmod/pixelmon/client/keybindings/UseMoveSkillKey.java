/*
 * Binds the G key to fire the move skill chosen in the overlay for the selected party Pokémon, and
 * only while that Pokémon is out in the world. It first checks that the skill exists and is not
 * cooling down. It then traces what the viewer is looking at and sends a UseMoveSkillPacket to the
 * server, with a target that depends on the hit type and the target types the skill accepts.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.UseMoveSkillPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import org.lwjgl.glfw.GLFW;

public class UseMoveSkillKey extends TargetKeyBinding {

    public UseMoveSkillKey() {
        super("key.pokemonexternal", GLFW.GLFW_KEY_G, "key.categories.pixelmon");
    }

    @Override
    protected void handleKeyPress() {
        useExternalMove();
    }

    /**
     * CLIENT SIDE
     * Uses the selected sent-out Pokemon's selected move skill, raytraces to find target they should use it on
     */
    public void useExternalMove() {
        Level world = Minecraft.m_91087_().f_91073_;
        // Each early return here and below sends nothing to the server.
        if (world == null) return;

        Pokemon pokemon = ClientStorageManager.party().getSelectedPokemon();
        // Check if selected pokemon is out
        if (pokemon == null || !SendoutListener.isInWorld(pokemon.getUUID(), Minecraft.m_91087_().f_91073_))
            return;
        PixelmonEntity pixelmon = SendoutListener.getEntityInWorld(pokemon.getUUID(), world);
        String skillId = PixelmonOverlayScreen.selectedMoveSkill;
        List<MoveSkill> moveSkills = ClientProxy.getMoveSkills(pokemon);

        // Check that the selected Move Skill is valid
        if (skillId == null)
            return;
        MoveSkill moveSkill = CollectionHelper.find(moveSkills, ms -> ms.id().equals(skillId));
        // A stored id that matches none of this Pokémon's skills is cleared so it is not tried
        // again.
        if (moveSkill == null) {
            PixelmonOverlayScreen.selectedMoveSkill = null;
            return;
        }

        // Block-targeting skills let the trace stop at liquids as well as at solid blocks.
        if (moveSkill.hasTargetType(MoveSkill.TargetType.BLOCK)) {
            targetLiquids = true;
        }

        if (pokemon.isMoveSkillCoolingDown(moveSkill))
            return;

        HitResult traceResult = getTarget(targetLiquids);
        boolean isSamePokemon = false;
        if (traceResult == null) {
            return;
        }
        // Looking at the player's own sent-out Pokémon does not count as an entity target, so that
        // case falls through to the branches below.
        if (traceResult.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult) traceResult).m_82443_() instanceof PixelmonEntity)
            isSamePokemon = ((EntityHitResult) traceResult).m_82443_() == pixelmon;
        if (traceResult.m_6662_() == HitResult.Type.ENTITY && !isSamePokemon) {
            Entity entity = ((EntityHitResult) traceResult).m_82443_();
            // Target types are checked in the order Pokémon, player, misc entity; an entity
            // matching none of them still sends the skill with no target.
            if (moveSkill.hasTargetType(MoveSkill.TargetType.POKEMON) && entity instanceof PixelmonEntity) {
                NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill, entity.m_19879_(), MoveSkill.TargetType.POKEMON));
            } else if (moveSkill.hasTargetType(MoveSkill.TargetType.PLAYER) && entity instanceof Player) {
                NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill, entity.m_19879_(), MoveSkill.TargetType.PLAYER));
            } else if (moveSkill.hasTargetType(MoveSkill.TargetType.MISC_ENTITY)) {
                NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill, entity.m_19879_(), MoveSkill.TargetType.MISC_ENTITY));
            } else {
                NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill));
            }
        } else if (traceResult.m_6662_() == HitResult.Type.BLOCK && moveSkill.hasTargetType(MoveSkill.TargetType.BLOCK)) {
            // Sends the position and face of the hit block.
            NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill, ((BlockHitResult) traceResult).m_82425_(), ((BlockHitResult) traceResult).m_82434_()));
        } else if (moveSkill.hasTargetType(MoveSkill.TargetType.NOTHING)) {
            // Reached for misses, for the player's own Pokémon, and for blocks the skill cannot
            // target; if the skill has no NOTHING target type, no packet is sent.
            NetworkHelper.sendToServer(new UseMoveSkillPacket(ClientStorageManager.party().getSelectedSlot(), moveSkill));
        }
        // Runs after every branch, including those that sent no packet.
        pixelmon.m_8032_();
    }
}
