// Stand-in for Minecraft's client ServerAddress: working (a host and port parsed from "host[:port]").
package net.minecraft.client.multiplayer.resolver;

public final class ServerAddress {
    private static final ServerAddress INVALID = new ServerAddress("server.invalid", 25565);
    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static ServerAddress m_171864_(String text) {
        if (text == null) {
            return INVALID;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return INVALID;
        }
        int colon = trimmed.lastIndexOf(':');
        // This stub keeps text with more than one colon whole as the host, on port 25565, while
        // Minecraft parses the text with Guava's HostAndPort, which also reads bracketed IPv6
        // addresses with a port.
        if (colon > 0 && trimmed.indexOf(':') == colon) {
            try {
                int port = Integer.parseInt(trimmed.substring(colon + 1));
                if (port <= 0 || port > 65535) {
                    return INVALID;
                }
                return new ServerAddress(trimmed.substring(0, colon), port);
            } catch (NumberFormatException e) {
                return INVALID;
            }
        }
        return new ServerAddress(trimmed, 25565);
    }

    public static boolean m_171867_(String text) {
        if (text == null || text.isBlank()) {
            return false;
        }
        return m_171864_(text) != INVALID;
    }

    @Override
    public String toString() {
        return this.host + ":" + this.port;
    }
}
