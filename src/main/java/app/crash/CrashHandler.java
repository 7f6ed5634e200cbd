/*
 * Uncaught-exception handler that reports a crash only when the throwable or one of its causes has
 * a stack frame accepted by Checks.isTrackedFrame. In that case it records the throwable through
 * ConfigLookup and saves a crash report. It then passes the exception to the handler it wraps
 * whenever that handler is present, so the earlier behaviour still runs.
 */
package app.crash;

import config.ConfigLookup;
import reports.BackoffPolicy;
import reports.ReportBuilder;
import types.ReportType;
import util.Checks;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String className;

    /**
     * The handler that was active before; when it is null, nothing runs after reporting.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public static final BackoffPolicy backoffPolicy;
    public static CrashHandler instance;

    static {
        backoffPolicy = new BackoffPolicy(20, 0);
        className = CrashHandler.class.getCanonicalName();
    }

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread t, Throwable e) {
        boolean isForeignException = false;

        Throwable currentThrowable = e;
        Throwable previousThrowable = null;

        // Walk the cause chain; a crash is reported only if some frame is a tracked one.
        loop:
        while (currentThrowable != null && currentThrowable != previousThrowable) {
            previousThrowable = currentThrowable;
            for (StackTraceElement element : currentThrowable.getStackTrace()) {
                if (Checks.isTrackedFrame(element)) {
                    isForeignException = true;
                    break loop;
                }
            }
            currentThrowable = currentThrowable.getCause();
        }

        if (isForeignException) {

            // The top-level throwable e is recorded and reported, not the cause whose frame
            // matched.
            ConfigLookup.record(e);

            ReportBuilder.build(e, ReportType.CrashReport).save();
        }

        // Forwarding comes after saving, so the report is stored before the wrapped handler gets
        // control.
        if (this.defaultHandler != null) {

            this.defaultHandler.uncaughtException(t, e);
        }
    }
}
