/*
 * Receiver of report events; LogReportUtils forwards each event to every registered one.
 */
package com.eltator.gamesdk.logreport;

public interface IReport {
    void onIntervalReport(String code);

    void onLoginErrorReport(int type, int code, String msg, String url, String params);
}
