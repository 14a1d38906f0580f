/*
 * Unchecked exception client-side research copies throw for server-only operations.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl.client;

public class ClientInvocationException extends RuntimeException {
    public ClientInvocationException() {
        super("Cannot invoke from client");
    }
}
