// Stand-in for JourneyMap's IClientAPI: plain (the map API handed to a plugin; nothing is shown).
package journeymap.client.api;

public interface IClientAPI {
}
