// Stand-in for the game's formatted text line: the text with its formatting codes (section sign and one character).
package net.minecraft.util;

public record FormattedCharSequence(String text) { }
