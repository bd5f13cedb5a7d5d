/*
 * Reuses the country picker under a different breadcrumb location, but loadCountries supplies an
 * empty list, so once attached the presenter's filter yields nothing and the view shows its empty
 * state.
 */
package com.prisatro.app.dialpad;

import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.util.ArrayList;

@Breadcrumb(location = UILocation.BC_DIALPAD_COUNTRY_LIST)
public class DialpadCountryListActivity extends CountrySelectListActivity {

    @Override
    protected ArrayList<CountryData> loadCountries() {

        return new ArrayList<>();
    }
}
