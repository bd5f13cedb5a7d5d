/*
 * Rule that matches only when every child rule matches the same pair of metadata and distance. Its
 * name joins the child names with underscores.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import me.tango.android.utils.MediaMetaUtils;

public class CompositeRule extends Rule {
    private final Rule[] rules;

    protected CompositeRule(@NonNull Rule... rules) {
        super(joinNames(rules));
        this.rules = rules;
    }

    private static String joinNames(Rule[] rules) {
        StringBuilder b = new StringBuilder();
        for (Rule rule : rules) {
            // The separator goes before every name but the first, so children location_1km and 8hr
            // give location_1km_8hr.
            if (b.length() > 0)
                b.append("_");
            b.append(rule.name);
        }
        return b.toString();
    }

    @Override
    public boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters) {
        // Stops at the first failing child. An empty child list matches everything.
        for (Rule rule : rules)
            if (!rule.matches(source, other, distanceMeters))
                return false;
        return true;
    }
}
