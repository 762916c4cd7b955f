// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

/**
 * The position and inventory are fixed at construction; Minecraft's player moves and builds its
 * own inventory.
 */
public record class_3222(class_3218 world, class_243 pos, class_1661 inventory) {
    public class_1661 method_31548() { return inventory; }
    public class_3218 method_51469() { return world; }
    public class_243 method_19538() { return pos; }
}
