/*
 * Fans report events out to the IReport receivers held by its single ReportSDK. Each call visits
 * the receivers in the order they were added. A receiver added twice is called twice, and with
 * none added a call does nothing.
 */
package com.eltator.gamesdk.logreport;

import java.util.ArrayList;
import java.util.List;

public class LogReportUtils {
    private static final LogReportUtils DEFAULT = new LogReportUtils();
    private final ReportSDK reportSDK = new ReportSDK();

    public static LogReportUtils getDefault() {
        return DEFAULT;
    }

    public void onIntervalReport(String code) {
        for (IReport report : reportSDK.reports) {
            report.onIntervalReport(code);
        }
    }

    public void onLoginErrorReport(int type, int code, String msg, String url, String params) {
        for (IReport report : reportSDK.reports) {
            report.onLoginErrorReport(type, code, msg, url, params);
        }
    }

    public static class ReportSDK {
        private final List<IReport> reports = new ArrayList<>();

        public void addReport(IReport report) {
            reports.add(report);
        }

        /**
         * Returns the live list, not a copy; adding to it while an event is being forwarded makes
         * the ArrayList iterator throw ConcurrentModificationException.
         */
        public List<IReport> getReport() {
            return reports;
        }
    }
}
