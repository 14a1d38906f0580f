package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CheckPokemonEditorAllowedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * The Pokémon editor. Used in the air it edits the user's own party, used on another player that
 * player's party. The edited player's client is asked first whether it allows editors
 * (CheckPokemonEditorAllowedPacket); its answer opens the editor for the user.
 */
public class PokemonEditorItem extends PixelmonItem {

    public PokemonEditorItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static boolean checkPermission(ServerPlayer player) {
        // Null is refused before the permission node is checked.
        return player != null && PlayerHelper.hasPermission(player, "pixelmon.pokemoneditor.use");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Used in the air the user is both editor and edited, so the user's own client is asked.
        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            this.requestEdit(serverPlayer, serverPlayer);
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    /**
     * Used on another player: the server asks to edit that player's party. The client takes the click
     * as done too, so it does not go on to use the editor in the air.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only players can be edited; clicks on other entities pass to normal handling.
        if (!(target instanceof Player)) {
            return InteractionResult.PASS;
        }
        // Both must be server players; elsewhere no request is made but the click is still taken.
        if (player instanceof ServerPlayer editor && target instanceof ServerPlayer edited) {
            this.requestEdit(editor, edited);
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    private void requestEdit(ServerPlayer editor, ServerPlayer edited) {
        // Only the editor's permission is checked here; the edited player's consent comes later
        // from its client's answer.
        if (!checkPermission(editor)) {
            ChatHandler.sendChat(editor, "pixelmon.general.needop");
            return;
        }
        // The question goes to the edited player's client with a value from the editor, so the
        // answer can be tied back to the editor.
        NetworkHelper.sendPacket(new CheckPokemonEditorAllowedPacket(editor.m_20148_()), edited);
    }

    /**
     * Sends the whole edited party to the editor.
     */
    public static void updateEditedPlayer(ServerPlayer editor, UUID playerID) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(playerID);
        // No party for the id means nothing is sent.
        if (party == null) {
            return;
        }
        NetworkHelper.sendPacket(new SetEditedPlayerPacket(playerID, party.getAll()), editor);
    }

    /**
     * Called after one slot of the edited party changed; the editor gets the party again.
     */
    public static void updateSinglePokemon(ServerPlayer editor, UUID playerID, int slot) {
        // slot is not used: the whole party is resent, as in updateEditedPlayer.
        updateEditedPlayer(editor, playerID);
    }
}
