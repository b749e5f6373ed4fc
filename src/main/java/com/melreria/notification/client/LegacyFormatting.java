/*
 * Turns the & codes that admins type (the panel's hint offers "código &a") into the game's own
 * formatting codes, which the font applies when it splits and draws the text.
 */
package com.melreria.notification.client;

import net.minecraft.network.chat.Component;

final class LegacyFormatting {
    private LegacyFormatting() { }
    // Only colour (0-9, a-f) and format (k-o, r) codes become section-sign codes; an & before
    // anything else stays as typed.
    static Component parse(String text) { return Component.literal(text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1")); }
}
