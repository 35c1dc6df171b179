// Stand-in for Minecraft's advancement progress: only whether it is done.
package net.minecraft;

public record class_167(boolean done) {
    public boolean method_740() { return done; }
}
