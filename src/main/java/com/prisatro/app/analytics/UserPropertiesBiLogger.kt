package com.prisatro.app.analytics

/**
 * BI logger that supports user properties
 */
interface UserPropertiesBiLogger {
    /**
     * @param accountId account id of the current user
     */
    fun setMyAccountId(accountId: String)
}
