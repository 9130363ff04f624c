/*
 * Holds one web container's mode, fixed when the config is built.
 */
package agentweb.core;

/**
 * A web container's settings, made from its parent's mode.
 */
public final class WebConfig {
    public final int mode;

    public WebConfig(int mode) {
        this.mode = mode;
    }
}
