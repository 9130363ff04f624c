package agentweb.core;

/** Creates the web view. */
public interface WebCreator {
}
