// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ServerTickEvents {
    /**
     * The listener is a plain Consumer here; Fabric's is EndTick, taking the MinecraftServer.
     */
    public static final Event<java.util.function.Consumer<Object>> END_SERVER_TICK = new Event<>();
}
