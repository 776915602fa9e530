package com.zt.xique.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start: runs the app's launcher under Robolectric (its host here), see LaunchApp. */
public class HostRunner {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
