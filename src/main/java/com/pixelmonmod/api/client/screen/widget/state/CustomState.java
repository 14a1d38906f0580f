/*
 * Marker interface for widget custom state, with an unchecked cast to any subtype.
 */
package com.pixelmonmod.api.client.screen.widget.state;

public interface CustomState
{

    public static final CustomState NONE = new CustomState() {};

    @SuppressWarnings("unchecked")
    default <S extends CustomState> S cast()
    {
        return (S) this;
    }

}
