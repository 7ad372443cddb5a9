/*
 * Registers a glist command that reports each server's players, then the staff among all proxy
 * players and the total online, building legacy-coded strings and turning them into chat
 * components.
 */
package fr.pellerex.bungeebetterlist;

import java.util.ArrayList;
import java.util.Collection;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

public class Bungee extends Plugin{
	
	public void onEnable(){
		
		getProxy().getPluginManager().registerCommand(this, new Command("glist") {
			public void execute(CommandSender sender, String[] args) {
				for(ServerInfo x:getProxy().getServers().values())
					sender.sendMessage(text("§6"+x.getName()+"§e("+x.getPlayers().size()+")§6:§7§o "+list(x.getPlayers())));
				// The staff filter runs twice, so the count and the names come from two separate
				// scans.
				sender.sendMessage(text("§6Staff members §e("+filter(getProxy().getPlayers()).size()+")§6: "+list(filter(getProxy().getPlayers()))));
				sender.sendMessage(text("§6Total players online: §e"+getProxy().getPlayers().size()));
			}
		});
		
	}
	
	/**
	 * fromLegacyText parses the formatting codes into components that a sender can display.
	 */
	public static BaseComponent[] text(String text){
		return TextComponent.fromLegacyText(text);
	}
	
	public static String list(Collection<ProxiedPlayer> players){
		String join = "";
		// Each name gets a trailing space: two players give "§7A §7B ", and no players give "".
		for(ProxiedPlayer x:players)
			join += "§7"+x.getDisplayName()+" ";
		return join;
	}
	
	public static Collection<ProxiedPlayer> filter(Collection<ProxiedPlayer> players){
		ArrayList<ProxiedPlayer> array = new ArrayList<>();
		for(ProxiedPlayer p:players){
			// Only holders of this permission are copied into the new list.
			if(p.hasPermission("betterlist.staff"))
				array.add(p);
		}
		return array;
	}
	
}
