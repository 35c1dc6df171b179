// Stand-in for Minecraft's identifier: made from "namespace:path".
package net.minecraft;

public record class_2960(String id) {
    /**
     * An id with no colon throws here, while Minecraft's identifier gives it the namespace
     * minecraft.
     */
    public String method_12836() { return id.substring(0, id.indexOf(':')); }

    @Override
    public String toString() { return id; }
}
