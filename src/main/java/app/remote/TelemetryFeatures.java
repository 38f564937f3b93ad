/*
 * Declares the client telemetry Feature, version 1, alone and as a one-element array.
 */
package app.remote;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {

    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature telemetryFeatures[] = {
        telemetryFeature
    };
}
