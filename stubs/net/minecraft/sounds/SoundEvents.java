// Stand-in for Minecraft's sound events, named as the server prints them.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String f_12286_ = "f_12286_";
    public static final String f_11850_ = "f_11850_";
    public static final String f_11852_ = "f_11852_";
    public static final String f_11757_ = "f_11757_";
}
