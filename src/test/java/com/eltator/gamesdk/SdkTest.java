/*
 * Robolectric tests that drive login, logging and sandbox pay against SdkServer on a local port.
 * Each test binds TWSDK to a fresh activity and subscribes to the SDK bus to collect LoginEvent
 * codes. Replies reach the main looper from BaseService's worker thread, so the tests poll with
 * idleUntil and deliver broadcasts through send.
 */
package com.eltator.gamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

    @Before
    public void start() throws Exception {
        // SdkServer.start sets this property, so the server starts once per JVM and is then
        // reused; a preset property points the tests at another server instead.
        if (System.getProperty("eltator.server") == null) {
            SdkServer.start();
        }
        TWSDK.getInstance().init(activity);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.getCode());
    }

    private void idleUntil(BooleanSupplier done) throws Exception {
        // Runs up to 100 rounds of 50 ms, about five seconds: the sleep lets the worker thread
        // finish, and idling runs the callback it posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void loginWithSim(String number) throws Exception {
        // TwOneLoginHelper reads this number in requestToken, and tap(0) sends it as the token.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(number);
        new PhoneOnceLoginView(activity, true).onVisibilityAggregated(true);
        TwOneLoginManager.getInstance().getHelper().tap(0);
        idleUntil(() -> !events.isEmpty());
    }

    private void send(String action) {
        // Idling before and after runs pending main-thread work and then the receiver; the task_id
        // and uuid extras reappear in the auto-test upload body.
        ShadowLooper.idleMainLooper();
        activity.sendBroadcast(new Intent("com.eltator." + action).putExtra("task_id", "t7").putExtra("uuid", "u7"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refusedLogin() throws Exception {
        // "12345" is not a 1 followed by ten digits, so the server replies code 101 with "token
        // invalid".
        loginWithSim("12345");
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1), events);
    }

    @Test
    public void oneTapLoginAndTheOtherButtons() throws Exception {
        // This number matches the pattern, so the server answers with uname "tw13800138000" and a
        // random password.
        loginWithSim("13800138000");
        assertEquals("tw13800138000", TwBaseInfo.gSessionObj.getInfoBean().getData().getUname());
        assertEquals(true, SPUtils.get(activity, "isautologin", false));
        // tap(2) goes to onOperationEvent, and the test expects code 13 to follow the login's 1.
        TwOneLoginManager.getInstance().getHelper().tap(2);
        assertEquals(List.of(1, 13), events);
    }

    @Test
    public void logsOnAndAutoTestUpload() throws Exception {
        send("LogPrintBroadcastReceiver");
        assertTrue(LogUtil.DEBUG);
        send("LogTestReceiver");
        // Sent after the LogTestReceiver broadcast and before the upload broadcast, so "99" is
        // expected as the only record.
        LogReportUtils.getDefault().onIntervalReport("99");
        send("LogAutoTestLogReceiver");
        idleUntil(() -> SdkServer.requests.contains("/autotest/upload {\"taskId\":\"t7\",\"uuid\":\"u7\",\"records\":[\"99\"]}"));
    }

    @Test
    public void sandboxPay() throws Exception {
        PayDialog dialog = new PayDialog();
        // The params ride in a Bundle under "TWPayParams", the key SandboxPayManager reads, and
        // the tag matches the one it looks up.
        dialog.setArguments(new Intent().putExtra("TWPayParams", new TWPayParams("o42", 600)).getExtras());
        dialog.show(activity.getFragmentManager(), "twPayDialog");
        send("LogSandBoxReceiver");
        idleUntil(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
        // The server answers code 1, so the dialog must still be visible.
        assertTrue(SdkServer.requests.contains("/pay/sandbox {\"orderId\":\"o42\",\"price\":600}") && dialog.isVisible());
    }
}
