package com.brinedor.locker.notification.reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Files apps under the index letter of their name: digits under '#', Latin letters and Chinese
 * characters (by pinyin) under the upper-case letter, anything else under '?'.
 */
public class AppIndexGrouper {

	/**
	 * A null list gives an empty map. Each group keeps its apps in list order, but the map's keys
	 * come back in no set order.
	 */
	public static HashMap<Character, List<LauncherAppInfo>> groupByInitial(List<LauncherAppInfo> apps) {
		HashMap<Character, List<LauncherAppInfo>> groups = new HashMap<Character, List<LauncherAppInfo>>();
		if (apps == null) {
			return groups;
		}
		for (LauncherAppInfo app : apps) {
			Character key = Character.valueOf(initialOf(app.getLabel()));
			List<LauncherAppInfo> group = groups.get(key);
			if (group == null) {
				group = new ArrayList<LauncherAppInfo>();
				groups.put(key, group);
			}
			group.add(app);
		}
		return groups;
	}

	static char initialOf(String label) {
		// A null or blank label falls back to ' '. That classifies as ELSE, so the app is filed
		// under '?'.
		char c = (label != null && label.trim().length() > 0) ? label.trim().charAt(0) : ' ';
		switch (CharClassifier.classify(c)) {
		case NUM:
			return '#';
		case CHINESE:
			return CharClassifier.toPinyinInitial(c);
		case ALPHABET:
			// Only ASCII letters reach here, so upper-casing always gives one of 'A' to 'Z'.
			return Character.toUpperCase(c);
		default:
			return '?';
		}
	}
}
