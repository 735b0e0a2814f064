/*
 * Vetoes an edit unless the text it would leave fully matches a pattern built from digit limits or
 * passed in.
 */
package net.cyvero.nextset;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextInputFilter implements InputFilter {
	public static String patternRPE = "([0-9]{0,1}(\\.[0-9]{0,1})?|10(\\.0{0,1})?)";
	Pattern mPattern;

	public TextInputFilter(int intDigits, int decDigits) {
		mPattern = Pattern.compile("[0-9]{0," + intDigits + "}(\\.[0-9]{0," + decDigits + "})?");
	}

	public TextInputFilter(String pat) {
		mPattern = Pattern.compile(pat);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Splices the inserted slice into dest in place of [dstart, dend).
		String newText = dest.toString().substring(0, dstart)
				+ source.subSequence(start, end)
				+ dest.toString().substring(dend);
		Matcher m = mPattern.matcher(newText);
		if (newText != "" && !m.matches())
			return "";
		// null keeps the edit, and an empty string drops it.
		return null;
	}
}
