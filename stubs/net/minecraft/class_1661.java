// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = slots(36);
    public final List<class_1799> field_7548 = slots(4), field_7544 = slots(1);

    private static List<class_1799> slots(int size) { return new ArrayList<>(Collections.nCopies(size, class_1799.field_8037)); }

    /**
     * Counts only main's 36 slots; Minecraft's size() also counts armor and offhand, giving 41.
     */
    public int method_5439() { return main.size(); }
    public class_1799 method_5438(int slot) { return main.get(slot); }
    public void method_5447(int slot, class_1799 stack) { main.set(slot, stack); }
}
