/*
 * Empty FileProvider subclass; all of its behaviour comes from the androidx FileProvider.
 */
package com.salesforce.android.smi.ui

import androidx.core.content.FileProvider

class UIFileProvider : FileProvider()
