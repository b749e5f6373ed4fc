/*
 * Keeps a shared list of timed notification cards and draws them every frame. add records each
 * card's start and end time and also passes it to ClientEvents.add, while render drops expired
 * cards, then lays out and animates the rest. Cards lasting over ten seconds are scaled up in a
 * centered column and drop in from the top; shorter ones stack down the right edge and slide in
 * from the right.
 */
package com.melreria.notification.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;

public final class NotificationHud {
  private static final int INK = 0xFF443323;
  private static final int GOLD = 0xFFD9B66B;
  private static final List<Card> CARDS = new ArrayList<>();

  private record Card(String title, String body, long start, long until) {}

  private NotificationHud() {}

  public static void add(String title, String body, int seconds) {
    long now = System.currentTimeMillis();
    // Durations below one second become one; the long multiply keeps large values from
    // overflowing. For example, seconds 5 at now 1000 gives until 6000.
    CARDS.add(new Card(title, body, now, now + Math.max(1, seconds) * 1000L));
    ClientEvents.add(title, body);
  }

  public static void clear() {
    CARDS.clear();
  }

  public static void render(GuiGraphics g) {
    long now = System.currentTimeMillis();
    // A card is removed only once now is past until, so it still draws on its final millisecond.
    CARDS.removeIf(card -> card.until < now);
    Minecraft mc = Minecraft.getInstance();
    int sw = mc.getWindow().getGuiScaledWidth();
    int sh = mc.getWindow().getGuiScaledHeight();
    // Screen width minus 20, clamped to 40..288; a 200-wide screen gives 180.
    int cardW = Math.max(40, Math.min(288, sw - 20));
    int side = 0, center = 0;

    for (Card c : List.copyOf(CARDS)) {
      // Long-lived cards are shown scaled up in the middle of the screen
      boolean centered = c.until - c.start > 10_000;
      float scale = centered ? 1.2F : 1F;
      int textW = Math.max(40, cardW - 58);
      List<FormattedCharSequence> titleLines = mc.font.split(LegacyFormatting.parse(c.title), Math.max(40, cardW - 16));
      List<FormattedCharSequence> bodyLines = mc.font.split(LegacyFormatting.parse(c.body), textW);
      int titleCount = Math.max(1, titleLines.size());
      int titleH = Math.max(22, titleCount * 10 + 8);
      int bodyH = Math.max(40, bodyLines.size() * 10 + 12);
      int h = 3 + titleH + bodyH + 8;
      // Centered cards are drawn scaled, so their height limit is divided by the scale. The shrunk
      // body never goes below 40, so a very short screen can still overflow.
      int maxH = Math.max(48, (int) ((sh - 28) / scale));
      if (h > maxH) {
        bodyH = Math.max(40, maxH - 3 - titleH - 8);
        h = 3 + titleH + bodyH + 8;
      }
      int targetX = centered ? (sw - cardW) / 2 : sw - cardW - 14;
      // The centered offset adds half the height that scaling adds, so the scaled top still sits
      // at 14. Each later card moves down by the summed scaled heights above it, with 7-pixel gaps.
      int targetY = centered
          ? 14 + (int) Math.ceil(h * (scale - 1F) / 2D) + center
          : 14 + side;
      if (centered) center += (int) Math.ceil((h + 7) * scale); else side += h + 7;
      // Cubic ease-out over the first 350 ms; at 175 ms progress is 0.5 and eased is 0.875.
      double progress = Math.max(0D, Math.min(1D, (now - c.start) / 350D));
      double eased = 1D - Math.pow(1D - progress, 3D);
      int x = centered ? targetX : (int) Math.round(sw + (targetX - sw) * eased);
      int y = centered ? (int) Math.round(-h + (targetY + h) * eased) : targetY;
      // The fraction of lifetime left sets the width of the gold progress bar.
      double remain = (double) (c.until - now) / Math.max(1L, c.until - c.start);
      g.pose().pushPose();
      if (centered) {
        // Translating to the center, scaling, and translating back scales the card about its own
        // middle; popPose undoes this.
        float cx = x + cardW / 2F;
        float cy = y + h / 2F;
        g.pose().translate(cx, cy, 0);
        g.pose().scale(scale, scale, 1F);
        g.pose().translate(-cx, -cy, 0);
      }
      g.fill(x + 3, y + 4, x + cardW + 3, y + h + 4, 0x66000000);
      g.fill(x, y, x + cardW, y + h, 0xFF191E1A);
      g.fill(x + 1, y + 1, x + cardW - 1, y + h - 1, 0xFF7E6339);
      g.fill(x + 2, y + 2, x + cardW - 2, y + h - 2, 0xFF293E32);
      int titleY = y + 3;
      int titleBottom = titleY + titleH;
      g.fill(x + 3, titleY, x + cardW - 3, titleBottom, 0xFF22251E);
      g.fill(x + 4, titleY + 1, x + cardW - 4, titleY + 2, GOLD);
      int titleTextY = titleY + (titleH - titleCount * 10) / 2;
      for (int i = 0; i < titleCount && i < titleLines.size(); i++) {
        FormattedCharSequence line = titleLines.get(i);
        g.drawString(mc.font, line, x + (cardW - mc.font.width(line)) / 2, titleTextY + i * 10, 0xFFE6C56E, false);
      }
      int bodyTop = titleBottom + 2, progressY = y + h - 5, bodyBottom = progressY - 3;
      int availableInnerH = Math.max(1, bodyBottom - bodyTop);
      g.fill(x + 3, titleBottom, x + cardW - 3, bodyBottom, 0xFFE9DDBA);
      g.fill(x + 4, titleBottom + 1, x + cardW - 4, titleBottom + 2, 0xFFC5AC69);
      int bodyContentTop = bodyTop + (availableInnerH - 32) / 2;
      HollowUi.seal(g, x + 8, bodyContentTop, 32, 0xFF6A9C7A);
      // Only whole 10-pixel rows that fit are drawn, and any extra body lines are dropped.
      int fittedLines = Math.min(bodyLines.size(), Math.max(1, availableInnerH / 10));
      int blockH = fittedLines * 10;
      int textY = bodyTop + (availableInnerH - blockH) / 2;
      int textX = x + 49;
      for (int i = 0; i < fittedLines; i++) {
        g.drawString(mc.font, bodyLines.get(i), textX, textY + i * 10, INK, false);
      }
      g.fill(x + 4, progressY, x + cardW - 4, progressY + 1, 0xFF71664B);
      g.fill(x + 4, progressY, x + 4 + (int) ((cardW - 8) * Math.max(0D, Math.min(1D, remain))), progressY + 1, 0xFFB78A32);
      g.pose().popPose();
    }
  }
}
