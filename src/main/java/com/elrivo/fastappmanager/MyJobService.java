package com.elrivo.fastappmanager;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Only logs in a(); both a() and b() return false.
 */
public class MyJobService extends JobService {

    @Override
    public boolean a(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(JobParameters jobParameters) {
        return false;
    }
}
