// Stand-in for Minecraft's advancement: just its id, which may be null.
package net.minecraft;

public record class_161(class_2960 id) {
    public class_2960 method_688() { return id; }
}
