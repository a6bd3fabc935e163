// Stand-in for Flutter's MethodCall (the Flutter engine is a host program that no registry here
// serves): a method name with its arguments, a Map when it has any.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when there are no arguments or none under that key. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : ((Map<String, T>) arguments).get(key);
    }
}
