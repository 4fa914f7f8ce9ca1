package com.eltator.core;

import com.eltator.gamesdk.logreport.IReport;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoTestReport implements IReport {
    private final Map<String, Object> log = new HashMap<>();
    private final List<String> records = new ArrayList<>();

    public AutoTestReport(String taskId, String uuid) {
        log.put("task_id", taskId);
        log.put("uuid", uuid);
        log.put("records", records);
    }

    @Override
    public void onIntervalReport(String code) {
        records.add(code);
    }

    @Override
    public void onLoginErrorReport(int type, int code, String msg, String url, String params) {
        records.add(type + "," + code + "," + msg + "," + url + "," + params);
    }

    public void upload() {
        BaseService.post("/autotest/upload", log, answer -> LogUtil.i("autotest upload: " + answer));
    }
}
