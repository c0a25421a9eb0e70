/*
 * Job Firebase JobDispatcher can schedule; it runs no work of its own.
 */
package com.elrivo.fastappmanager;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Only logs in onStartJob; both onStartJob and onStopJob return false.
 */
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        // False reports that no work is still running, so the job is treated as finished at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the dispatcher not to reschedule the job when it is stopped.
        return false;
    }
}
