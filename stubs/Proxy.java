// Stand-in for the BungeeCord proxy, which no registry serves: loads the jar in target/, then runs each
// line of stdin as a console command. Arguments: server, server:player or server:player:staff.
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import static org.mockito.Mockito.*;

public class Proxy{
	
	public static void main(String[] args){
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		when(proxy.getLogger()).thenReturn(Logger.getGlobal());
		PluginManager manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		Map<String, ServerInfo> servers = new LinkedHashMap<>();
		List<ProxiedPlayer> players = new ArrayList<>();
		when(proxy.getServers()).thenReturn(servers);
		when(proxy.getPlayers()).thenReturn(players);
		ProxyServer.setInstance(proxy);
		for(String x:args){
			String[] p = x.split(":");
			ServerInfo server = servers.computeIfAbsent(p[0], name -> {
				ServerInfo s = mock(ServerInfo.class);
				when(s.getName()).thenReturn(name);
				when(s.getPlayers()).thenReturn(new ArrayList<>());
				return s;
			});
			if(p.length > 1){
				ProxiedPlayer player = mock(ProxiedPlayer.class);
				when(player.getDisplayName()).thenReturn(p[1]);
				// Mock players hold only betterlist.staff, granted by a third field; any other
				// permission check gives false.
				when(player.hasPermission("betterlist.staff")).thenReturn(p.length > 2);
				server.getPlayers().add(player);
				players.add(player);
			}
		}
		manager.detectPlugins(new java.io.File("target"));
		manager.loadPlugins();
		manager.enablePlugins();
		// Unlike the real console, each method of this sender besides sendMessage returns null.
		CommandSender console = mock(CommandSender.class, i -> {
			if(i.getMethod().getName().equals("sendMessage"))
				System.out.println(BaseComponent.toLegacyText((BaseComponent[])i.getRawArguments()[0]));
			return null;
		});
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())
			manager.dispatchCommand(console, in.nextLine());
	}
	
}
