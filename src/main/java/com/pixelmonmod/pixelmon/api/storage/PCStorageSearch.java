package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerQueryPCPacket;

import java.util.List;

/**
 * The client's view of a PC search: the server answers a query with the matching Pokémon of the
 * open PC, which are laid out here box after box in the order they came.
 */
public class PCStorageSearch extends PCStorage {

    /**
     * The text typed in the search box of the PC screen the last time.
     */
    public static String lastTextBoxQuery = "";
    /**
     * Shared by every search, so each query gets a higher id than any sent before it.
     */
    private static int nextSearchId = 0;

    /**
     * Only the answer to the newest query is used.
     */
    public int searchId = -1;
    protected String query = "";

    public PCStorageSearch(PCStorage pc) {
        super(pc.uuid, pc.getBoxCount());
        this.lastBox = 0;
        this.received = true;
    }

    @Override
    protected PCBox createBox(int boxNumber) {
        return new PCBoxSearch(this, boxNumber);
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query == null ? "" : query;
    }

    /**
     * Asks the server for the Pokémon of the open PC that match the query.
     */
    public void query() {
        // Pre-increment gives the first query id 1, so the initial -1 never matches any answer.
        this.searchId = ++nextSearchId;
        NetworkHelper.sendToServer(new ServerQueryPCPacket(this.searchId, this.query));
    }

    /**
     * Empties the boxes and fills them again with the results, 30 to a box.
     */
    public void rearrangeBoxes(List<Pokemon> results) {
        // Every slot is emptied first, so fewer results than last time leave nothing stale behind.
        for (PCBox box : this.boxes) {
            for (int i = 0; i < PCBox.POKEMON_PER_BOX; i++) {
                box.pokemon[i] = null;
            }
        }
        int index = 0;
        for (Pokemon pokemon : results) {
            // Nulls are skipped without using a slot, which keeps the results packed.
            if (pokemon == null) {
                continue;
            }
            // With 30 per box, the result at index 65 goes to box 2, slot 5.
            int box = index / PCBox.POKEMON_PER_BOX;
            // Results that do not fit in the available boxes are dropped.
            if (box >= this.boxes.length) {
                break;
            }
            this.boxes[box].pokemon[index % PCBox.POKEMON_PER_BOX] = pokemon;
            index++;
        }
    }
}
