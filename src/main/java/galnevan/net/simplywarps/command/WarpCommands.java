/*
 * Registers the operator-only /simply_warps command tree and carries out its actions against
 * WarpStorage. warp create stores the player's position and rotation, warp remove deletes a warp
 * and strips matching crystals from online players' inventories and ender chests, warp crystal
 * gives the player a warp crystal tagged with WarpName, and list prints warps five per page. Each
 * handler fetches the storage from the source's server on every call and returns 1 on success or 0
 * after sending an error.
 */
package galnevan.net.simplywarps.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import galnevan.net.simplywarps.ModItems;
import galnevan.net.simplywarps.WarpStorage;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class WarpCommands {

    /**
     * Offers the stored display names for remove and crystal, reading the storage afresh on each
     * request so new or removed warps appear at once.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_WARPS = (context, builder) -> {
        WarpStorage storage = WarpStorage.get(context.getSource().m_81377_());
        return SharedSuggestionProvider.m_82970_(storage.getWarpNames(), builder);
    };

    public static void register() {
        CommandRegistrationEvent.EVENT.register((dispatcher, registryAccess, selection) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check sits on the root literal, so it gates every subcommand, list
        // included; list runs with page 1 when no page is given, and
        // IntegerArgumentType.integer(1) rejects pages below 1.
        dispatcher.register(
                Commands.m_82127_("simply_warps")
                        .requires(source -> source.m_6761_(2)) // Operator check

                        .then(Commands.m_82127_("warp")
                                .then(Commands.m_82127_("create")
                                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                                .executes(context -> createWarp(context.getSource(), StringArgumentType.getString(context, "name")))
                                        )
                                )
                                .then(Commands.m_82127_("remove")
                                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                                .suggests(SUGGEST_WARPS)
                                                .executes(context -> removeWarp(context.getSource(), StringArgumentType.getString(context, "name")))
                                        )
                                )
                                .then(Commands.m_82127_("crystal")
                                        .then(Commands.m_82129_("warp_name", StringArgumentType.word())
                                                .suggests(SUGGEST_WARPS)
                                                .executes(context -> giveCrystal(context.getSource(), StringArgumentType.getString(context, "warp_name")))
                                        )
                                )
                        )

                        .then(Commands.m_82127_("list")
                                .then(Commands.m_82129_("page", IntegerArgumentType.integer(1))
                                        .executes(context -> listWarps(context.getSource(), IntegerArgumentType.getInteger(context, "page")))
                                )
                                .executes(context -> listWarps(context.getSource(), 1))
                        )
        );
    }

    private static int createWarp(CommandSourceStack source, String name) {
        try {
            ServerPlayer player = source.m_81375_(); // Requires player
            WarpStorage storage = WarpStorage.get(source.m_81377_());

            // Checked before addWarp because addWarp would silently overwrite a warp whose name
            // matches in any case.
            if (storage.getWarp(name) != null) {
                source.m_81352_(Component.m_237110_("message.simplywarps.warp_exists", name));
                return 0;
            }

            double x = player.m_20185_();
            double y = player.m_20186_();
            double z = player.m_20189_();
            float yaw = player.m_146908_();
            float pitch = player.m_146909_();
            String dimension = player.m_9236_().m_46472_().m_135782_().toString();

            storage.addWarp(name, dimension, x, y, z, yaw, pitch);

            // Hides the namespace prefix such as "minecraft:"
            String cleanDim = dimension.substring(dimension.indexOf(":") + 1);
            // For "minecraft:the_nether" the message shows "the_nether"; an id without a colon
            // stays whole because indexOf returns -1 and substring starts at 0.
            source.m_288197_(() -> Component.m_237110_("message.simplywarps.warp_created",
                    name, x, y, z, cleanDim), true);
            return 1;

        } catch (Exception e) {
            // Any exception from the steps above, including the player lookup, becomes an error
            // message and a 0 result instead of propagating.
            source.m_81352_(Component.m_237113_("Failed to create warp: " + e.getMessage()));
            return 0;
        }
    }

    private static int removeWarp(CommandSourceStack source, String name) {
        WarpStorage storage = WarpStorage.get(source.m_81377_());

        // Unknown names are reported here, so the purge below runs only after a real removal.
        if (storage.getWarp(name) == null) {
            source.m_81352_(Component.m_237110_("message.simplywarps.warp_not_found", name));
            return 0;
        }

        storage.removeWarp(name);
        source.m_288197_(() -> Component.m_237110_("message.simplywarps.warp_removed", name), true);

        // Purge the warp crystal globally from online players
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            // Check Inventory
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                // Every slot index below the container size is scanned, and each matching stack is
                // replaced in place with ItemStack.f_41583_.
                if (isMatchingCrystal(stack, name)) {
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                }
            }
            // Check Ender Chest
            for (int i = 0; i < player.m_36327_().m_6643_(); i++) {
                ItemStack stack = player.m_36327_().m_8020_(i);
                // The same scan is repeated for the container returned by m_36327_.
                if (isMatchingCrystal(stack, name)) {
                    player.m_36327_().m_6836_(i, ItemStack.f_41583_);
                }
            }
        }

        return 1;
    }

    private static boolean isMatchingCrystal(ItemStack stack, String warpName) {
        // The checks run in order so the WarpName tag is read only after the stack is non-empty,
        // is a warp crystal and carries that key; the compare ignores case to match WarpStorage's
        // lower-cased keys, so a crystal tagged "Spawn" matches removal of "spawn".
        if (!stack.m_41619_() && stack.m_150930_(ModItems.WARP_CRYSTAL.get()) && stack.m_41782_() && stack.m_41783_().m_128441_("WarpName")) {
            return stack.m_41783_().m_128461_("WarpName").equalsIgnoreCase(warpName);
        }
        return false;
    }

    private static int giveCrystal(CommandSourceStack source, String warpName) {
        try {
            ServerPlayer player = source.m_81375_();
            WarpStorage storage = WarpStorage.get(source.m_81377_());

            // Unknown names are refused so no crystal is created for a warp that does not exist.
            if (storage.getWarp(warpName) == null) {
                source.m_81352_(Component.m_237110_("message.simplywarps.warp_not_found", warpName));
                return 0;
            }

            ItemStack stack = new ItemStack(ModItems.WARP_CRYSTAL.get());
            // The name is stored as typed rather than in the stored spelling, which is why
            // isMatchingCrystal compares ignoring case.
            stack.m_41784_().m_128359_("WarpName", warpName);

            // When m_36054_ returns false, the same stack is passed to m_36176_ as the fallback.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }

            source.m_288197_(() -> Component.m_237113_("Gave 1 Bound Warp Crystal (" + warpName + ") to " + player.m_7755_().getString()), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Failed to give warp crystal: " + e.getMessage()));
            return 0;
        }
    }

    private static int listWarps(CommandSourceStack source, int page) {
        WarpStorage storage = WarpStorage.get(source.m_81377_());
        Collection<WarpStorage.WarpLocation> warps = storage.getWarps();

        if (warps.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("No warps have been set."), false);
            return 1;
        }

        int pageSize = 5;
        // Pages hold five warps; with 12 warps totalPages is ceil(12 / 5.0) = 3, and a request for
        // page 7 is clamped to page 3.
        int totalPages = (int) Math.ceil((double) warps.size() / pageSize);

        if (page > totalPages) page = totalPages;
        if (page < 1) page = 1;

        // page is reassigned above, so this effectively final copy is what the header lambda
        // captures.
        final int finalPage = page;
        source.m_288197_(() -> Component.m_237113_("--- Simply Warps (Page " + finalPage + "/" + totalPages + ") ---"), false);

        int start = (page - 1) * pageSize;
        // Sorting by name ignoring case gives a fixed page order, since HashMap values come in no
        // set order; for page 3 of 12 warps, start is 10 and the loop shows indices 10 and 11.
        List<WarpStorage.WarpLocation> sortedList = warps.stream()
                .sorted((a, b) -> a.name.compareToIgnoreCase(b.name))
                .toList();

        for (int i = start; i < Math.min(start + pageSize, sortedList.size()); i++) {
            WarpStorage.WarpLocation warp = sortedList.get(i);
            String dim = warp.dimension.substring(warp.dimension.indexOf(":") + 1);
            source.m_288197_(() -> Component.m_237113_(String.format("- %s (%s: %.1f, %.1f, %.1f)",
                    warp.name, dim, warp.x, warp.y, warp.z)), false);
        }

        return 1;
    }
}
