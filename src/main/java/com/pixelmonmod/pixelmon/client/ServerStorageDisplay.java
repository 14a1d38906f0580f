package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * Client side storage of state sent by the server for use in GUI screens.
 */
public class ServerStorageDisplay {
    /** A list of Pokemon recently modified by the user. */
    public static List<Pokemon> editedPokemon = new ArrayList<>(6);
    /** Whether or not the user should be prompted for a starter screen. */
    public static boolean showStarterScreen;
    /** The current boss drop loot generated */
    public static ItemDropPacket bossDrops;
    /** The last known NPC UUID interacted with. */
    public static UUID npcInteractID;
    /** All known Ribbons */
    public static List<Ribbon> allRibbons;
    /** The cost for relearning moves */
    public static ItemStack relearnerCost;
}
