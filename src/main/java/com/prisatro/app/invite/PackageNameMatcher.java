/*
 * Matches package names against a string-array resource whose entries are either literal names or
 * regular expressions. Entries made only of letters, digits and dots go into a set for exact
 * lookup; any other entry is compiled as a pattern that must match the whole name.
 */
package com.prisatro.app.invite;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

class PackageNameMatcher {
    private Set<String> literalNames;
    private List<Pattern> regexPatterns;
    final Context context;

    public PackageNameMatcher(int resId, Context context) {
        this.context = context;

        literalNames = new HashSet<>();
        regexPatterns = new ArrayList<>();
        String[] names = context.getResources().getStringArray(resId);
        for (String name : names) {
            if (isLiteralName(name)) {
                literalNames.add(name);
            } else {
                regexPatterns.add(Pattern.compile(name));
            }
        }
    }

    /**
     * Example: com.example.app is literal, while com\.example\..* contains a backslash and an
     * asterisk and so becomes a pattern.
     */
    private boolean isLiteralName(String name) {
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            if ((Character.isLetter(c) || Character.isDigit(c) || c == '.')) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The set lookup runs first, then each pattern in resource order. A dot in a literal entry
     * matches only a dot.
     */
    public boolean match(String pkg) {
        if (literalNames.contains(pkg)) {
            return true;
        }

        for (Pattern re : regexPatterns) {
            if (re.matcher(pkg).matches()) {
                return true;
            }
        }
        return false;
    }
}
