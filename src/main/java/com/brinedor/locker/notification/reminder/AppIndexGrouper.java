package com.brinedor.locker.notification.reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Files apps under the index letter of their name: digits under '#', Latin letters and Chinese
 * characters (by pinyin) under the upper-case letter, anything else under '?'.
 */
public class AppIndexGrouper {

	public static HashMap<Character, List<AppInfo2>> groupByInitial(List<AppInfo2> apps) {
		HashMap<Character, List<AppInfo2>> groups = new HashMap<Character, List<AppInfo2>>();
		if (apps == null) {
			return groups;
		}
		for (AppInfo2 app : apps) {
			Character key = Character.valueOf(initialOf(app.getLabel()));
			List<AppInfo2> group = groups.get(key);
			if (group == null) {
				group = new ArrayList<AppInfo2>();
				groups.put(key, group);
			}
			group.add(app);
		}
		return groups;
	}

	static char initialOf(String label) {
		char c = (label != null && label.trim().length() > 0) ? label.trim().charAt(0) : ' ';
		switch (CharClassifier.classify(c)) {
		case NUM:
			return '#';
		case CHINESE:
			return CharClassifier.toPinyinInitial(c);
		case ALPHABET:
			return Character.toUpperCase(c);
		default:
			return '?';
		}
	}
}
