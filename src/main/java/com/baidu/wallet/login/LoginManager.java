/*
 * Singleton front for a host-supplied LoginDelegate; without one, requestLogin fails the callback
 * with -1, and the queries return false, 0, "" or null. getLoginType and getBduss first look in a
 * map fetched by reflection from the delegate's getLoginData method. They fall back to the
 * delegate's own getters when the entry is missing, empty or unparsable.
 */
package com.baidu.wallet.login;

import android.text.TextUtils;

import com.baidu.wallet.core.utils.EventNotifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class LoginManager {
	private static LoginManager instance;
	private LoginDelegate delegate;
	private LoginStore store;

	private LoginManager() {
		store = LoginStore.getInstance();
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void requestLogin(LoginCallback loginCallback) {
		if (delegate != null) {
			delegate.login(loginCallback);
		} else {
			loginCallback.onFail(-1, "");
		}
	}

	/**
	 * Every call, even with a null delegate, registers a new LoginListener holding this manager.
	 */
	public void setDelegate(LoginDelegate delegate) {
		this.delegate = delegate;
		EventNotifier.register(new LoginListener(this));
	}

	public boolean isLoggedIn() {
		if (delegate != null) {
			return delegate.isLogin();
		}
		return false;
	}

	public int getLoginType() {
		if (delegate != null) {
			Map loginData = getInstance().readLoginData();
			if (loginData != null) {
				// A non-String value makes this cast throw, since it sits outside the try; "2"
				// yields 2, while "abc" fails parsing and falls through to the delegate.
				String loginType = (String)loginData.get("loginType");
				if (!TextUtils.isEmpty(loginType)) {
					try {
						return Integer.parseInt(loginType);
					} catch (Exception e) {
						// an unparsable value falls back to the delegate
					}
				}
			}
			return delegate.getLoginType();
		}
		return 0;
	}

	public String getBduss() {
		if (delegate != null) {
			Map loginData = getInstance().readLoginData();
			if (loginData != null) {
				String bduss = (String)loginData.get("pass_bduss");
				if (!TextUtils.isEmpty(bduss)) {
					return bduss;
				}
			}
			return delegate.getBduss();
		}
		return "";
	}

	/**
	 * Calls the delegate's optional getLoginData() by reflection.
	 */
	public Map readLoginData() {
		if (delegate != null) {
			Class delegateClazz = delegate.getClass();
			try {
				// getDeclaredMethod sees only a no-argument method declared on the delegate's own
				// class, not inherited ones, and throws rather than returning null when none
				// exists. A method this class cannot access fails invoke with
				// IllegalAccessException and yields null.
				Method method = delegateClazz.getDeclaredMethod("getLoginData");
				if (method == null) {
					return null;
				}
				Object data = null;
				try {
					data = method.invoke(delegate);
				} catch (IllegalArgumentException e) {
					// a failed call leaves data null
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
				if (data == null) {
					return null;
				}
				// A non-Map result is treated like no data.
				if (data instanceof Map) {
					return (Map)data;
				}
				return null;
			} catch (NoSuchMethodException e) {
				return null;
			}
		}
		return null;
	}

}
