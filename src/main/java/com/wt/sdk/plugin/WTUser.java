/*
 * Singleton that forwards login, account switching, the account center, logout, extra data and
 * exit to an IUser plugin obtained from PluginFactory in init(). Each call is skipped while
 * userPlugin is null, except exit. With no plugin, exit falls back to a toast and the caller's own
 * exit handling.
 */
package com.wt.sdk.plugin;

import android.widget.Toast;

import com.wt.sdk.IUser;
import com.wt.sdk.PluginFactory;
import com.wt.sdk.UserExtraData;
import com.wt.sdk.WTSDK;
import com.wt.sdk.interfaces.ExitIAPListener;

public class WTUser {
    private static WTUser instance;
    private IUser userPlugin;

    private WTUser() {
    }

    public void init() {
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
    }

    public static WTUser getInstance() {
        if (instance == null) {
            instance = new WTUser();
        }

        return instance;
    }

    public boolean isSupport(String method) {
        return this.userPlugin == null ? false : this.userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (this.userPlugin != null) {
            this.userPlugin.login();
        }

    }
    /**
     * The customData overload goes to the plugin's loginCustom instead of login.
     */
    public void login(final String customData) {
        if (this.userPlugin != null) {
            this.userPlugin.loginCustom(customData);
        }
    }

    public void switchLogin() {
        if (this.userPlugin != null) {
            this.userPlugin.switchLogin();
        }

    }

    public void showAccountCenter() {
        if (this.userPlugin != null) {
            this.userPlugin.showAccountCenter();
        }

    }

    public void logout() {
        if (this.userPlugin != null) {
            this.userPlugin.logout();
        }

    }

    public void submitExtraData(UserExtraData data) {
        if (this.userPlugin != null) {
            this.userPlugin.submitExtraData(data);
        }

    }

    public void exit(final ExitIAPListener exitIAPListener) {
        if (userPlugin == null) {
            // With no plugin, a toast says the default exit is used, then the listener's showExit
            // runs on the calling thread.
            showTip();
            exitIAPListener.showExit();
        } else {
            // The plugin's exit is handed to runOnUiThread on the SDK's context activity, so it
            // runs on the UI thread even when exit is called from another thread.
            WTSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.exit(exitIAPListener);
                }
            });
        }
    }

    private void showTip() {
        Toast.makeText(WTSDK.getInstance().getContext(), "未接功能实现,默认使用cp退出", Toast.LENGTH_SHORT).show();
    }
}
