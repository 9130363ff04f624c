package agentweb.core;

/** Receives the chrome client's callbacks. */
public interface ChromeClientDelegate {
}
