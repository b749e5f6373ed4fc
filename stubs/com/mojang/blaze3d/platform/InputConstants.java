// Stand-in for the game's input constants: GLFW key codes and the key they name.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_N=78, KEY_ESCAPE=256;
    public record Key(int value){}
    public static Key getKey(int keyCode,int scanCode){return new Key(keyCode);}
}
