/*
 * Holder for the card where the user picks which gender discovery shows, storing the choice in the
 * discovery settings and logging view, save and dismiss events. bindCard clears two flags on each
 * binding. setFilterGender marks the filter changed and onSaveFilter marks it saved, and
 * onCardShown reads both to refresh discovery and to log whichever event the save button did not
 * already log. Each log call maps the current setting through genderFilters.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.cards.DiscoverGenderCard;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.social.Gender;

import java.util.HashMap;
import java.util.Map;

public class GenderInfoCard extends DiscoveryCardViewHolder<DiscoverGenderCard> {
    /**
     * Only Both, Male and Female are mapped; any other Gender yields a null filter in the logged
     * events.
     */
    private static Map<Gender, DiscoveryBIEventsLogger.FilterCardFilter> genderFilters = new HashMap<>();

    static {
        genderFilters.put(Gender.Both, DiscoveryBIEventsLogger.FilterCardFilter.FilterCardFilter_All);
        genderFilters.put(Gender.Male, DiscoveryBIEventsLogger.FilterCardFilter.FilterCardFilter_Male);
        genderFilters.put(Gender.Female, DiscoveryBIEventsLogger.FilterCardFilter.FilterCardFilter_Female);
    }

    public static final CardFactory<GenderInfoCard> FACTORY = new CardFactory() {
        @Override
        public GenderInfoCard create(Context context, CardHost listener, ViewGroup parent) {
            return new GenderInfoCard(context, listener);
        }
    };

    /**
     * Set once a new gender is written to the settings; cleared on each bind.
     */
    private boolean filterChanged = false;
    /**
     * Set when the save button path ran, so onCardShown does not log a second time.
     */
    private boolean filterSaved = false;

    private GenderInfoCard(Context context, CardHost listener) {
        super(new DiscoverGenderCard(context), DiscoveryCard.Type.GENDER_INFO, listener);
    }

    @Override
    public void bindCard(DiscoveryCard card) {
        super.bindCard(card);
        // Holders are rebound, so flags from a previous card would otherwise carry over.
        resetFilterState();

        getContentView().bind(this);
    }

    private void resetFilterState() {
        filterChanged = false;
        filterSaved = false;
    }

    public void onSaveFilter(DiscoverGenderCard.GenderOption gender) {
        filterSaved = true;
        setFilterGender(gender);

        // setFilterGender has just set filterChanged, so this refresh runs on every save.
        if (filterChanged) {
            AppServices.getInstance().getDiscovery2Service().refresh(true);
        }

        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().filterCard(
            DiscoveryBIEventsLogger.FilterCardAction.FilterCardAction_Save,
            genderFilters.get(AppServices.getInstance().getDiscovery2Service().getSettings().getFilterGender())
        );

        // Stops the refresh indicator before popping this card off the navigator.
        getListener().getNavigator().setRefreshing(false);
        getListener().getNavigator().pop();
    }

    public DiscoverGenderCard.GenderOption currentFilter() {
        final Gender gender = AppServices.getInstance().getDiscovery2Service().getSettings().getFilterGender();
        return DiscoverGenderCard.GenderOption.fromGender(gender);
    }

    /**
     * Writes straight to the settings, the same value currentFilter reads back.
     */
    public void setFilterGender(DiscoverGenderCard.GenderOption gender) {
        AppServices.getInstance().getDiscovery2Service().getSettings().setFilterGender(gender.gender);
        filterChanged = true;
    }

    @Override
    public void onCardShown() {
        super.onCardShown();

        // apply a pending filter change
        if (filterChanged) {
            AppServices.getInstance().getDiscovery2Service().refresh(true);
        }

        // Example: a gender tapped without pressing save leaves filterChanged true and filterSaved
        // false, so discovery refreshes and Save is logged with that gender; with no tap, Dismiss
        // is logged.
        if (!filterSaved) {
            // not saved through the button: log either save or dismiss
            AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().filterCard(
                filterChanged ? DiscoveryBIEventsLogger.FilterCardAction.FilterCardAction_Save :
                    DiscoveryBIEventsLogger.FilterCardAction.FilterCardAction_Dismiss,
                genderFilters.get(AppServices.getInstance().getDiscovery2Service().getSettings().getFilterGender())
            );
        }
    }

    @Override
    public void onAttached(ViewGroup container, DiscoveryCardViewHolder previous) {
        super.onAttached(container, previous);

        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().filterCard(
            DiscoveryBIEventsLogger.FilterCardAction.FilterCardAction_View,
            genderFilters.get(AppServices.getInstance().getDiscovery2Service().getSettings().getFilterGender())
        );
    }
}
