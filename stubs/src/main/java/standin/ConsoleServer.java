// Stand-in for the Paper server's console: starts the server in the working folder with the
// plug-in jar it is given, then takes one line at a time from standard input, as a server owner
// and players would act, until "stop" or the end of input disables the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class ConsoleServer {
    private static final String HINT = "Lines: join NAME [op|PERMISSION|-PERMISSION...] | NAME /COMMAND... | console /COMMAND..."
            + " | tab NAME /COMMAND... | give NAME MATERIAL | click NAME SLOT [shift] | close NAME | kill VICTIM KILLER | papi NAME TEXT | quit NAME | wait TICKS | stop";

    private ConsoleServer() {}

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar <server jar> <plug-in jar>");
            System.exit(2);
        }
        Server server = new Server(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (line.isBlank()) continue;
            try {
                run(server, line);
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.stop();
    }

    private static void run(Server server, String line) {
        String[] words = line.split(" ", 3);
        String name = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join" -> server.join(name, rest.isBlank() ? new String[0] : rest.trim().split(" +"));
            case "tab" -> server.print("completions: " + String.join(", ", server.tabComplete(player(server, name), rest)));
            case "give" -> {
                Inventory items = player(server, name).getInventory();
                items.setItem(items.firstEmpty(), new ItemStack(Material.valueOf(rest.trim())));
            }
            case "click" -> server.click(player(server, name), Integer.parseInt(rest.trim().split(" ")[0]), rest.trim().endsWith(" shift"));
            case "close" -> player(server, name).closeInventory();
            case "kill" -> server.kill(player(server, name), player(server, rest.trim()));
            case "papi" -> server.print(((PlaceholderAPIPlugin) server.getPluginManager().getPlugin("PlaceholderAPI"))
                    .setPlaceholders(player(server, name), rest));
            case "quit" -> server.quit(player(server, name));
            case "wait" -> server.tick(Integer.parseInt(name.trim()));
            default -> {
                if (!name.startsWith("/")) {
                    server.print(HINT);
                    return;
                }
                String commandLine = line.substring(words[0].length() + 1);
                server.dispatchCommand(words[0].equals("console") ? server.console : player(server, words[0]), commandLine);
            }
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("No player named '" + name + "' is online");
        return player;
    }
}
