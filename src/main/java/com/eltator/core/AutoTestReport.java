/*
 * Collects report events in an in-memory list and sends them with the task and uuid it was built
 * with. Events are appended in call order. upload serializes the whole object with Gson, so the
 * server receives its three fields, e.g. {"taskId":"t7","uuid":"u7","records":["99"]}.
 */
package com.eltator.core;

import com.eltator.gamesdk.logreport.IReport;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoTestReport implements IReport {
    private final String taskId;
    private final String uuid;
    private final List<String> records = new ArrayList<>();

    public AutoTestReport(String taskId, String uuid) {
        this.taskId = taskId;
        this.uuid = uuid;
    }

    @Override
    public void onIntervalReport(String code) {
        records.add(code);
    }

    @Override
    public void onLoginErrorReport(int type, int code, String msg, String url, String params) {
        // The values are joined with bare commas, so type 2, code 101 and msg "bad" give a record
        // starting "2,101,bad,".
        records.add(type + "," + code + "," + msg + "," + url + "," + params);
    }

    public void upload() {
        // Records stay in the list after the post, and the server's reply is only logged, and only
        // while LogUtil.DEBUG is on.
        BaseService.post("/autotest/upload", this, LogUtil::i);
    }
}
