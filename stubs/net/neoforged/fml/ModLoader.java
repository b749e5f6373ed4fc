// Stand-in for NeoForge's mod loading: finds the mod on the class path by its neoforge.mods.toml and loads it for one side.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModLoader {
    private ModLoader(){}
    /**
     * Registers each @EventBusSubscriber of the mod's class folder or jar that serves this side on its bus,
     * constructs the @Mod classes, then posts the registration events on the mod bus.
     */
    public static void load(Dist dist) throws Exception {
        FMLEnvironment.dist=dist; IEventBus modBus=BusBuilder.builder().build(); List<Class<?>> mods=new ArrayList<>();
        for(String entry:System.getProperty("java.class.path").split(File.pathSeparator)){
            Path p=Path.of(entry), root=Files.isDirectory(p)?p:entry.endsWith(".jar")?FileSystems.newFileSystem(p).getPath("/"):null;
            if(root==null||!Files.exists(root.resolve("META-INF/neoforge.mods.toml")))continue;
            try(Stream<Path> files=Files.walk(root)){for(Path f:(Iterable<Path>)files.filter(f->f.toString().endsWith(".class"))::iterator){
                String name=root.relativize(f).toString().replace(f.getFileSystem().getSeparator(),".").replaceAll("\\.class$","");
                Class<?> c=Class.forName(name,false,ModLoader.class.getClassLoader()); EventBusSubscriber s=c.getAnnotation(EventBusSubscriber.class);
                if(s!=null&&Arrays.asList(s.value()).contains(dist))(s.bus()==EventBusSubscriber.Bus.MOD?modBus:NeoForge.EVENT_BUS).register(c);
                if(c.isAnnotationPresent(Mod.class))mods.add(c);
            }}
        }
        for(Class<?> c:mods)c.getDeclaredConstructor().newInstance();
        modBus.post(new RegisterPayloadHandlersEvent());
        if(dist==Dist.CLIENT)modBus.post(new RegisterKeyMappingsEvent());
    }
}
