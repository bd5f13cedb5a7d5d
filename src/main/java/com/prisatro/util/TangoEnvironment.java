package com.prisatro.util;

import com.prisatro.corefacade.coremanagement.CoreManager;

/**
 * Reads the active environment's settings from the core's environment config.
 */
public class TangoEnvironment {
    public static String getEnvironmentName() {
        return CoreManager.getServiceForJni().getEnvironmentConfigService().get_active_environment();
    }

    public static String getCitiesDbUrl() {
        return CoreManager.getServiceForJni().getEnvironmentConfigService().get("cities_db_url");
    }
}
