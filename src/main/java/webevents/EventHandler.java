package webevents;

/** Handles the web container's key events. */
public interface EventHandler {
}
