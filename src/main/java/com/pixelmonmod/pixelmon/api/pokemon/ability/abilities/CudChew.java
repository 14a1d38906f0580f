/*
 * Lets a Pokémon eat a berry a second time, later on. When the holder eats its own berry, the
 * berry is recorded in a BerryEaten status. A later repeated after-status hook replays that berry
 * through the holder's held-item slot and then clears the status.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.BerryEaten;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

public class CudChew extends AbstractAbility
{
    @Override
    public void applyRepeatedEffectAfterStatus( PixelmonWrapper newPokemon )
    {
        // The replay runs only while canEatBerry allows it. Until then, the recorded berry stays
        // in the status.
        if( HeldItem.canEatBerry( newPokemon ) )
        {
            BerryEaten cud = (BerryEaten) newPokemon.getStatus( StatusType.BerryEaten );
            if( cud != null )
            {
                BerryItem berry = cud.getCurrentBerry();
                if( berry != null )
                {
                    HeldItem tempItem = newPokemon.getHeldItem();
                    // eatBerry runs on whatever item is held, so the recorded berry is swapped in,
                    // eaten, and the original item (possibly null) is put back.
                    newPokemon.setHeldItem( berry );
                    newPokemon.getHeldItem().eatBerry( newPokemon );
                    newPokemon.setHeldItem( tempItem );
                    // Removing the status stops the same berry from being eaten again on later
                    // calls.
                    newPokemon.removeStatus(StatusType.BerryEaten );
                }
            }
        }
    }

    @Override
    public void onBerryEaten( PixelmonWrapper user, PixelmonWrapper consumer, HeldItem item )
    {
        // Berries fed to or by another Pokémon are ignored, as are held items that are not
        // berries.
        if( user == consumer && item instanceof BerryItem )
        {
            BerryEaten cud;
            BerryItem berry = (BerryItem) item;
            // An existing BerryEaten status is reused, so a new berry is added to it rather than
            // creating a second status.
            if( user.hasStatus( StatusType.BerryEaten ) )
            {
                cud = (BerryEaten) user.getStatus( StatusType.BerryEaten );
            }
            else
            {
                cud = new BerryEaten();
                user.addStatus( cud, user );
            }
            cud.addBerry( berry, 2 );
        }
    }
}
