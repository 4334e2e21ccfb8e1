// Stand-in for the monitoring SDK's state (the SDK is not served by the registries here), under the
// name the sign-in (app/collect/state/ViewModelSuspendLambda.kt) reads it by: whether the SDK was
// initialized. Nothing initializes it here.
package app.tracking.state;

public final class SdkState {
    public static volatile boolean initialized;

    private SdkState() {
    }
}
