/*
 * Lists four cache strategies; declaration order fixes their ordinals from 0 to 3.
 */
package app.cache.policy;

public enum CachePolicy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_FIRST,
    NETWORK_FIRST
}
