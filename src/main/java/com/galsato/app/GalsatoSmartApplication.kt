/*
 * At process start, this application subclass installs a default error handler, then removes
 * stored Marketing Cloud privacy-mode state, and then initializes the messaging wrappers. The
 * cleanup looks in three places in a fixed order and clears only the first one that holds state. A
 * flag in a shared preferences file stops it from running again. Push is turned back on only when
 * something was actually removed. The order inside onCreate matters, so the cleanup finishes
 * before the wrapper that reads that state starts.
 */
package com.galsato.app

import android.app.Application
import android.content.Context
import base.BaseApplication
import com.salesforce.marketingcloud.MarketingCloudSdk
import config.DefaultWrapperConfig
import config.WrapperConfig
import java.io.File
import app.weldator.bridge.WeldatorWrapper
import app.weldator.bridge.WeldatorWrapperImpl
import logging.DefaultLogger
import logging.Logger
import app.alsafen.SolbeLixWrapper
import app.alsafen.SolbeLixWrapperImpl
import app.rx.RxJavaWrapper
import app.rx.RxJavaWrapperImpl
import wrappers.salesforcemessaging.SalesforceMessagingWrapper
import wrappers.salesforcemessaging.SalesforceMessagingWrapperImpl

class GalsatoSmartApplication : BaseApplication() {
    private val logger: Logger = DefaultLogger()
    /**
     * Built with the same logger instance as solbeLix, so both write through one logger.
     */
    private val analytics: RxJavaWrapper = RxJavaWrapperImpl(logger = logger)
    private val configProvider: WrapperConfig = DefaultWrapperConfig()

    val solbeLix: SolbeLixWrapper = SolbeLixWrapperImpl(logger = logger)
    val consentManager: SalesforceMessagingWrapper = SalesforceMessagingWrapperImpl()
    /**
     * Public so that MainActivity can reach it by casting applicationContext to this class.
     */
    val notificationModule: WeldatorWrapper = WeldatorWrapperImpl()

    /**
     * Removes a stored Marketing Cloud privacy mode override (once per install)
     * and re-enables push when an override was found.
     */
    private fun resetPrivacyModeOverride(application: Application, appId: String) {
        val mcsdkPrefs = application.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE)

        val hasRun =
            mcsdkPrefs.getBoolean(
                MARKETING_CLOUD_SDK_PRIVACY_MODE_OVERRIDE_KEY,
                false,
            )

        // The default is false, so on a first launch, or after app data is cleared, the cleanup
        // goes ahead.
        if (hasRun) return

        try {
            var overriddenCleaned = false

            // No-backup directory
            val ccStateFileName = "${appId}_${MARKETING_CLOUD_SDK_PRIVACY_MODE_FILE_NAME}"
            val ccStateFileNew = File(application.noBackupFilesDir, ccStateFileName)

            // The branches exclude each other: if this file exists, the preferences key and the
            // file under filesDir are not checked on this run.
            if (ccStateFileNew.exists()) {
                try {
                    ccStateFileNew.delete()
                    // This is set once the file existed; the Boolean that delete() returns is not
                    // read.
                    overriddenCleaned = true
                } catch (e: Exception) {
                }
            } else {
                // SDK shared preferences, key "cc_state"
                val mcsdkIndividualPrefs = application.getSharedPreferences("mcsdk_$appId", Context.MODE_PRIVATE)
                // This local value shadows the companion constant inside this branch, so the key
                // checked and removed here is "cc_state", not "SFMC_PrivacyMode".
                val MARKETING_CLOUD_SDK_PRIVACY_MODE_FILE_NAME = "cc_state"

                if (mcsdkIndividualPrefs.contains(MARKETING_CLOUD_SDK_PRIVACY_MODE_FILE_NAME)) {
                    mcsdkIndividualPrefs.edit().remove(MARKETING_CLOUD_SDK_PRIVACY_MODE_FILE_NAME).apply()
                    overriddenCleaned = true
                } else {
                    // Files directory
                    val ccStateFileOld = File(application.filesDir, ccStateFileName)
                    if (ccStateFileOld.exists()) {
                        try {
                            ccStateFileOld.delete()
                            overriddenCleaned = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // The flag keeps the cleanup to once per install, so a privacy mode set later stays.
            // Push is re-enabled only when something was removed.
            mcsdkPrefs
                .edit()
                .putBoolean(MARKETING_CLOUD_SDK_PRIVACY_MODE_OVERRIDE_KEY, true)
                .apply()
            // requestSdk runs the lambda when an SDK instance is handed to it, so enablePush may
            // happen after onCreate has returned.
            if (overriddenCleaned) {
                MarketingCloudSdk.requestSdk { sdk ->
                    sdk.pushMessageManager.enablePush()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Installed right after super.onCreate, so that it is in place before the cleanup and the
        // wrapper initialization run.
        analytics.initDefaultErrorHandler()

        // Runs before solbeLix.initialize(this), so stored state is cleared before that
        // wrapper starts.
        resetPrivacyModeOverride(this, configProvider.applicationId())
        solbeLix.initialize(this)
        // The consent wrapper starts only after solbeLix has been initialized.
        consentManager.init(this)
    }

    companion object {
        private const val SHARED_PREFS_FILE_NAME = "shared_prefs"
        private const val MARKETING_CLOUD_SDK_PRIVACY_MODE_OVERRIDE_KEY = "SolbeLixSDK_PrivacyModeOverridden_1"
        private const val MARKETING_CLOUD_SDK_PRIVACY_MODE_FILE_NAME = "SFMC_PrivacyMode"
    }
}
