package com.cyvino.athlete.data.repository

/**
 * Facilitates lookup of resources by their key.
 *
 * If a key is missing, the given reportMissing callback is called with the missing key.
 * This can be used to report missing keys, whilst not introducing null checking to UI callers.
 */
data class StringProvider(
    private val resources: Map<String, String>,
    private val reportMissing: (String) -> Unit
) {
    /**
     * A missing non-null key is reported and returned as is, so the UI shows the key instead of
     * nothing; only a null key gives null. Example: get("x") with no entry reports "x" and returns
     * "x".
     */
    operator fun get(key: String?): String? = when {
        resources.containsKey(key) -> resources[key]
        key != null -> {
            reportMissing(key)
            key
        }
        else -> null
    }
}
