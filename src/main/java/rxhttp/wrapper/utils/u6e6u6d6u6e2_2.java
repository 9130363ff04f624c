package rxhttp.wrapper.utils;

/**
 * A web container's settings, made from its parent's mode.
 */
public final class u6e6u6d6u6e2_2 {
    public final int mode;

    public u6e6u6d6u6e2_2(int mode) {
        this.mode = mode;
    }
}
