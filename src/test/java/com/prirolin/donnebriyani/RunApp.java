package com.prirolin.donnebriyani;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: a fresh install of the app started from its launcher against the stand-in
 * server; prints the screen it comes to rest on. Not part of the test run (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            // finally shuts the host down even when startApp throws.
            System.out.println(AppHost.describe(host.startApp()));
        } finally {
            host.shutdown();
        }
    }
}
