package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's JobParameters: the job being run.
 */
public class JobParameters {
}
