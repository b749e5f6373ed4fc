/*
 * The start: does on a client what the game and NeoForge do with the mod. It loads the mod, starts
 * the integrated server in the working folder (run/, the game folder, so config/ lands there),
 * joins the local player "Dev" at permission level 2 and each player named as an argument at level
 * 0, then types each line of standard input in chat as Dev. After each line it prints the replies
 * and the open screen, ticks, and writes the frame to frame.png.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT); Minecraft mc=Minecraft.getInstance(); MinecraftServer server=new MinecraftServer(Path.of("."));
        server.start(); mc.player=new ServerPlayer(server,"Dev",2); server.login(mc.player);
        for(String name:args)server.login(new ServerPlayer(server,name,0));
        BufferedReader in=new BufferedReader(new InputStreamReader(System.in,StandardCharsets.UTF_8));
        for(String line;(line=in.readLine())!=null;){
            server.chat(mc.player,line); mc.player.chat.forEach(System.out::println); mc.player.chat.clear();
            System.out.println("[screen: "+(mc.screen==null?"none":mc.screen.getClass().getSimpleName())+"]");
            mc.tick(); mc.frame().write(Path.of("frame.png"));
        }
        server.stop();
    }
}
