// Stand-in for Minecraft's particle types, named as the server prints them.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String f_123760_ = "f_123760_";
    public static final String f_123810_ = "f_123810_";
}
