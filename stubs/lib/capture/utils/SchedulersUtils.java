// Stand-in for the maker's SchedulersUtils (library not served): the scheduler requests run on.
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulersUtils {
    public static Scheduler getScheduler() {
        return Schedulers.io();
    }
}
