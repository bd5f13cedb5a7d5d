package com.prisatro.app.social.report;

/**
 * Builder types parameterised on ReportUserDialog; they add no members.
 */
public abstract class ReportUserDialogComponent {
    public interface Builder extends b.a.b_2<ReportUserDialog> {
        abstract class BuilderBase extends b.a.b_2.a_2<ReportUserDialog> {}
    }
}
