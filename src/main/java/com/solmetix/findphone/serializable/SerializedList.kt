/*
 * Wraps a list's JSON string, which may be null, with no runtime allocation.
 */
package com.solmetix.findphone.serializable

@JvmInline
value class SerializedList(val list: String?)
