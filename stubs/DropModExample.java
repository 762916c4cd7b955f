// Does the host's part: loads the mod that fabric.mod.json names and lets a player holding the named items die.
import static net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.*;

import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class DropModExample {
    public static void main(String[] args) throws Exception {
        load();
        class_3222 player = player(args);
        System.out.println("kept " + items(die(player)));
        player.method_51469().entities.forEach(e -> System.out.println("dropped " + describe(e)));
    }

    static void load() throws Exception {
        Scanner json = new Scanner(DropModExample.class.getResourceAsStream("/fabric.mod.json"));
        json.findWithinHorizon("\"main\".*?\"([\\w.]+)\"", 0);
        ((ModInitializer) Class.forName(json.match().group(1)).getConstructor().newInstance()).onInitialize();
    }

    static class_3222 player(String... items) {
        class_3222 player = new class_3222(new class_3218(), new class_243(10, 64, -5), new class_1661());
        for (int i = 0; i < items.length; i++) player.method_31548().method_5447(i, new class_1799(items[i], 1));
        return player;
    }

    /**
     * Unlike a Fabric server, this host never fires AFTER_RESPAWN after COPY_FROM and never runs
     * END_SERVER_TICK listeners. ALLOW_DEATH always gets a null damage source.
     */
    static class_3222 die(class_3222 player) {
        if (!ALLOW_DEATH.stream().allMatch(l -> l.allowDeath(player, null, 20))) return null;
        class_3222 respawned = new class_3222(player.method_51469(), new class_243(0, 64, 0), new class_1661());
        COPY_FROM.forEach(l -> l.copy(player, respawned, false));
        return respawned;
    }

    static List<String> items(class_3222 player) {
        class_1661 inventory = player.method_31548();
        return Stream.of(inventory.main, inventory.field_7548, inventory.field_7544).flatMap(List::stream)
                .filter(s -> !s.method_7960()).map(class_1799::item).toList();
    }

    static String describe(class_1542 e) {
        return e.stack.item() + " at " + e.pos.field_1352 + " " + e.pos.field_1351 + " " + e.pos.field_1350
                + ", age " + e.field_6012 + ", pickup delay " + e.pickupDelay;
    }
}
