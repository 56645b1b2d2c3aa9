package me.velvotec.killeffects;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import me.velvotec.killeffects.effects.StarlightNova;
import me.velvotec.killeffects.gui.KillEffectGUI;
import me.velvotec.killeffects.gui.KillEffectSubmenu;
import me.velvotec.killeffects.manager.EffectManager;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in as the console server does and acts as its players would. */
class KillEffectsTest {
    /**
     * JUnit makes a new empty folder for each test, so files written by one test never reach
     * another.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private Player steve;
    private Player alex;

    @BeforeEach
    void start() throws Exception {
        // The stream flushes each printed line into the buffer at once, in UTF-8, which output()
        // decodes.
        server = new Server(folder, new PrintStream(output, true, UTF_8));
        // The plugin.yml and classes are read from the build folder, so the plug-in must be
        // compiled before these tests run.
        server.load(new File("target/classes"));
        // Join order fixes the spots: Steve stands at x 0 and Alex at x 10, which the kill test
        // relies on to tell victim from killer.
        steve = server.join("Steve", "op");
        alex = server.join("Alex");
    }

    /**
     * Returns everything printed since the last call and empties the buffer.
     */
    private String output() {
        String text = output.toString(UTF_8);
        output.reset();
        return text;
    }

    private String run(Player player, String commandLine) {
        // Drops what earlier steps printed, so the result holds only this command's lines.
        output();
        server.dispatchCommand(player, commandLine);
        return output();
    }

    private String papi(Player player, String text) {
        return ((PlaceholderAPIPlugin) server.getPluginManager().getPlugin("PlaceholderAPI")).setPlaceholders(player, text);
    }

    /**
     * The plug-in's data folder, which the server places under plugins/ followed by the plug-in
     * name.
     */
    private Path data(String name) { return folder.toPath().resolve("plugins/KillEffects/" + name); }

    private List<String> effectIds() {
        List<String> ids = new ArrayList<>();
        // Each line of the list ends with the id in brackets, so "- Starlight Nova
        // (starlight_nova)" gives starlight_nova.
        Matcher matcher = Pattern.compile("\\((\\w+)\\)").matcher(run(steve, "killeffect list"));
        while (matcher.find()) ids.add(matcher.group(1));
        return ids;
    }

    private KillEffects plugin() { return (KillEffects) server.getPluginManager().getPlugin("KillEffects"); }

    private EffectManager manager() throws ReflectiveOperationException {
        // Reads the private field effectManager; renaming that field in KillEffects breaks every
        // test that calls this helper.
        Field field = KillEffects.class.getDeclaredField("effectManager");
        field.setAccessible(true);
        return (EffectManager) field.get(plugin());
    }

    private Inventory top(Player player) { return player.getOpenInventory().getTopInventory(); }

    /**
     * Names are compared as plain text, so colours and formatting do not affect the checks.
     */
    private String name(ItemStack item) { return Server.plain(item.getItemMeta().displayName()); }

    @Test
    void enableWritesResourcesAndDisableSavesChoices() throws Exception {
        assertTrue(output().contains("[KillEffects] KillEffects enabled successfully!"));
        // The copied config holds an autosave delay of 80 ticks, the figure that
        // choicesSurviveARestart waits out.
        assertTrue(Files.readString(data("config.yml")).contains("autosave_delay_ticks: 80"));
        assertTrue(Files.exists(data("messages.yml")));
        run(steve, "killeffect set black_hole");
        // No ticks have run, so the autosave cannot have written the choice; it reaches
        // players.yml only through onDisable.
        server.stop();
        assertTrue(output().contains("KillEffects disabled."));
        assertEquals(steve.getUniqueId() + ": black_hole", Files.readString(data("players.yml")).trim());
    }

    @Test
    void helpListsEachSubcommand() {
        String help = run(steve, "killeffect help");
        assertTrue(help.startsWith("[Steve] [KillEffects] KillEffects commands:"));
        for (String sub : List.of("gui", "list", "help", "reload", "set ID [player]")) {
            assertTrue(help.contains("/killeffect " + sub + " - "), sub);
        }
    }

    @Test
    void listShowsEveryEffectOnce() {
        String list = run(alex, "killeffect list");
        assertTrue(list.startsWith("[Alex] [KillEffects] Kill effects:\n"));
        assertTrue(list.contains("[Alex] - Starlight Nova (starlight_nova)\n"));
        // Both counts are 23, so no effect is missing from the list and no id is listed twice.
        assertEquals(23, effectIds().size());
        assertEquals(23, effectIds().stream().distinct().count());
    }

