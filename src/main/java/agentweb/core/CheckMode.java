/*
 * Two check levels; AgentWeb always uses DEFAULT_CHECK.
 */
package agentweb.core;

public enum  CheckMode {
    DEFAULT_CHECK,
    STRICT_CHECK;

    CheckMode() {
    }
}
