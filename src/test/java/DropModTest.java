/*
 * Tests the drop mod through the stub host. load() builds the mod once; then each test makes a
 * player at 10, 64, -5 with named items, lets it die, and checks what the respawned player keeps
 * and what was spawned. Each player() call makes its own world, so drops never leak between tests.
 */
import static net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DropModTest extends DropModExample {
    @BeforeAll
    static void loadOnce() throws Exception {
        load();
    }

    /** What the player keeps and drops on death, sorted. */
    private static List<String> afterDeath(class_3222 player) {
        // Joins what is kept with what was dropped and sorts them, so order is ignored. die gives
        // null if any ALLOW_DEATH listener refuses, and items would then throw.
        return Stream.concat(items(die(player)).stream(), player.method_51469().entities.stream().map(e -> e.stack.item()))
                .sorted().toList();
    }

    @Test
    void loadRegistersEveryHandler() {
        // The event lists are static and outlive each test, so these counts hold only because load
        // runs once.
        assertEquals(List.of(2, 1, 1, 1), List.of(ALLOW_DEATH.size(), AFTER_RESPAWN.size(), COPY_FROM.size(),
                ServerTickEvents.END_SERVER_TICK.size()));
    }

    @Test
    void deathDropsThreeSlotsAtTheDeathSpotAndHandsOnTheRest() {
        var player = player("a", "b", "c", "d", "e");
        assertEquals(List.of("a", "b", "c", "d", "e"), afterDeath(player));
        var drops = player.method_51469().entities;
        assertEquals(3, drops.size());
        // Drops sit at the death spot, not at the respawn point 0, 64, 0.
        drops.forEach(e -> assertEquals(e.stack.item() + " at 10.0 64.0 -5.0, age 4800, pickup delay 10", describe(e)));
    }

    @Test
    void aliveCopyTouchesNeitherInventory() {
        var player = player("a", "b");
        var copy = player();
        COPY_FROM.forEach(l -> l.copy(player, copy, true));
        assertEquals(List.of("a", "b"), items(player));
        assertEquals(List.of(), items(copy));
    }

    @Test
    void deathDropsOneFewerThanTheFilledSlotsSoNothingForOne() {
        // Here n filled slots drop n-1, yet five filled slots dropped three above, so three is a
        // cap.
        for (String items : List.of("a", "ab", "abc", "abcd")) {
            var player = player(items.split(""));
            assertEquals(List.of(items.split("")), afterDeath(player));
            assertEquals(items.length() - 1, player.method_51469().entities.size());
        }
    }

    @Test
    void armorAndOffhandSlotsDropToo() {
        // Repeated so that any variation between runs is exercised; each run must drop exactly one
        // of the two items.
        for (int i = 0; i < 40; i++) {
            var player = player();
            player.method_31548().field_7548.set(3, new class_1799("helmet", 1));
            player.method_31548().field_7544.set(0, new class_1799("shield", 1));
            assertEquals(List.of("helmet", "shield"), afterDeath(player));
            assertEquals(1, player.method_51469().entities.size());
        }
    }
}
