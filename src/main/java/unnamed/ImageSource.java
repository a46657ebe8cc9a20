package unnamed;

/**
 * Where a bitmap was loaded from.
 */
public enum ImageSource {
    NETWORK, DISK_CACHE, MEMORY_CACHE
}
