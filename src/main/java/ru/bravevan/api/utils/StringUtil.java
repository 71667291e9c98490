package ru.bravevan.api.utils;

public class StringUtil {
	/**
	 * Turns '&' colour and style codes into the section-sign codes the game draws, so "&cRed" becomes
	 * "\u00a7cRed". An '&' before anything else stays as it is.
	 */
	public static String colorize(String text) {
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
	/**
	 * An empty string comes back unchanged. Only the first character changes.
	 */
	public static String firstCharUpCase(String text) {
		return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
