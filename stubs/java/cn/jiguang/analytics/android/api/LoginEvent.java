/*
 * Stand-in for LoginEvent of the JiGuang analytics SDK (JAnalytics), which no Maven registry
 * serves. Written from this project's callers (utils.JAnalyticsUtils).
 */
package cn.jiguang.analytics.android.api;

/**
 * A sign-in attempt and whether it succeeded.
 */
public class LoginEvent extends Event {

    private final String loginMethod;
    private final boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }

    @Override
    protected String describe() {
        return "login " + loginMethod + " " + (loginSuccess ? "success" : "failure");
    }
}
