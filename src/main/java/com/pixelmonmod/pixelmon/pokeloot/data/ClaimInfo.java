/*
 * Checks and edits lists of "player:time" claim strings. canClaim stops at the first matching
 * entry and allows a claim only when time limits are on and enough hours have passed since that
 * entry's stored millisecond time. removeClaim deletes a player's entries from the given list in
 * place and returns that same list.
 */
package com.pixelmonmod.pixelmon.pokeloot.data;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import java.util.ArrayList;

public class ClaimInfo
{
    public static boolean canClaim(ArrayList<String> claim, String playerID, boolean timeEnabled)
    {
        String player = "";
        long time = -1;
        @SuppressWarnings("unused")
        boolean result = false;
        int i = 0;

        for (String claimEntry : claim)
        {
            // split drops trailing empty parts, so an entry like "name:" fails the length test and
            // is skipped.
            if(claimEntry.contains(":") && claimEntry.split(":").length == 2)
            {
                player = claimEntry.split(":")[0];
                time = Long.parseLong(claimEntry.split(":")[1]);
                if(player.equalsIgnoreCase(playerID))
                {
                    if(timeEnabled)
                    {
                        // Loot time is in hours; for 24 the entry must be older than 86,400,000
                        // ms.
                        if((System.currentTimeMillis() - time) > PixelmonConfigProxy.getSpawningPokeLoot().getLootTime() * 3600L * 1000)
                            return true;
                        else
                            return false;
                    }
                    else
                        return false;
                }
                i++;
            }
        }
        // An empty list, or one with no entry for the player, allows the claim.
        return true;
    }

    public static ArrayList<String> removeClaim(ArrayList<String> claim, String playerID)
    {
        String player = "";
        String claimEntry = "";
        for (int i = 0; i < claim.size(); i++)
        {
            claimEntry = claim.get(i);
            if(claimEntry.contains(":"))
            {
                player = claimEntry.split(":")[0];

                if(player.equalsIgnoreCase(playerID))
                {
                    claim.remove(i);
                    // stay on this index, the next entry has shifted into it
                    i--;
                }
            }
        }
        return claim;
    }
}
