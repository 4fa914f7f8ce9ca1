/*
 * Shows the one-tap phone login screen. Each time the view becomes visible, it reads the cached
 * init config to decide whether registration is hidden, registers a listener on the shared
 * TwOneLoginManager helper, and requests a token. While the authorization screen is open, the
 * "logindialog" fragment underneath is only made transparent. It is made opaque again when a token
 * arrives or the user picks another login mode. A token goes through the presenter, and on success
 * the account is saved, the session is set and the result is handed to LoginResultHandler.
 */
package com.eltator.gamesdk.internal.user.view.login;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.base.dialog.BaseDialogFragment;
import com.eltator.gamesdk.eventbus.event.LoginEvent;
import com.eltator.gamesdk.logreport.LogReportUtils;
import com.eltator.gamesdk.net.model.InitBean;
import com.eltator.gamesdk.net.model.LoginInfoBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.onelogin.AbstractTwOneLoginListener;
import com.eltator.gamesdk.onelogin.TwOneLoginManager;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.status.TwBaseInfo;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.TwLogUtils;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.mobile.eventbus.event.EventBus;
import com.eltator.ui.LoadingDialog;
import com.eltator.ui.LoginResultHandler;
import com.eltator.ui.PhoneOnceLoginPresenter;

import java.lang.ref.WeakReference;

/**
 * 一键登录
 */
public class PhoneOnceLoginView extends FrameLayout {

    /**
     * Held weakly so this view does not keep the activity alive; every use calls get() directly,
     * so those paths assume the activity is still reachable.
     */
    private WeakReference<Activity> activityRef;
    private PhoneOnceLoginPresenter presenter;
    private FragmentManager fragmentManager;
    /**
     * Only ever set to true in initOneLogin and never reset, so once a config hides registration
     * it stays hidden for this view.
     */
    private boolean regHidden = false;
    private boolean showBack;
    private boolean dialogShown = false;
    private int dialogWidth;
    private int dialogHeight;

    public PhoneOnceLoginView(Activity context, boolean showBack) {
        super(context);
        this.showBack = showBack;
        activityRef = new WeakReference<>(context);
        // Taken once at construction; used later only to look up the "logindialog" fragment by
        // tag.
        fragmentManager = activityRef.get().getFragmentManager();
        // The layout is resolved at runtime by resource type and name through TwUtils.addRInfo.
        inflate(context, TwUtils.addRInfo("layout", "eltator_view_phone_one_login"), this);
        // Created after inflation and given this view; loginWithToken later delegates to its
        // oneLogin.
        presenter = new PhoneOnceLoginPresenter(this);


    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        TwLogUtils.i("onVisibilityAggregated:" + isVisible);
        // Runs on every change to visible, so each showing re-reads the config, re-registers the
        // listener and issues a fresh token request; becoming hidden does nothing.
        if (isVisible) {
            initOneLogin();
        }
    }

