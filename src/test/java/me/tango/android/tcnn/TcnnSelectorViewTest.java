/*
 * Checks how the selector view splits messages between a dialog view and a short view, and how it
 * queues them. RecordingView reports each message as displayed as soon as it is shown and reports
 * itself hidden as soon as hide is called, so the selector sees every display finish
 * synchronously.
 */
package me.tango.android.tcnn;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.tcnn.domain.BasicTcnnMessage;
import me.tango.android.tcnn.domain.TcnnAction;
import me.tango.android.tcnn.domain.TcnnMessage;
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo;
import me.tango.android.tcnn.presentation.TcnnMvpView;
import me.tango.android.tcnn.view.TcnnMvpSelectorViewImpl;

import org.junit.Test;

public class TcnnSelectorViewTest {
    /** Records what it was asked to show and reports it displayed at once. */
    private static class RecordingView implements TcnnMvpView {
        final List<String> shown = new ArrayList<>();
        private Listener listener;

        @Override public Listener getListener() { return listener; }
        @Override public void setListener(Listener listener) { this.listener = listener; }
        @Override public void showTcnnMessage(TcnnMessageDisplayInfo info) {
            shown.add(info.getTcnnMessage().getMessage());
            // Reporting the display from inside showTcnnMessage lets the selector update its state
            // with no real UI.
            listener.onTcnnMessageDisplayed(this, info.getTcnnMessage());
        }
        /**
         * Reporting the view as hidden at once is what lets the selector move on to the next
         * queued message.
         */
        @Override public void hide(boolean doAnimate) { listener.onViewHidden(this); }
    }

    private static TcnnMessageDisplayInfo message(String text, boolean forced) {
        // The same text fills two positions; the final argument is the forced flag that the
        // selector routes by.
        TcnnMessage message = new BasicTcnnMessage(text, null, TcnnAction.MESSAGE, null, text, null, null, forced);
        return new TcnnMessageDisplayInfo(message, null, null);
    }

    @Test
    public void forcedMessagesGoToTheDialogAndLaterOnesWaitTheirTurn() {
        RecordingView dialog = new RecordingView();
        RecordingView shortView = new RecordingView();
        TcnnMvpSelectorViewImpl selector = new TcnnMvpSelectorViewImpl(dialog, shortView);

        selector.showTcnnMessage(message("forced", true));
        selector.showTcnnMessage(message("first", false));
        selector.showTcnnMessage(message("second", false));
        // While the forced message is on the dialog, both non-forced messages wait; none goes to
        // the short view yet.
        assertEquals(1, dialog.shown.size());
        assertEquals(0, shortView.shown.size());

        selector.hide(true);
        // The first hide lets "first" through to the short view.
        assertEquals(1, shortView.shown.size());
        selector.hide(true);
        assertEquals(2, shortView.shown.size());
        // The second hide lets "second" through, so queued messages come out in the order they
        // arrived.
        assertEquals("second", shortView.shown.get(1));
    }
}
