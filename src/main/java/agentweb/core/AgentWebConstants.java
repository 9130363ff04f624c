package agentweb.core;

public final class AgentWebConstants {
    public static final String TAG = "AgentWeb";
}
