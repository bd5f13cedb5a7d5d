/*
 * Tests the discovery presenter against a host stub that logs the filters it is told to show or
 * apply. A save whose pending filter matches the saved one must apply nothing. A save with a
 * changed birthday must apply it, and cancel must show the saved filter again. The second test
 * lists birthday strings the date parser must reject.
 */
package com.prisatro.app.social.discover.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prisatro.app.social.DateParser;
import com.prisatro.corefacade.social.Gender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile-setup card of discovery: birthday and gender are saved only when they changed. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPresenterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The saved and pending filters start with the same date, written with and without a leading
     * zero. The first onSave is expected to apply nothing, so the two parsed dates must compare
     * equal.
     */
    private final DiscoverFilter saved = filter("1990-05-17");
    private DiscoverFilter pending = filter("1990-5-17");

    private static DiscoverFilter filter(String birthday) {
        return new DiscoverFilter().setUser(DateParser.parse(birthday)).setGender(Gender.Female);
    }

    @Test
    public void onlyAChangedChoiceIsAppliedAndCancelRestoresTheSavedOne() {
        DiscoverPresenter presenter = new DiscoverPresenter();
        presenter.setHost(new DiscoverPresenter.FilterHost() {
            // The assertion below expects getUser() to print as a yyyy-MM-dd string, such as
            // 1990-05-17.
            @Override public void setFilter(DiscoverFilter filter) { calls.add("show " + filter.getUser()); }
            @Override public DiscoverFilter getPendingFilter() { return pending; }
            @Override public DiscoverFilter getSavedFilter() { return saved; }
            @Override public void applyFilter(DiscoverFilter filter) { calls.add("apply " + filter.getUser()); }
        });

        presenter.onSave();
        // Moving the birthday one day makes the second onSave apply the new filter.
        pending = filter("1990-05-18");
        presenter.onSave();
        presenter.onCancel();

        // The first save adds nothing to the log. The second applies 05-18, and cancel shows the
        // saved 05-17 again.
        assertEquals(Arrays.asList("apply 1990-05-18", "show 1990-05-17"), calls);
    }

    @Test
    public void aBirthdayNeedsYearMonthAndDayAsNumbers() {
        // A missing day, a month written as a word and an empty string each parse to null.
        assertNull(DateParser.parse("1990-05"));
        assertNull(DateParser.parse("1990-May-17"));
        assertNull(DateParser.parse(""));
    }
}
