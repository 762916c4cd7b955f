/*
 * When a player dies, the COPY_FROM handler gathers every non-empty slot of the old inventory from
 * 36 main slots, 4 armor slots and one offhand slot. It shuffles those slots and clears up to
 * three of them, spawning each cleared stack as a new entity at the position taken from the old
 * player. It then copies what is left into the new player's inventory. How many slots drop depends
 * on how many are filled, and with one or none nothing drops. The other registered handlers either
 * return true or do nothing.
 */
package de.ixrerio.dropmod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DropMod implements ModInitializer {
    public static final String MOD_ID = "bejasdropmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final int DESPAWN_TICKS = 1200;

    @Override
    public void onInitialize() {
        LOGGER.info("Bejas DropMod geladen! 3 Items droppen beim Tod.");

        ServerPlayerEvents.ALLOW_DEATH.register((player, source, amount) -> true);

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {

        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {

        });

        ServerPlayerEvents.ALLOW_DEATH.register((player, source, amount) -> {
            return true;
        });

        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // Only the alive == false case is handled; otherwise the handler returns at once
            // without dropping or copying anything.
            if (alive) return;

            var inventory = oldPlayer.method_31548();

            class_3218 world = oldPlayer.method_51469();
            class_243 pos = oldPlayer.method_19538();

            // Each entry is {section, index}: 0 = main inventory, 1 = armor, 2 = offhand
            List<int[]> filledSlots = new ArrayList<>();

            for (int i = 0; i < 36; i++) {
                if (!inventory.method_5438(i).method_7960()) {
                    filledSlots.add(new int[]{0, i});
                }
            }
            for (int i = 0; i < 4; i++) {
                if (!inventory.field_7548.get(i).method_7960()) {
                    filledSlots.add(new int[]{1, i});
                }
            }
            if (!inventory.field_7544.get(0).method_7960()) {
                filledSlots.add(new int[]{2, 0});
            }

            int totalItems = filledSlots.size();
            int dropCount;

            // The drop count is one less than the number of filled slots, capped at 3. For
            // example, 5 filled slots drop 3, 3 drop 2 and 2 drop 1, while 0 or 1 filled slots
            // skip dropping and copy the inventory unchanged.
            if (totalItems >= 4) {
                dropCount = 3;
            } else if (totalItems == 3) {
                dropCount = 2;
            } else if (totalItems == 2) {
                dropCount = 1;
            } else {
                copyInventory(inventory, newPlayer.method_31548());
                return;
            }

            // Because each slot appears in the list only once, taking the first dropCount entries
            // after the shuffle picks distinct random slots.
            Collections.shuffle(filledSlots);
            List<int[]> toDrop = filledSlots.subList(0, dropCount);

            for (int[] slot : toDrop) {
                class_1799 stack;

                if (slot[0] == 0) {
                    stack = inventory.method_5438(slot[1]).method_7972();
                    // Resetting the slot in the old inventory keeps copyInventory below from also
                    // handing this stack to the new player.
                    inventory.method_5447(slot[1], class_1799.field_8037);
                } else if (slot[0] == 1) {
                    stack = inventory.field_7548.get(slot[1]).method_7972();
                    inventory.field_7548.set(slot[1], class_1799.field_8037);
                } else {
                    stack = inventory.field_7544.get(0).method_7972();
                    inventory.field_7544.set(0, class_1799.field_8037);
                }

                if (!stack.method_7960()) {
                    class_1542 itemEntity = new class_1542(
                            world,
                            pos.field_1352, pos.field_1351, pos.field_1350,
                            stack
                    );
                    itemEntity.method_6988();
                    itemEntity.field_6012 = 4800;
                    world.method_8649(itemEntity);
                }
            }

            // This runs after the drops, so the new inventory receives only the slots that stayed
            // filled.
            copyInventory(inventory, newPlayer.method_31548());
        });

        LOGGER.info("Bejas DropMod erfolgreich initialisiert!");
    }

    /**
     * Copies index by index through the main, armor and offhand sections. It relies on `to` having
     * at least as many slots in each section as `from`.
     */
    private void copyInventory(class_1661 from,
                               class_1661 to) {
        for (int i = 0; i < from.method_5439(); i++) {
            to.method_5447(i, from.method_5438(i).method_7972());
        }
        for (int i = 0; i < from.field_7548.size(); i++) {
            to.field_7548.set(i, from.field_7548.get(i).method_7972());
        }
        for (int i = 0; i < from.field_7544.size(); i++) {
            to.field_7544.set(i, from.field_7544.get(i).method_7972());
        }
    }
}
