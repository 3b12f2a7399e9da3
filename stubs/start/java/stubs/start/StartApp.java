package stubs.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs {@link StartRun} under Robolectric outside any test run, prints what it
 * did and exits with 0 when the app started. Options: {@code --port N} for the stand-in's API port
 * (its socket port is N + 1; default 0, free ports) and {@code --out DIR} for the screenshot folder
 * (default target/start).
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                System.setProperty("startApp.port", args[i + 1]);
            } else if ("--out".equals(args[i])) {
                System.setProperty("startApp.out", args[i + 1]);
            } else {
                System.err.println("Unknown option " + args[i] + " (use --port N, --out DIR)");
                System.exit(2);
            }
        }
        System.setProperty("java.awt.headless", "true");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("[start] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