    @Test
    void guiShowsEffectsWithTheirStatusAndClose() throws Exception {
        // This makes Star Burst the one effect that the menu must mark as enabled.
        run(steve, "killeffect set starburst");
        assertTrue(run(steve, "killeffect gui").contains("Opening the kill effects menu."));
        Inventory menu = top(steve);
        // The menu has six rows: slots 0 to 44 hold effects or filler panes, and the bottom row
        // holds the controls, with Close at 49.
        assertEquals(54, menu.getSize());
        assertInstanceOf(KillEffectGUI.class, menu.getHolder());
        List<String> shown = new ArrayList<>();
        for (int slot = 0; slot < 45; slot++) {
            ItemStack item = menu.getItem(slot);
            // Filler panes are recognised by their material name, so only effect items are
            // counted.
            if (item.getType().name().endsWith("_PANE")) continue;
            shown.add(name(item));
            String status = Server.plain(item.getItemMeta().lore().get(0));
            assertEquals(name(item).equals("Star Burst") ? "[KillEffects] Enabled" : "[KillEffects] Disabled", status);
        }
        assertEquals(23, shown.size());
        assertEquals("Silhouette Explosion", shown.get(0));
        assertEquals(Material.BARRIER, menu.getItem(49).getType());
        assertEquals("[KillEffects] Close", name(menu.getItem(49)));

        // The added effect has a new id but the same display name; the anonymous subclass needs no
        // plugin or manager because play is never called.
        manager().register(new StarlightNova(null, null) {
            @Override
            public String getId() { return "starlight_nova_2"; }
        });
        plugin().getGui().open(steve, 1);
        assertEquals("Starlight Nova", name(top(steve).getItem(0)));
        // Reload must keep an effect that was registered at run time, so page 1 still starts with
        // it afterwards.
        run(steve, "killeffect reload");
        plugin().getGui().open(steve, 1);
        assertEquals("Starlight Nova", name(top(steve).getItem(0)));
    }

    @Test
    void submenuEnablesDisablesGoesBackAndCloseCloses() {
        run(steve, "killeffect gui");
        // Menu clicks are cancelled so that no item can be taken; slot 0 opens the submenu of the
        // first effect.
        assertTrue(server.click(steve, 0).isCancelled());
        assertInstanceOf(KillEffectSubmenu.class, top(steve).getHolder());
        // In the submenu, slot 2 enables and closes the inventory, slot 4 disables, and slot 6
        // goes back to the menu.
        server.click(steve, 2);
        assertTrue(output().contains("[Steve] [KillEffects] Kill effect Silhouette Explosion enabled."));
        assertNull(steve.getOpenInventory());
        assertEquals("silhouette_explosion", papi(steve, "%killeffects_current_id%"));

        run(steve, "killeffect gui");
        server.click(steve, 0);
        server.click(steve, 4);
        assertTrue(output().contains("Kill effect Silhouette Explosion disabled."));
        assertEquals("None", papi(steve, "%killeffects_current_id%"));

        run(steve, "killeffect gui");
        server.click(steve, 2);
        // The submenu has 9 slots, so raw slot 9 is slot 0 of Steve's own inventory, where this
        // star lies.
        steve.getInventory().setItem(0, new ItemStack(Material.NETHER_STAR));
        assertFalse(server.click(steve, 9).isCancelled());
        // A plain click on his own items is allowed, but a shift-click is cancelled, so the star
        // cannot be moved into the submenu and stays in slot 0.
        assertTrue(server.click(steve, 9, true).isCancelled());
        server.click(steve, 6);
        assertInstanceOf(KillEffectGUI.class, top(steve).getHolder());
        server.click(steve, 49);
        assertNull(steve.getOpenInventory());
        assertEquals(Material.NETHER_STAR, steve.getInventory().getItem(0).getType());
    }

    @Test
    void setChoosesForOneselfAndForAnotherPlayer() {
        assertEquals("[Steve] [KillEffects] Your kill effect is now Blood Mist.\n", run(steve, "killeffect set blood_mist"));
        assertEquals("blood_mist", papi(steve, "%killeffects_current_id%"));
        // Setting an effect for another player tells both the sender and the target, and it leaves
        // the sender's own choice as it was.
        String both = run(steve, "killeffect set music_death alex");
        assertTrue(both.contains("[Steve] [KillEffects] The kill effect of Alex is now Music Death."));
        assertTrue(both.contains("[Alex] [KillEffects] Steve set your kill effect to Music Death."));
        assertEquals("music_death", papi(alex, "%killeffects_current_id%"));
        assertEquals("blood_mist", papi(steve, "%killeffects_current_id%"));
    }

    @Test
    void editedMessagesReloadAndSurviveARestart() throws Exception {
        Path messages = data("messages.yml");
        // The shipped messages file is edited on disk; reload must pick up the edit, and a later
        // start must not overwrite it with the default.
        Files.writeString(messages, Files.readString(messages).replace("<gold>Kill effects:", "Effects here:"));
        assertTrue(run(steve, "killeffect reload").contains("[KillEffects] Configuration and messages reloaded."));
        assertTrue(run(steve, "killeffect list").startsWith("[Steve] [KillEffects] Effects here:\n"));
        // A new server on the same folder stands in for a restart; the old server is never
        // stopped.
        start();
        assertTrue(run(steve, "killeffect list").startsWith("[Steve] [KillEffects] Effects here:\n"));
    }

