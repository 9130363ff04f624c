package agentweb.core;

/** Checks the interfaces handed to pages. */
public interface SecurityController {
}
