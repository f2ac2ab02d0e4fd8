package com.pelrorex.douqiu.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * The periodic job PushMessageService schedules to keep itself alive: each run starts the push
 * service again (a running service just gets the start command).
 */
public class ScheduleService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent().setClassName(this, "com.pelrorex.douqiu.xmsport.service.PushMessageService"));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
