package com.eltator.gamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.eventbus.event.LoginEvent;
import com.eltator.gamesdk.internal.user.view.login.PhoneOnceLoginView;
import com.eltator.gamesdk.logreport.LogReportUtils;
import com.eltator.gamesdk.onelogin.TwOneLoginManager;
import com.eltator.gamesdk.status.TwBaseInfo;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.mobile.eventbus.event.EventBus;
import com.eltator.stubs.PayDialog;
import com.eltator.stubs.SdkServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private final List<Integer> events = new ArrayList<>();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @BeforeClass
    public static void startServer() throws Exception {
        SdkServer.start();
    }

    @Before
    public void start() {
        TWSDK.getInstance().init(activity);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.getCode());
    }

    // answers from the server come in another thread
    private boolean idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    private void loginWithSim(String number) throws Exception {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(number);
        activity.setContentView(new PhoneOnceLoginView(activity, true));
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        TwOneLoginManager.getInstance().getHelper().tap(0);
        idleUntil(() -> !events.isEmpty());
    }

    private void send(Intent broadcast) {
        ShadowLooper.idleMainLooper();
        activity.sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void oneTapLoginAndTheOtherButtons() throws Exception {
        loginWithSim("13800138000");
        assertEquals("tw13800138000", TwBaseInfo.gSessionObj.getInfoBean().getData().getUname());
        assertEquals(true, SPUtils.get(activity, "isautologin", false));
        TwOneLoginManager.getInstance().getHelper().tap(2);
        assertEquals(List.of(1, 13), events);
    }

    @Test
    public void refusedLogin() throws Exception {
        loginWithSim("12345");
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1), events);
    }

    @Test
    public void logsOnAndAutoTestUpload() throws Exception {
        send(new Intent("com.eltator.LogPrintBroadcastReceiver"));
        assertTrue(LogUtil.DEBUG);
        send(new Intent("com.eltator.LogTestReceiver").putExtra("task_id", "t7").putExtra("uuid", "u7"));
        LogReportUtils.getDefault().onIntervalReport("999");
        send(new Intent("com.eltator.LogAutoTestLogReceiver"));
        assertTrue(idleUntil(() -> SdkServer.requests.contains("/autotest/upload {\"records\":[\"999\"],\"task_id\":\"t7\",\"uuid\":\"u7\"}")));
    }

    @Test
    public void sandboxPayDismissesThePayDialogOnlyWhenPaid() throws Exception {
        PayDialog dialog = new PayDialog();
        dialog.setArguments(new Bundle());
        dialog.getArguments().putSerializable("TWPayParams", new TWPayParams("o42", 600));
        dialog.show(activity.getFragmentManager(), "twPayDialog");
        send(new Intent("com.eltator.LogSandBoxReceiver"));
        assertTrue(idleUntil(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(SdkServer.requests.contains("/pay/sandbox {\"orderId\":\"o42\",\"price\":600}") && dialog.isVisible());
        SdkServer.paid = true;
        send(new Intent("com.eltator.LogSandBoxReceiver"));
        assertTrue(idleUntil(() -> !dialog.isVisible()));
    }
}
