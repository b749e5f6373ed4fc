/*
 * Builds the form an admin uses to compose and send an announcement: title, message, a recipients
 * toggle with an optional name list, an offline toggle, a duration in seconds and a send button.
 * init derives a centred panel from the window size, switching to a tighter "compact" layout on
 * short windows, and creates every widget relative to it. layoutTargets shows or hides the name
 * field and, in compact mode, moves the controls below it. submit validates and clamps the input,
 * sends one Network.Send packet to the server and closes. render draws the panel, labels and input
 * frames first and then the widgets on top, skipping super.render, which repaints the background.
 */
package com.melreria.notification.client;

import com.melreria.notification.HollowNotification;
import com.melreria.notification.Network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public final class AdminScreen extends Screen {
    private EditBox title, body, names, duration;
    private ThemedButton recipients, offline, send;
    private boolean all = true;
    private boolean includeOffline = false;
    private boolean compact;
    /**
     * px, py, pw, ph are the panel rectangle; left and controlW are the control column, inset 24
     * px on each side of the panel.
     */
    private int px, py, pw, ph, left, controlW;

    public AdminScreen() { super(Component.literal("HOLLOW NOTIFICATIONS")); }

    @Override protected void init() {
        // The normal panel (height - 24) needs 345 px to fit the send button (py+305..327) above the
        // escape hint at py+ph-18.
        compact = height < 369;
        pw = Math.min(520, width - 24);
        // Example: height 300 is compact, so ph = max(200, 290) = 290; height 500 gives ph =
        // min(380, 476) = 380; width 400 gives pw = 376.
        ph = compact ? Math.max(200, height - 10) : Math.min(380, height - 24);
        // Centres the panel; controlW = pw - 48 keeps the same 24 px margin on the right as on the
        // left.
        px = (width - pw) / 2; py = (height - ph) / 2; left = px + 24; controlW = pw - 48;

        title = field(left, py + (compact ? 68 : 91), controlW, "Título do anúncio"); title.setMaxLength(128);
        body = field(left, py + (compact ? 100 : 135), controlW, "Mensagem • até 512 caracteres • código &a"); body.setMaxLength(512);

        // Flips all, relabels the button and re-runs layoutTargets so the name field and the
        // controls under it follow the new mode.
        recipients = new ThemedButton(left, py + (compact ? 126 : 180), controlW, compact ? 19 : 20,
                Component.literal("DESTINATÁRIOS  ·  TODOS ONLINE"), b -> {
            all = !all;
            recipients.setMessage(Component.literal(all ? "DESTINATÁRIOS  ·  TODOS ONLINE" : "DESTINATÁRIOS  ·  JOGADORES"));
            layoutTargets();
        });
        addRenderableWidget(recipients);

        // Starts hidden because all starts true; layoutTargets sets the real visibility at the end
        // of init.
        names = field(left, py + (compact ? 147 : 206), controlW, "Nomes separados por vírgula"); names.setMaxLength(1024); names.visible = false;

        offline = new ThemedButton(left, py + (compact ? 149 : 234), controlW, compact ? 19 : 20,
                Component.literal("INCLUIR JOGADORES OFFLINE  ·  NÃO"), b -> {
            includeOffline = !includeOffline;
            offline.setMessage(Component.literal("INCLUIR JOGADORES OFFLINE  ·  " + (includeOffline ? "SIM" : "NÃO")));
        });
        addRenderableWidget(offline);

        // Five characters is enough for the 86400-second cap applied in submit; the default comes
        // from config and is raised to at least 1.
        duration = field(left, py + (compact ? 182 : 267), controlW, "Duração do cartão em segundos"); duration.setMaxLength(5); duration.setValue(Integer.toString(Math.max(1, HollowNotification.CONFIG.defaultSeconds)));

        send = new ThemedButton(left, py + (compact ? 205 : 305), controlW, compact ? 18 : 22,
                Component.literal("ENVIAR NOTIFICAÇÃO"), b -> submit());
        addRenderableWidget(send);
        // Applies the current value of all to visibility and positions once every widget exists.
        layoutTargets();
    }

    private void layoutTargets() {
        // Returns early if called before init has created the name field.
        if (names == null) return;
        names.visible = !all;
        // In compact mode the controls below the name field shift down when it is shown
        if (compact) {
            offline.setY(py + (all ? 149 : 167));
            duration.setY(py + (all ? 182 : 197));
            send.setY(py + (all ? 205 : 217));
        }
    }

    private EditBox field(int x, int y, int w, String hint) {
        // Boxes are borderless; their visible frame is drawn separately by input during render.
        EditBox e = new EditBox(font, x, y, w, 20, Component.empty()); e.setHint(Component.literal(hint));
        e.setHeight(compact ? 18 : 20); e.setBordered(false); e.setTextColor(HollowUi.INK); e.setTextColorUneditable(HollowUi.INK); e.setTextShadow(false); addRenderableWidget(e); return e;
    }

    private void submit() {
        // A blank title or body aborts the send; focus goes to the title if it is blank, otherwise
        // to the body.
        if (title.getValue().isBlank() || body.getValue().isBlank()) { title.setFocused(title.getValue().isBlank()); body.setFocused(!title.getValue().isBlank()); return; }
        // Example: "0" becomes 1, "99999" becomes 86400, and empty or non-numeric text throws and
        // falls back to the config default, again at least 1.
        int sec; try { sec = Math.max(1, Math.min(86400, Integer.parseInt(duration.getValue()))); } catch (Exception ex) { sec = Math.max(1, HollowNotification.CONFIG.defaultSeconds); }
        // The name text is sent as typed even when all is true; the screen closes right after
        // sending.
        PacketDistributor.sendToServer(new Network.Send(title.getValue(), body.getValue(), sec, all, includeOffline, names.getValue())); onClose();
    }

    /**
     * Left empty so no blur is applied; renderBackground instead fills the whole screen with a
     * translucent colour.
     */
    @Override protected void renderBlurredBackground(float partialTick) { }

    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, -1727591928); }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float pt) {
        renderBackground(g, mouseX, mouseY, pt); HollowUi.panel(g, px, py, pw, ph);
        HollowUi.seal(g, width / 2 - 9, py + (compact ? 7 : 12), 18, -9790342);
        g.drawCenteredString(font, "ESCREVER UM AVISO", width / 2, py + (compact ? 29 : 37), HollowUi.GOLD);
        g.drawCenteredString(font, "Uma mensagem para os habitantes do reino", width / 2, py + (compact ? 43 : 53), -4608636);

        int titleLabel = compact ? 56 : 77;
        int bodyLabel = compact ? 88 : 121;
        // The duration label follows its field: in compact mode it is 10 px above py+182 or
        // py+197, depending on whether the name field is shown.
        int durationLabel = compact ? (all ? 172 : 187) : 251;

        g.drawString(font, "TÍTULO", px + 25, py + titleLabel, HollowUi.GOLD, false);
        input(g, left - 1, title.getY() - 1, controlW + 2);
        g.drawString(font, "MENSAGEM", px + 25, py + bodyLabel, HollowUi.GOLD, false);
        input(g, left - 1, body.getY() - 1, controlW + 2);
        // The name frame is drawn only while the name field is visible.
        if (!all) input(g, left - 1, names.getY() - 1, controlW + 2);
        g.drawString(font, "DURAÇÃO NA TELA · SEGUNDOS", px + 25, py + durationLabel, HollowUi.GOLD, false);
        input(g, left - 1, duration.getY() - 1, controlW + 2);
        if (!compact) g.drawCenteredString(font, "ESC  ·  VOLTAR", width / 2, py + ph - 18, -4608636);
        for (Renderable r : renderables) r.render(g, mouseX, mouseY, pt);
    }

    private void input(GuiGraphics g, int x, int y, int w) {
        int h = compact ? 19 : 21;
        // A shadow, a border and an inner fill, sized so the frame surrounds a field drawn one
        // pixel inside it.
        g.fill(x + 1, y + 2, x + w + 1, y + h + 1, 0x55000000); g.fill(x, y, x + w, y + h, -9545931); g.fill(x + 1, y + 1, x + w - 1, y + h - 1, -1450566);
    }
    @Override public boolean isPauseScreen() { return false; }

    /**
     * Draws buttons as layered filled rectangles in place of the standard button look, with
     * brighter colours while hovered or focused.
     */
    private static final class ThemedButton extends Button {
        ThemedButton(int x, int y, int w, int h, Component label, OnPress press) { super(x, y, w, h, label, press, DEFAULT_NARRATION); }

        @Override protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int x = getX(), y = getY(), w = getWidth(), h = getHeight(); boolean hover = isHoveredOrFocused();
            g.fill(x + 1, y + 2, x + w + 1, y + h + 2, 0x55000000); g.fill(x, y, x + w, y + h, -15920112);
            g.fill(x + 1, y + 1, x + w - 1, y + h - 1, hover ? HollowUi.GOLD : -8361149);
            g.fill(x + 2, y + 2, x + w - 2, y + h - 2, hover ? -13217473 : -14600403);
            // Centres text vertically assuming a 9 px line: a 20 px button puts it at y+5.
            g.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + w / 2, y + (h - 9) / 2, hover ? -5968 : -1911898);
        }
    }
}
