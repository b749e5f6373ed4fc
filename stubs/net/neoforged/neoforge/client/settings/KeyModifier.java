// Stand-in for NeoForge's key modifiers.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier { NONE }
