/*
 * Singleton that launches the password check, password set and forget-password screens and keeps
 * one pending PasswordCallback per flow in a field. Those screens report back through the matching
 * notify methods, and each one calls the stored callback once and then clears it. So a notify with
 * nothing pending does nothing, and a new start call replaces any callback still waiting. Static
 * helpers build password digests by chaining upper-case MD5 hashes, mixing in a token, and passing
 * the result through SafePay's encrypt.
 */
package com.baidu.wallet.base.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pay.SafePay;
import com.baidu.paysdk.payment.PaymentManager;
import com.baidu.paysdk.request.BindRequest;
import com.baidu.paysdk.request.PwdRequest;
import com.baidu.paysdk.session.PaySession;
import com.baidu.paysdk.ui.BindCardNoActivity;
import com.baidu.paysdk.ui.PwdCheckActivity;
import com.baidu.paysdk.ui.PwdSetAndConfirmActivity;
import com.baidu.paysdk.ui.SelectBindCardActivity;
import com.baidu.wallet.base.statistics.Statistics;
import com.baidu.wallet.core.beans.BaseRequest;
import com.baidu.wallet.core.beans.RequestCache;
import com.baidu.wallet.core.utils.ContextUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.Md5Utils;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class PasswordManager {
	private PasswordCallback checkCallback;
	private PasswordCallback payCallback;
	private PasswordCallback bindCallback;
	private PasswordCallback forgetCallback;
	private PaySession.Callback closeCallback;

	private static PasswordManager instance;
	private PasswordManager(){}

	public static PasswordManager getInstance() {
		if (instance == null) {
			instance = new PasswordManager();
		}
		return instance;
	}
	public interface PasswordCallback {
		void onSuccess(String from);
		void onError(int code, String msg);

	}

	/**
	 * Caches a new PwdRequest under its own request id, then starts PwdCheckActivity with
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
	 */
	public void startPwdCheck(Context context, PasswordCallback callback) {
		checkCallback = callback;

		PwdRequest request = new PwdRequest();
		request.mFrom = 1;
		request.mRequestType = 2;
		RequestCache.getInstance().put(request.getRequestId(), request);

		Intent intent = new Intent(context,PwdCheckActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		ContextUtils.onStartActivity(context);
	}

	public void notifyCheckSuccess(String from) {
		if (checkCallback != null) {
			checkCallback.onSuccess(from);
			checkCallback = null;
		}
	}

	public void notifyCheckResult(int status, String msg) {
		if (checkCallback != null) {
			checkCallback.onError(status,msg);
			checkCallback = null;
		}
	}


	/**
	 * A null callback leaves the earlier payCallback in place instead of clearing it.
	 */
	public void startPwdSet(Context context, boolean fromOneKey, PasswordCallback callback){
		if (callback != null) {
			payCallback = callback;
		}
		BaseRequest request = RequestCache.getInstance().get("key_pwd_request");
		PwdRequest pwdRequest = null;
		// The request cached under "key_pwd_request" is reused only on the one-key path and only
		// when it is a PwdRequest; otherwise a fresh request with mFrom 0 is cached.
		if (fromOneKey && request != null && request instanceof PwdRequest) {
			pwdRequest = (PwdRequest)request;
		}else {
			pwdRequest = new PwdRequest();
			pwdRequest.mFrom = 0;
		}
		RequestCache.getInstance().put(pwdRequest.getRequestId(), pwdRequest);
		Intent intent = new Intent(context,PwdSetAndConfirmActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

	}

	public void notifyPaySuccess(String from) {
		if (payCallback != null) {
			payCallback.onSuccess(from);
			payCallback = null;
		}
	}

	public void notifyPayResult(int status, String msg) {
		if (payCallback != null) {
			payCallback.onError(status,msg);
			payCallback = null;
		}
	}

	public void notifyBindSuccess(String from) {
		if (bindCallback != null) {
			bindCallback.onSuccess(from);
			bindCallback = null;
		}
	}

	public void notifyBindResult(int status, String msg){
		if (bindCallback != null) {
			bindCallback.onError(status,msg);
			bindCallback = null;
		}
	}

	/**
	 * The statistics event is recorded before the checks, so it is logged even on an early return;
	 * a null callback ends the call silently, and a null context reports -1 with an empty message.
	 */
	public void startForgetPwd(Context context, PasswordCallback callback){
		Statistics.onEvent(context, "forgetPWD", "");
		if (callback == null) {
			return;
		}
		if (context == null) {
			callback.onError(-1, "");
			return;
		}

		forgetCallback = callback;
		BindRequest bindRequest = new BindRequest();
		bindRequest.mBindFrom = 3;
		RequestCache.getInstance().put(bindRequest.getRequestId(), bindRequest);
		Intent intent;
		// Users with completed cards choose one of them; others go straight to entering a card
		// number.
		if (PaymentManager.getInstance().hasCompletedCards()) {
			intent = new Intent(context,SelectBindCardActivity.class);
		}else {
			intent = new Intent(context,BindCardNoActivity.class);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	/**
	 * Unlike the other notify methods, this clears the field even when no callback was set.
	 */
	public void notifyForgetSuccess(String from) {
		if (forgetCallback != null) {
			forgetCallback.onSuccess(from);
		}
		forgetCallback = null;
	}

	public void closeSession(String from) {
		if (closeCallback != null) {
			closeCallback.onClose();
			closeCallback = null;
		}
	}

	/**
	 * Computes encrypt(U(U(U(pwd)) + token)), where U is upper-cased MD5; with token "42", the
	 * text "42" is appended to U(U(pwd)) before the last hash.
	 */
	@SuppressLint("DefaultLocale")
	public static String encryptPassword(String pwd, String token) {
		String ret = md5Upper(md5Upper(md5Upper(pwd)) + token);

		ret = SafePay.getInstance().encrypt(ret);
		return ret;
	}
	/**
	 * Draws a uniform value from 0 to 2^64 - 1 and returns it in decimal, so it is 1 to 20 digits
	 * long, at most 18446744073709551615.
	 */
	public static String generateToken() {

		String ret = new BigInteger(64, new SecureRandom()).toString();
		return ret;

	}
	/**
	 * Chooses Md5Utils' UCS-2 or raw MD5 variant and upper-cases the result; a null hash is
	 * returned as is.
	 */
	@SuppressLint("DefaultLocale")
	private static String hashPwd(String pwd, boolean toUcs2) {
		LogUtil.logd(
				"handlePcPwd. MD5UCS2.");
		String ret;
		if (toUcs2) {
			ret = Md5Utils.toMd5Ucs2(pwd);
		}else {
			ret = Md5Utils.toMd5Raw(pwd);
		}

		if (ret != null) {
			ret = ret.toUpperCase();
		}

		return ret;
	}
	/**
	 * Same chain as encryptPassword, except that the innermost hash uses the UCS-2 variant and the
	 * two outer hashes use the raw variant.
	 */
	@SuppressLint("DefaultLocale")
	public static String encryptPcPassword(String pcPwd, String token){

		String ret = hashPwd(hashPwd(hashPwd(pcPwd,true),false) + token, false);

		ret = SafePay.getInstance().encrypt(ret);
		return ret;
	}

	/**
	 * Double MD5 with no upper-casing and no token before encrypt.
	 */
	@SuppressLint("DefaultLocale")
	public static String encryptDigest(String digst) {
		String ret = Md5Utils.toMd5( Md5Utils.toMd5( digst) );
		ret = SafePay.getInstance().encrypt(ret);
		return ret;
	}
	@SuppressLint("DefaultLocale")
	private static String md5Upper(String str) {
		String ret = Md5Utils.toMd5(str);
		if (ret != null) {
			ret = ret.toUpperCase();
		}
		return ret;
	}
	/**
	 * Equals the two inner steps of encryptPassword, without the token or encryption.
	 */
	@SuppressLint("DefaultLocale")
	public static String hashPwdDouble(String str) {
		String ret = md5Upper(md5Upper(str));
		return ret;
	}

}
