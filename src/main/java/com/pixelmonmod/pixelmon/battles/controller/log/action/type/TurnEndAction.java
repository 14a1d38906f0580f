/*
 * Records the battle state when a turn ends, in the same layout as the turn-begin entry. The
 * constructor stores copies of the terrain, the weather and every PixelmonWrapper in teams, and
 * appendLog prints them. A null terrain or weather prints as none, while teams must be non-null
 * because it is streamed.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.List;
import java.util.stream.Collectors;

public class TurnEndAction extends BattleAction
{

    protected final Terrain terrain;
    protected final Weather weather;
    protected final List<PixelmonWrapper> teams;

    public TurnEndAction(final int turn, final Terrain terrain, final Weather weather, final List<PixelmonWrapper> teams)
    {
        super(turn);
        this.terrain = terrain == null ? null : (Terrain) terrain.copy();
        this.weather = weather == null ? null : (Weather) weather.copy();
        this.teams = teams.stream().map(PixelmonWrapper::copy).collect(Collectors.toList());
    }

    @Override
    public boolean appendLog(StringBuilder builder)
    {
        // The leading line separator puts an empty line before the "has ended" header, which the
        // turn-begin entry does not have.
        builder.append(System.lineSeparator()).append("Turn #").append(turn).append(" has ended").append(System.lineSeparator());
        builder.append(" Terrain: ").append(terrain != null ? terrain.toString() : "none").append(System.lineSeparator());
        builder.append(" Weather: ").append(weather != null ? weather.toString() : "none").append(System.lineSeparator());
        builder.append(" Pokemon: ").append(System.lineSeparator());
        // The loop variable keeps the name startingTeam but walks this.teams. Each entry prints as
        // a name line, an indented stats line and a blank line.
        for (PixelmonWrapper startingTeam : this.teams)
        {
            builder.append(" ").append(startingTeam.toString()).append(System.lineSeparator())
                    .append("  Stats: ").append(startingTeam.getBattleStats().toString()).append(System.lineSeparator()).append(System.lineSeparator());
        }
        // Always returns true, like the turn-begin entry.
        return true;
    }
}
