// Stand-in for Minecraft's ServerWorld: it keeps the entities spawned in it.
package net.minecraft;

public class class_3218 {
    public final java.util.List<class_1542> entities = new java.util.ArrayList<>();

    public boolean method_8649(class_1542 entity) { return entities.add(entity); }
}