    @Test
    void killPlaysTheKillersEffectAtTheVictim() {
        // Every effect is tried in turn, with 200 ticks for its scheduled parts. Its sounds must
        // play at Alex (x 10) and nothing may play at Steve (x 0).
        for (String id : effectIds()) {
            run(steve, "killeffect set " + id);
            server.kill(alex, steve);
            server.tick(200);
            String shown = output();
            assertTrue(shown.contains("[world] sound ") && shown.contains(" at 10.00, 64.00, 0.00\n"), id);
            assertFalse(shown.contains(" at 0.00, 64.00, 0.00"), id);
        }
        // No world line may follow: Alex has no effect chosen, a death with no killer plays
        // nothing, and a killer who has quit plays nothing.
        server.kill(steve, alex);
        server.kill(alex, null);
        server.quit(steve);
        server.kill(alex, steve);
        assertFalse(output().contains("[world]"));
    }

    @Test
    void choicesSurviveARestart() throws Exception {
        run(steve, "killeffect set starlight_nova");
        // The autosave writes 80 ticks after the change: the file does not exist at 79 ticks and
        // does at 80.
        server.tick(79);
        assertFalse(Files.exists(data("players.yml")));
        server.tick(1);
        assertTrue(Files.readString(data("players.yml")).contains("starlight_nova"));

        start();
        // After the restart, Steve rejoins under the same name and his saved choice must be loaded
        // back.
        assertEquals("starlight_nova", papi(steve, "%killeffects_current_id%"));
    }

    @Test
    void tabCompletesSubcommandsIdsAndPlayers() {
        // Matching ignores case ("S" gives set). Ids follow the manager's order and players follow
        // join order, and positions with nothing to offer give an empty list.
        assertEquals(List.of("gui", "list", "help", "reload", "set"), server.tabComplete(steve, "killeffect "));
        assertEquals(List.of("set"), server.tabComplete(steve, "killeffect S"));
        assertEquals(List.of("starburst", "starlight_nova"), server.tabComplete(steve, "killeffect set st"));
        assertEquals(List.of("Steve", "Alex"), server.tabComplete(steve, "killeffect set starburst "));
        assertEquals(List.of(), server.tabComplete(steve, "killeffect gui "));
        assertEquals(List.of(), server.tabComplete(steve, "killeffect set starburst Alex "));
    }

    @Test
    void placeholdersGiveTheCurrentEffectOrNone() {
        assertEquals("None / None", papi(steve, "%killeffects_current_id% / %killeffects_current_name%"));
        run(steve, "killeffect set heavens_light");
        // The parameter is matched without regard to case, so Current_ID works. An unknown
        // parameter stays as typed.
        assertEquals("heavens_light / Heaven's Light", papi(steve, "%killeffects_Current_ID% / %killeffects_current_name%"));
        assertEquals("%killeffects_unknown%", papi(steve, "%killeffects_unknown%"));
    }

    @Test
    void refusedCommandsSayWhy() throws Exception {
        output();
        server.dispatchCommand(server.console, "killeffect list");
        assertEquals("[console] [KillEffects] Only players can use this command.\n", output());
        // Bob has killeffects.use taken away, so even list is refused.
        Player banned = server.join("Bob", "-killeffects.use");
        String noPermission = "[KillEffects] You do not have permission to do that.\n";
        assertEquals("[Bob] " + noPermission, run(banned, "killeffect list"));
        // Alex is no operator, so reload and set are refused to him.
        assertEquals("[Alex] " + noPermission, run(alex, "killeffect reload"));
        assertEquals("[Alex] " + noPermission, run(alex, "killeffect set starburst"));

        String usage = "[Steve] [KillEffects] Usage: /killeffect gui | list | help | reload | set ID [player]\n";
        // The same usage line is shown for no subcommand, an unknown one, and set without an id.
        assertEquals(usage, run(steve, "killeffect"));
        assertEquals(usage, run(steve, "killeffect dance"));
        assertEquals(usage, run(steve, "killeffect set"));
        assertEquals("[Steve] [KillEffects] No kill effect has the id nope.\n", run(steve, "killeffect set nope"));
        server.quit(alex);
        output();
        assertEquals("[Steve] [KillEffects] No player named Alex is online.\n", run(steve, "killeffect set starburst Alex"));
        // The failed set changed nothing, so Steve still has no effect.
        assertEquals("None", papi(steve, "%killeffects_current_id%"));
    }

    @Test
    void unknownIdClearsTheChoice() throws Exception {
        run(steve, "killeffect set starburst");
        // An id that no effect has, stored straight through the manager, reads as no choice at
        // all.
        manager().setPlayerEffect(steve.getUniqueId(), "nope");
        assertEquals("None", papi(steve, "%killeffects_current_id%"));
    }
}
