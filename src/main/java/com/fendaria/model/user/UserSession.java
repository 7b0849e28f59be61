/*
 * Keeps the signed-in User in a static field and persists it as JSON under the preferences key
 * user. loadUser queues a message so that restoreUser reads the stored copy later on the handler's
 * Looper. getUser reads storage again whenever the field is null.
 */
package com.fendaria.model.user;

import android.os.Message;
import android.text.TextUtils;

import com.fendaria.model.bean.User;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.SharedPreferencesHelper;

public class UserSession {

    private static UserSession instance;

    private static User currentUser = new User();

    /**
     * Created when the class is initialised, so the thread that first touches UserSession must
     * have a Looper.
     */
    private static SafeHandler handler = new SafeHandler(message -> onRestoreMessage(message));

    private static boolean onRestoreMessage(Message message) {
        restoreUser();
        return false;
    }

    private UserSession() {
    }

    public static void loadUser(){
        if(instance == null){
            instance = new UserSession();
        }
        handler.sendEmpty(0);
    }

    private static void restoreUser(){
        String data = SharedPreferencesHelper.getInstance().getString("user", "");
        if(data != null && data.length() > 0){
            currentUser = GsonUtils.getInstance().fromJson(data, User.class);
        }
    }

    public static boolean isLoggedIn(){
        // Logged in means getUser yields a user whose id is non-empty.
        return UserSession.getUser() != null && !TextUtils.isEmpty(UserSession.getUser().id) ? true : false;
    }

    public synchronized static void saveUser(User user) {
        if(user != null){
            currentUser = user;
            String jsonString = GsonUtils.getInstance().toJson(currentUser);
            SharedPreferencesHelper.getInstance().put("user", jsonString);
        }
    }

    public synchronized static void clearUser() {
        // After clearing, getUser finds the stored string empty and returns a new User on each
        // call without caching it, so isLoggedIn reports false.
        currentUser = null;
        SharedPreferencesHelper.getInstance().put("user", "");
    }

    public synchronized static User getUser() {
        if(currentUser != null) return currentUser;

        String jsonString = SharedPreferencesHelper.getInstance().getString("user", "");
        if(jsonString != null && jsonString.length() > 0){
            currentUser = GsonUtils.getInstance().fromJson(jsonString, User.class);
            return currentUser;
        }else{
            return new User();
        }
    }

}