    /**
     * 一键登录
     */
    private void initOneLogin() {

        try {
            // The cached init response is stored as JSON under "INITLOGINDATA"; an empty value
            // means nothing is cached, and regHidden keeps its current value.
            String data = (String) SPUtils.get(activityRef.get(), "INITLOGINDATA", "");
            if (!TextUtils.isEmpty(data)) {
                InitBean bean = (InitBean) JsonUtils.fromJson(data, InitBean.class);
                if (bean != null) {
                    // A missing part anywhere in this chain throws; the catch below absorbs it and
                    // the flow continues with the current regHidden.
                    int regHidden = bean.getData().getUiConfig().getRegHidden();
                    // Only the value 1 hides registration; for example 0 or 2 leave the field
                    // unchanged.
                    if (regHidden == 1) {
                        this.regHidden = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is registered before the token request at the end of this method, so that
        // request's callbacks reach this view.
        TwOneLoginManager.getInstance().getHelper().setAbstractTwOneLoginListener(new AbstractTwOneLoginListener() {
            @Override
            public void onPreGetTokenSuccess(String processId, boolean request) {
                LogUtil.e("预取号成功 = " + processId + " 是否需要拉起授权 = " + request);
                if (request) {

                    // regHidden here is the field, read when the callback runs, not the local from
                    // the try block. The request repeats initOneLogin's arguments.
                    TwOneLoginManager.getInstance().getHelper().requestToken(activityRef.get(), BaseService.XIEYIHTML, regHidden, showBack);
                }
            }

            @Override
            public void onPreGetTokenFail(int status, String msg) {
                // A pre-fetch failure is only logged; no other login screen is opened from here.
                LogUtil.e("预取号失败");

            }


            @Override
            public void onAuthActivityCreate() {
                LogReportUtils.getDefault().onIntervalReport("730");
                // The login dialog is hidden by zero alpha rather than dismissed, so it stays in
                // the fragment manager and showLoginDialog can bring it back.
                BaseDialogFragment dialogFragment = (BaseDialogFragment) fragmentManager.findFragmentByTag("logindialog");
                if (dialogFragment != null) {
                    hideDialog(dialogFragment);
                }
            }

            @Override
            public void onRequestTokenSuccess(String processId, String token, String accessToken) {
                LogReportUtils.getDefault().onIntervalReport("740");
                // The dialog is made opaque first, then the three token values go to the
                // presenter.
                showLoginDialog();
                loginWithToken(processId, token, accessToken);
            }


            @Override
            public void onRequestTokenFail(int status, String msg) {
                // Failure reports the same interval code as success, and the login dialog is not
                // made opaque here.
                super.onRequestTokenFail(status, msg);
                LogReportUtils.getDefault().onIntervalReport("740");

            }

            @Override
            public void onOperationEvent(int status) {
                Log.i("ONEONE", "onOperationEvent = " + status);
                // Status 1, 2, 3, 7 and 4 each restore the dialog and post a LoginEvent with codes
                // 12, 13, 11, 22 and 19. Status 5 only posts the dismiss event with code 1. Any
                // other status does nothing.
                if (status == 1) {
                    showLoginDialog();
                    LogReportUtils.getDefault().onIntervalReport("90");
                    EventBus.getDefault().post(new LoginEvent("account login", 12));
                } else if (status == 2) {
                    showLoginDialog();
                    LogReportUtils.getDefault().onIntervalReport("60");
                    EventBus.getDefault().post(new LoginEvent("account register", 13));
                } else if (status == 3) {
                    LogReportUtils.getDefault().onIntervalReport("750");
                    showLoginDialog();
                    EventBus.getDefault().post(new LoginEvent("phone login", 11));
                } else if (status == 7) {
                    showLoginDialog();
                    EventBus.getDefault().post(new LoginEvent("wechat login", 22));
                } else if (status == 4) {
                    showLoginDialog();
                    EventBus.getDefault().post(new LoginEvent("back", 19));

                } else if (status == 5) {
                    EventBus.getDefault().post(new LoginEvent("dismiss", 1));
                }
            }
        });
        TwOneLoginManager.getInstance().getHelper().requestToken(activityRef.get(), BaseService.XIEYIHTML, regHidden, showBack);

    }

    /**
     * Only the alpha changes; if the fragment has no view yet, nothing happens.
     */
    private void hideDialog(BaseDialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.getView() != null) {
            dialogFragment.getView().setAlpha(0);
        }

    }

    /**
     * On each animation frame the window is set to the animated fraction times dialogWidth and
     * dialogHeight; for example, 0.5 with 800x600 gives 400x300. The duration is 10 ms.
     */
    private void animateDialogSize(BaseDialogFragment dialog, ValueAnimator valueAnimator) {

        //设置值更新监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value is parsed from its string form, so both Float and Integer animators
                // work; a non-numeric value throws NumberFormatException.
                float f = Float.valueOf("" + valueAnimator.getAnimatedValue());
                if (null != dialog && dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
                    dialog.getDialog().getWindow().setLayout((int) (f * dialogWidth), (int) (f * dialogHeight));//此行代码调整 View大小，达到动画效果
                }
            }
        });
        valueAnimator.setTarget(dialog);
        valueAnimator.setDuration(10);
        valueAnimator.start();
    }

    /**
     * Counterpart to hideDialog; it does nothing when the fragment or its view is absent.
     */
    public void showLoginDialog() {
        BaseDialogFragment dialogFragment = (BaseDialogFragment) fragmentManager.findFragmentByTag("logindialog");
        if (dialogFragment != null && dialogFragment.getView() != null) {
            dialogFragment.getView().setAlpha(1);
        }
    }

    private void loginWithToken(String processId, String token, String accessToken) {
        // The loading dialog is shown on the SDK's global context rather than this view's
        // activity; onLoginSuccess and onLoginFailed both dismiss it.
        LoadingDialog.show(TWSDK.getInstance().getContext(), "登录中...",true);
        presenter.oneLogin(processId, token, accessToken);
    }

    /**
     * Closes the loading dialog, posts the same dismiss event as status 5, toasts msg, and reports
     * code, msg, url and params.
     */
    public void onLoginFailed(int code, String msg, String url, String params) {
        LoadingDialog.dismiss();
        EventBus.getDefault().post(new LoginEvent("dismiss", 1));
        ToastUtils.toastShow(getContext(), msg);
        LogReportUtils.getDefault().onLoginErrorReport(1, code, msg, url, params);
    }

    public void onLoginSuccess(LoginInfoBean results) {
        LoadingDialog.dismiss();
        // 写账号信息到SDCARD
        LoginInfoUtils.addLoginInfoToSDCard(getContext(), results.getData().getUname(), results.getData().getPwd(), true);
        // The auto-login and password-saving flags are stored after the account is written.
        SPUtils.put(getContext(), "isautologin", true);
        SPUtils.put(getContext(), "savepsd", true);
        // 将登入信息保存至当前进程
        TwBaseInfo.gSessionObj.setInfoBean(getContext(), results);
        // TwBaseInfo.gContext is cast to Activity, so it must hold one here. The call passes
        // "onelogin" and "1" along with the reset-login and fcm values from the response.
        LoginResultHandler.getInstance().onLoginSuccess((Activity) TwBaseInfo.gContext, results.getData().getUname(), results.getData().getPwd(), true, "onelogin", "1", results.getData().getCancelResetLogin(), results.getData().getCancelResetMsg(), results.getData().isFcm());
    }
}
