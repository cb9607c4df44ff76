/*
 * Declares the one set-up call, init, which receives the Application.
 */
package wrappers.salesforcemessaging

import android.app.Application

interface SalesforceMessagingWrapper {
    fun init(application: Application)
}
