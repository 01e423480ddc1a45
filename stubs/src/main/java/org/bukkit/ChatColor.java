// Stand-in for the Bukkit API: only the colours that the plug-ins use.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), YELLOW('e'), RED('c'), GRAY('7'), DARK_GRAY('8');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", "" + COLOR_CHAR);
	}
}
