package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Long timestamp (epoch milliseconds) that the server may send as a number or as an
 * ISO-8601 instant; read by [MessageTimestampsAdapter].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@JsonQualifier
internal annotation class MessageTimestamp
