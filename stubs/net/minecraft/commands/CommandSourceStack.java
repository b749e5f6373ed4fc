// Stand-in for the game's command source: a player or, with none, the console (level 4), and where its replies go.
package net.minecraft.commands;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
    private final ServerPlayer player; private final List<String> replies;
    public CommandSourceStack(MinecraftServer server,ServerPlayer player){this.player=player;replies=player!=null?player.chat:server.console;}
    public boolean hasPermission(int level){return player==null||player.hasPermissions(level);}
    public ServerPlayer getPlayer(){return player;}
    public ServerPlayer getPlayerOrException(){if(player==null)throw new IllegalStateException("A player is required to run this command here");return player;}
    /**
     * The broadcast flag is ignored here; in the game, true also relays the message to operators.
     */
    public void sendSuccess(Supplier<Component> message,boolean broadcast){replies.add(message.get().getString());}
    public void sendFailure(Component message){replies.add(message.getString());}
}
