// Stand-in for the crash-reporting SDK's session handler (the SDK is not served here), under the
// name the app's merged DAO callable casts to: CrashReportCallable's crash case hands its fatal-
// event bundle to `k.f(bundle)`. Only that member; the sink is whatever the host gives it.
package rm;

import android.os.Bundle;

public class k_2 {
    public final Sink k;

    public k_2(Sink k) {
        this.k = k;
    }

    /** Where the fatal-event bundles go. */
    public interface Sink {
        void f(Bundle bundle);
    }
}
