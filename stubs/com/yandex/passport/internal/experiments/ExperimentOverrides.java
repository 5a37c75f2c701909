// Stand-in for the sign-in SDK's experiment overrides: the stand-in runs no experiments, so the
// overrides are only kept.
package com.yandex.passport.internal.experiments;

import java.util.HashMap;
import java.util.Map;

public class ExperimentOverrides {
    public final Map<String, String> overrides = new HashMap<>();

    public void apply(Map<String, String> values) {
        overrides.putAll(values);
    }
}
