/*
 * Contract that delivers a Config through a Callback, either by plain request or by initializing
 * with a Context and Executor.
 */
package smi.init

import android.content.Context
import callback.Callback
import config.Config
import java.util.concurrent.Executor

interface SmiInitializer {
    fun requestConfig(completion: Callback<Config>)

    fun initialize(context: Context, executor: Executor, completion: Callback<Config>)
}
