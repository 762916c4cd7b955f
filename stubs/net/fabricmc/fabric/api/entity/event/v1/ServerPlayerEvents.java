// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>();
    public static final Event<Copy> AFTER_RESPAWN = new Event<>();
    public static final Event<Copy> COPY_FROM = new Event<>();

    /**
     * The source is typed Object here; Fabric's passes a DamageSource.
     */
    public interface AllowDeath { boolean allowDeath(class_3222 player, Object source, float amount); }
    public interface Copy { void copy(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }
}
