/*
 * Sends the pay parameters taken from a Bundle to the sandbox endpoint and handles the reply on
 * the main thread. It toasts the server's msg, or a fixed network-error text when no answer came.
 * It closes the dialog tagged "twPayDialog" only on a code-0 reply.
 */
package com.eltator.core;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.utils.JsonUtils;

import java.util.Map;

public class SandboxPayManager {
    private static final SandboxPayManager INSTANCE = new SandboxPayManager();

    public static SandboxPayManager getInstance() {
        return INSTANCE;
    }

    public void startPay(Activity activity, Bundle bundle) {
        BaseService.post("/pay/sandbox", bundle.getSerializable("TWPayParams"), answer -> {
            Map<?, ?> result = (Map<?, ?>) JsonUtils.fromJson(answer, Map.class);
            ToastUtils.toastShow(activity, result == null ? "网络异常" : (String) result.get("msg"));
            DialogFragment payDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("twPayDialog");
            // Gson parses JSON numbers in a raw Map as Double, so a reply of "code":0 has to be
            // compared with 0.0. A reply of "code":1 with msg "unpaid" leaves the dialog open.
            if (result != null && result.get("code").equals(0.0) && payDialog != null) {
                payDialog.dismiss();
            }
        });
    }
}
