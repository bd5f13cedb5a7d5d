/*
 * Serves the app a core facade whose services answer from public fields a test sets, and logs the
 * registration, presence and task calls into one list. As a JUnit rule, it installs itself as the
 * app's facade before each test. When an earlier test in the same JVM has already initialized the
 * core, it also replays the launch-finished callback on the new Application. Each getter builds a
 * fresh service object that reads the fields at call time, so a test may change a field after the
 * rule has run. sameProcess is the static variant for tests that keep the app's own facade.
 */
package com.prisatro.app;

import android.app.Application;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.accountinfo.CloudAccount;
import com.prisatro.corefacade.accountinfo.CloudAccountVec;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.util.CountryVec;
import com.prisatro.corefacade.util.CountryCodes;
import com.prisatro.corefacade.appstate.AppStateService;
import com.prisatro.corefacade.backgroundtask.BackgroundTaskManagerService;
import com.prisatro.corefacade.registration.FBDidLoginData;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.corefacade.registration.RegistrationService;
import com.prisatro.corefacade.registration.ValidationCodeDeliveryType;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The app's core facade over the core stand-in, answering as a test sets it and recording the registration calls. */
public class RecordingCore extends DefaultCoreFacade implements TestRule {
    /**
     * Registration, presence and task calls, in call order, for example "registerUser" or
     * "sendValidationCode 1234".
     */
    public final List<String> calls = new ArrayList<>();
    public boolean needRegistration;
    public boolean registered;
    public int cloudAccounts;
    /**
     * The three number and name fields default to empty strings, not null, so screens that read
     * them get text.
     */
    public String subscriberNumber = "";
    public String countryCodeNumber = "";
    public String countryName = "";
    /**
     * One flag drives three answers: first run after a fresh install, newly registered user, and
     * showing the family wizard after registration.
     */
    public boolean familyWizard;
    /** The countries the core lists, each as "id number name iso". */
    public List<String> countries = new ArrayList<>();

    /**
     * For tests that keep the app's own facade: when an earlier test in this JVM (one process)
     * started the core, it is this Application's core too.
     */
    public static void sameProcess(Application app) {
        // Only when the core is already up in this JVM. Otherwise the app initializes it the usual
        // way.
        if (BaseApplication.isInitialized()) {
            // Sets the Application's private coreInitialized field by reflection. The field name
            // must match the application class, or the call fails.
            ReflectionHelpers.setField(app, "coreInitialized", true);
        }
    }

    /**
     * Puts this facade in place for the test, with the core stand-in on the library path. The core
     * starts once per process (ensureInitialized), and the tests share one: when an earlier test
     * started it, the core tells this test's Application that launch initialization has finished,
     * as it told the first.
     */
    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Application app = RuntimeEnvironment.getApplication();
                app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
                // The facade goes in before the launch callback, so whatever that callback does
                // already reaches this object.
                AppServices.setInstance(RecordingCore.this);
                if (BaseApplication.isInitialized()) {
                    // onLaunchInitializationFinished is private to BaseApplication and is called
                    // by reflection on this test's Application.
                    Method finished = BaseApplication.class.getDeclaredMethod("onLaunchInitializationFinished");
                    finished.setAccessible(true);
                    finished.invoke(app);
                }
                test.evaluate();
            }
        };
    }

    @Override
    public UserInfoService getUserInfoService() {
        // Each call returns a new service that reads the fields when asked, so later field changes
        // show.
        return new UserInfoService(1, false) {
            @Override public boolean needRegistration() { return needRegistration; }
            @Override public boolean isRegistered() { return registered; }
            @Override public String getSubscriberNumber() { return subscriberNumber; }
            @Override public String getCountryCodeNumber() { return countryCodeNumber; }
            @Override public String getCountryName() { return countryName; }
            @Override public boolean isFirstTimeRunAfterRefreshInstall() { return familyWizard; }
            @Override public boolean isNewlyRegisteredUser() { return familyWizard; }
            @Override public boolean getShouldDisplayFamilyWizardAfterRegistration() { return familyWizard; }
            // Each entry is split on single spaces into id, number, name and ISO code, so a
            // country name must be one word. For example, "fr 33 France fr" gives id fr, number
            // 33, name France and ISO fr.
            @Override public CountryVec getCountryCodes() {
                return new CountryVec(1, false) {
                    @Override public long size() { return countries.size(); }
                    @Override public CountryCodes get(int i) {
                        String[] c = countries.get(i).split(" ");
                        return new CountryCodes(1, false) {
                            @Override public String getId() { return c[0]; }
                            @Override public String getNumber() { return c[1]; }
                            @Override public String getCountryName() { return c[2]; }
                            @Override public String getIsoCC() { return c[3]; }
                        };
                    }
                };
            }
            @Override public CloudAccountVec getCloudAccounts() {
                return new CloudAccountVec(1, false) {
                    @Override public long size() { return cloudAccounts; }
                    // Any index yields a new blank account. Only the count comes from the field.
                    @Override public CloudAccount get(int i) { return new CloudAccount(1, false); }
                };
            }
        };
    }

    /** The core's formatter gives the number back as typed. */
    @Override
    public PhoneFormatHelper createPhoneFormatHelper() {
        // The country code is always empty, and format returns the number as given, so screens
        // show "6505551234" unchanged.
        return new PhoneFormatHelper() {
            @Override public String getCountryCodeFromIsoCC(String isoCC) { return ""; }
            @Override public String format(String phoneNumber, String countryCode) { return phoneNumber; }
        };
    }

    @Override
    public AppStateService getAppStateService() {
        return new AppStateService(1, false) {
            // The app is always reported in the foreground.
            @Override public boolean isAppInForeground() { return true; }
        };
    }

    @Override
    public BackgroundTaskManagerService getBackgroundTaskManagerService() {
        return new BackgroundTaskManagerService(1, false) {
            @Override public void sendPresenceToConnectionManager() { calls.add("sendPresence"); }
            @Override public void activate(String name, long unloadTime) { calls.add("activate " + name); }
        };
    }

    @Override
    public RegistrationService getRegistrationService() {
        // Each registration call is only logged. Results reach the app when a test calls the
        // registration handler itself.
        return new RegistrationService(1, false) {
            @Override public void startRegistration() { calls.add("startRegistration"); }
            @Override public void registerUser(RegisterUserData data) { calls.add("registerUser"); }
            @Override public void registerWithCloudAccount(CloudAccount account) { calls.add("registerWithCloudAccount"); }
            @Override public void connectWithFacebookAccount(FBDidLoginData login) { calls.add("connectWithFacebookAccount"); }
            // The log holds the type's toString, for example "askToSendValidationCode
            // ValidationCodeDeliveryType_IVR".
            @Override public void askToSendValidationCode(ValidationCodeDeliveryType type) { calls.add("askToSendValidationCode " + type); }
            @Override public void sendValidationCodeToServer(String code) { calls.add("sendValidationCode " + code); }
        };
    }
}
