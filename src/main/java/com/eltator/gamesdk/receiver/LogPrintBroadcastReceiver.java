/*
 * Handles four broadcast actions, matched by exact action string. The first turns on LogUtil debug
 * output. The second restarts the payment shown by a visible "twPayDialog" fragment through
 * SandboxPayManager. The third registers an AutoTestReport built from the task_id and uuid extras,
 * and the fourth uploads every registered AutoTestReport. The last two reach LogReportUtils
 * through reflection on its reportSDK field, so they depend on that field name and on its
 * addReport and getReport methods. Any other action is only logged.
 */
package com.eltator.gamesdk.receiver;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eltator.core.AutoTestReport;
import com.eltator.core.SandboxPayManager;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.logreport.IReport;
import com.eltator.gamesdk.logreport.LogReportUtils;
import com.eltator.gamesdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

public class LogPrintBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("eltator", "intent 广播 = " + intent.getAction());
        if ("com.eltator.LogPrintBroadcastReceiver".equals(intent.getAction())) {
            // A static flag that stays on for the process; nothing here turns it off again.
            LogUtil.DEBUG = true;
        } else if ("com.eltator.LogSandBoxReceiver".equals(intent.getAction())) {
            // Requires TwConnectSDK to hold an activity when this broadcast arrives; this branch
            // has no try block.
            Fragment twPayDialog = TwConnectSDK.getInstance().getActivity().getFragmentManager().findFragmentByTag("twPayDialog");
            // Only a currently visible dialog counts; a missing or hidden one falls through to the
            // log line.
            if (twPayDialog != null && twPayDialog.isVisible()) {
                Bundle arguments = twPayDialog.getArguments();
                if (arguments != null) {
                    TWPayParams payParams = (TWPayParams) arguments.getSerializable("TWPayParams");
                    if (payParams != null) {
                        // A fresh Bundle carries only the TWPayParams, under the same key.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TWPayParams", payParams);
                        SandboxPayManager.getInstance().startPay(TwConnectSDK.getInstance().getActivity(), bundle);
                    } else {
                        Log.e("eltator", "LogPrintBroadcastReceiver payParams is null");
                    }
                } else {
                    Log.e("eltator", "LogPrintBroadcastReceiver bundle is null");
                }
            } else {
                Log.e("eltator", "LogPrintBroadcastReceiver fragment is null");
            }
        } else if ("com.eltator.LogTestReceiver".equals(intent.getAction())) {
            String taskId = intent.getStringExtra("task_id");
            String uuid = intent.getStringExtra("uuid");
            Log.e("eltator", "开始自动化测试");
            Log.e("eltator", "task_id = " + taskId);
            Log.e("eltator", "uuid = " + uuid);
            try {
                // getDeclaredField looks only at fields declared on LogReportUtils itself; reading
                // it with getDefault() as the target reads the instance's value.
                Field reportSDK = LogReportUtils.class.getDeclaredField("reportSDK");
                reportSDK.setAccessible(true);
                Object o = reportSDK.get(LogReportUtils.getDefault());
                // addReport is looked up by its exact IReport parameter type; any reflection
                // failure lands in the catch below and is only printed.
                o.getClass().getMethod("addReport", IReport.class).invoke(o, new AutoTestReport(taskId, uuid));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("com.eltator.LogAutoTestLogReceiver".equals(intent.getAction())) {
            Log.e("eltator", "结束自动化测试，上报测试日志");

            try {
                Field reportSDK = LogReportUtils.class.getDeclaredField("reportSDK");
                reportSDK.setAccessible(true);
                Object o = reportSDK.get(LogReportUtils.getDefault());
                Object report = o.getClass().getMethod("getReport").invoke(o);
                // Only a List result is processed. Each element is cast to IReport, so a foreign
                // element throws, ends the loop early and is caught below.
                if (report instanceof List) {
                    List rp = (List) report;
                    // Reports that are not AutoTestReport instances are skipped.
                    for (int i = 0; i < rp.size(); i++) {
                        IReport iReport = (IReport) rp.get(i);
                        if (iReport instanceof AutoTestReport) {
                            ((AutoTestReport) iReport).upload();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
