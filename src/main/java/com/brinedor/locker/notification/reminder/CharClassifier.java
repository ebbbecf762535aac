package com.brinedor.locker.notification.reminder;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Sorts the first character of an app's name into the kinds the A-Z index knows, and finds the
 * pinyin initial of a Chinese character.
 */
public class CharClassifier {

	public enum CharType {
		NUM, CHINESE, ALPHABET, ELSE
	}

	public static CharType classify(char c) {
		if (c >= '0' && c <= '9') {
			return CharType.NUM;
		}
		// Only ASCII letters count here. Accented Latin letters are not in these ranges and fall
		// to ELSE.
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			return CharType.ALPHABET;
		}
		// Only the basic CJK Unified Ideographs block counts. Extension blocks and CJK punctuation
		// fall to ELSE.
		if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
			return CharType.CHINESE;
		}
		return CharType.ELSE;
	}

	/**
	 * The upper-case first letter of the character's pinyin, e.g. '中' gives 'Z'; '?' when it has
	 * none.
	 */
	public static char toPinyinInitial(char c) {
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyins == null || pinyins.length == 0 || pinyins[0].length() == 0) {
			return '?';
		}
		// A character with several readings is filed by its first reading only.
		return Character.toUpperCase(pinyins[0].charAt(0));
	}
}
