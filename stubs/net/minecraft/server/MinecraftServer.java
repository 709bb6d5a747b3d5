// Stand-in for Minecraft's dedicated server with one player: loads the mod for a loader, then runs console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.platform.forge.EventBuses;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final DimensionDataStorage dataStorage;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ServerPlayer player;
    private int permissionLevel = 4;

    private MinecraftServer(Path world) {
        dataStorage = new DimensionDataStorage(world.resolve("data"));
        for (String id : new String[]{"overworld", "the_nether", "the_end"}) {
            ResourceKey<Level> key = dimension(id);
            levels.put(key, new ServerLevel(this, key, dataStorage));
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(dimension("overworld"));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public static void run(String loader, Path gameFolder, BufferedReader console) throws Exception {
        Platform.gameFolder = gameFolder;
        ClassLoader classes = MinecraftServer.class.getClassLoader();
        String modId;
        if (loader.equals("fabric")) {
            JsonObject mod = json(classes, "fabric.mod.json");
            modId = mod.get("id").getAsString();
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(classes, main)).onInitialize();
            for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(classes, client)).onInitializeClient();
        } else {
            Class<?> mod = Class.forName(findModClass(classes), true, classes);
            modId = mod.getAnnotation(Mod.class).value();
            mod.getConstructor().newInstance();
            EventBuses.getModEventBus(modId).orElseThrow(() -> new IllegalStateException("No mod event bus for " + modId));
        }
        json(classes, "assets/" + modId + "/lang/en_us.json").entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));

        MinecraftServer server = new MinecraftServer(gameFolder.resolve("world"));
        CommandRegistrationEvent.EVENT.listeners.forEach(l -> l.register(server.dispatcher, null, Commands.CommandSelection.DEDICATED));
        ServerPlayer dev = new ServerPlayer(server, server.m_129783_(), "Dev", UUID.nameUUIDFromBytes("Dev".getBytes()));
        dev.m_8999_(server.m_129783_(), 0.5, 64, 0.5, 0, 0);
        server.join(dev);
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.handle(line);
            } catch (Exception e) {
                System.out.println("[Server] [RED] " + e);
            }
        }
        server.dataStorage.m_78151_();
        System.out.println("[Server] Stopped");
    }

    private void join(ServerPlayer joining) {
        player = joining;
        playerList.m_11314_().add(joining);
        Minecraft.m_91087_().f_91074_ = joining;
        System.out.println("[Server] Dev joined the game");
    }

    /**
     * Console words act out game events here; for example "tick 20" runs tick twenty times and
     * "select 3" picks hotbar slot 3, while any unknown line is run as a command.
     */
    private void handle(String line) throws CommandSyntaxException {
        String[] words = line.split(" ");
        Inventory inventory = player.m_150109_();
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        switch (words[0]) {
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) tick();
            }
            case "use" -> {
                if (!held.m_41619_()) held.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
            }
            case "select" -> inventory.f_35977_ = Integer.parseInt(words[1]);
            case "tp" -> player.m_8999_(words.length > 4 ? levels.get(dimension(words[4])) : player.m_284548_(),
                    Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), player.m_146908_(), player.m_146909_());
            case "hurt" -> {
                player.hurt(new DamageSource(), Float.parseFloat(words[1]));
                if (player.m_21224_()) System.out.println("[Server] Dev died");
            }
            case "ender" -> {
                int slot = Integer.parseInt(words[1]);
                if (player.m_36327_().m_36054_(inventory.m_8020_(slot))) inventory.m_6836_(slot, ItemStack.f_41583_);
            }
            case "inv" -> {
                print(inventory, "inventory");
                print(player.m_36327_(), "ender chest");
            }
            case "hover" -> {
                if (held.m_41619_()) return;
                Item item = held.m_41720_();
                List<Component> tooltip = new ArrayList<>();
                item.m_7373_(held, new Level(player.m_9236_().m_46472_(), true), tooltip, TooltipFlag.NORMAL);
                System.out.println("[hover] " + held.m_41786_().getString() + " (" + item.properties.rarity + (item.m_5812_(held) ? ", glint)" : ")"));
                for (Component text : tooltip) System.out.println("[hover]   " + (text.style == null ? "" : "[" + text.style + "] ") + text.getString());
            }
            case "tab", "pick" -> {
                List<Item> listed = new ArrayList<>();
                for (Map.Entry<ResourceLocation, CreativeModeTab> entry : Registries.entries(Registries.f_279569_).entrySet()) {
                    CreativeModeTab tab = entry.getValue();
                    List<String> names = new ArrayList<>();
                    tab.displayItems.accept(null, item -> {
                        listed.add(item);
                        names.add(new ItemStack(item).m_41786_().getString());
                    });
                    if (words[0].equals("tab")) System.out.println("[tab] " + entry.getKey() + ": " + tab.title.getString()
                            + ", icon " + tab.icon.get().m_41786_().getString() + ", items " + names);
                }
                if (words[0].equals("pick")) inventory.m_6836_(inventory.f_35977_, new ItemStack(listed.get(Integer.parseInt(words[1]))));
            }
            case "leave" -> {
                if (player.m_213877_()) return;
                player.m_146870_();
                playerList.m_11314_().remove(player);
                System.out.println("[Server] Dev left the game");
            }
            case "join" -> {
                if (!player.m_213877_()) return;
                // Rejoining builds a new player with the same id and copies position and items
                // from the old one.
                ServerPlayer back = new ServerPlayer(this, player.m_284548_(), "Dev", player.m_20148_());
                back.m_9015_(player, true);
                join(back);
            }
            case "op", "deop" -> permissionLevel = words[0].equals("op") ? 4 : 0;
            case "suggest" -> perform(line.substring(8), true);
            default -> perform(line, false);
        }
    }

    /**
     * A leading slash runs the rest as the player at the op or deop level (4 or 0); otherwise it
     * runs as the console at 4, and syntax errors go back to the source as text instead of being
     * thrown.
     */
    private void perform(String input, boolean suggest) throws CommandSyntaxException {
        boolean asPlayer = input.startsWith("/");
        CommandSourceStack source = new CommandSourceStack(this, asPlayer ? player : null, asPlayer ? permissionLevel : 4);
        String command = asPlayer ? input.substring(1) : input;
        if (suggest) {
            System.out.println("[suggestions] " + String.join(", ", dispatcher.getCompletionSuggestions(command, source).join().list()));
            return;
        }
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /**
     * Only players tick here: per player, cooldowns advance, then each non-empty slot gets its
     * item's per-tick hook with whether it is the selected slot, then PLAYER_POST listeners run;
     * iterating a copy keeps listeners that change the list from breaking the loop.
     */
    private void tick() {
        for (ServerPlayer online : List.copyOf(playerList.m_11314_())) {
            online.m_36335_().m_41518_();
            Inventory inventory = online.m_150109_();
            for (int slot = 0; slot < inventory.m_6643_(); slot++) {
                ItemStack stack = inventory.m_8020_(slot);
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, online.m_9236_(), online, slot, slot == inventory.f_35977_);
            }
            TickEvent.PLAYER_POST.listeners.forEach(listener -> listener.tick(online));
        }
    }

    private static void print(SimpleContainer container, String name) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_()) System.out.println("[" + name + "] " + slot + ": " + stack.m_41786_().getString());
        }
    }

    private static ResourceKey<Level> dimension(String id) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id));
    }

    private static JsonObject json(ClassLoader classes, String name) throws IOException {
        try (Reader reader = new InputStreamReader(classes.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(ClassLoader classes, JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString(), true, classes).getConstructor().newInstance();
    }

    private static String findModClass(ClassLoader classes) throws Exception {
        Path root = Path.of(classes.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                        .anyMatch(a -> a.desc.equals("Lnet/minecraftforge/fml/common/Mod;"))) return node.name.replace('/', '.');
            }
        }
        throw new IllegalStateException("No @Mod class in " + root);
    }
}
