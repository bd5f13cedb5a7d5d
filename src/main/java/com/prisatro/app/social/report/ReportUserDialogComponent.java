/*
 * Declares Dagger AndroidInjector types used to inject ReportUserDialog.
 */
package com.prisatro.app.social.report;

public abstract class ReportUserDialogComponent {
    public interface Builder extends dagger.android.AndroidInjector<ReportUserDialog> {
        abstract class BuilderBase extends dagger.android.AndroidInjector.Builder<ReportUserDialog> {}
    }
}
