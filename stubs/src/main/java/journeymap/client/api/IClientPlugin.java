// Stand-in for JourneyMap's IClientPlugin: plain (a plugin the map initialises and sends events to).
package journeymap.client.api;

import journeymap.client.api.event.ClientEvent;

public interface IClientPlugin {
    void initialize(IClientAPI jmClientApi);

    String getModId();

    void onEvent(ClientEvent event);
}
