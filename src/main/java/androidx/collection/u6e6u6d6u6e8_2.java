package androidx.collection;

/**
 * The objects that a web container hands to page scripts, by name.
 */
public final class u6e6u6d6u6e8_2 extends ArrayMap<String, Object> {
}
