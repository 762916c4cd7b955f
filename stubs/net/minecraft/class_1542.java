// Stand-in for Minecraft's ItemEntity.
package net.minecraft;

public class class_1542 {
    public final class_243 pos;
    public final class_1799 stack;
    public int field_6012, pickupDelay;

    /**
     * Ignores world and, unlike Minecraft, gives no random starting velocity.
     */
    public class_1542(class_3218 world, double x, double y, double z, class_1799 stack) {
        pos = new class_243(x, y, z);
        this.stack = stack;
    }

    public void method_6988() { pickupDelay = 10; }
}
