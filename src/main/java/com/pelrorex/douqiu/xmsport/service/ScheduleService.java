/*
 * A JobService that, on each run, starts PushMessageService in the foreground by class name and
 * finishes at once. It holds no state.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * The periodic keep-alive job of the push service: starting it again only hands a running service
 * a start command, and brings a stopped one back.
 */
public class ScheduleService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        startForegroundService(new Intent().setClassName(this, "com.pelrorex.douqiu.xmsport.service.PushMessageService"));
        // Returning false tells the scheduler the work is already done, so this job run ends here
        // and onStopJob is not expected.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
