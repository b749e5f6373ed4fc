// Stand-in for the game's chat component: plain text, formatting codes included.
package net.minecraft.network.chat;

public final class Component {
    private final String text;
    private Component(String text){this.text=text;}
    public static Component literal(String text){return new Component(text);}
    public static Component empty(){return literal("");}
    public String getString(){return text;}
}
