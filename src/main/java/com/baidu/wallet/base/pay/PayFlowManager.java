/*
 * Singleton that moves the payment flow between screens: card selection, card binding, password
 * payment, the pay result and the order home. Most card steps take the BindRequest cached under
 * "key_bind_card_request", or a new one, and set mBindFrom. They then store it in RequestCache
 * under its request id, start the screen and finish the calling BaseActivity when it is one.
 * Result steps record statistics, dismiss dialog 0, set isPaySuccess on the result callback and
 * hand it to PaymentManager before opening PayResultActivity. Session-ending methods run a close
 * callback and then clear every BaseActivity.
 */
package com.baidu.wallet.base.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.payment.PaymentManager;
import com.baidu.paysdk.request.BindRequest;
import com.baidu.paysdk.session.PaySession;
import com.baidu.paysdk.ui.BindCardNoActivity;
import com.baidu.paysdk.ui.OrderHomeActivity;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.paysdk.ui.PwdPayActivity;
import com.baidu.paysdk.ui.SelectBindCardActivity;
import com.baidu.wallet.base.datamodel.card.BondCard;
import com.baidu.wallet.base.statistics.Statistics;
import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.beans.RequestCache;
import com.baidu.wallet.core.utils.DialogUtils;
import com.baidu.wallet.core.utils.LogUtil;

public final class PayFlowManager {
	private static PayFlowManager instance;
	private PaySession.Callback sessionCloser;
	/**
	 * Set by startOrderHome and fired once by finishOrderHome.
	 */
	private FinishListener finishListener;

	private PayFlowManager(){}

	public static PayFlowManager getInstance() {
		if (instance == null) {
			instance = new PayFlowManager();
		}
		return instance;
	}

	private void startActivityWithExtras(Context context, Bundle extras, Class<?> activityClass) {
		Intent intent = new Intent(context, activityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	/**
	 * Same as startActivityWithExtras, but launches through BaseActivity's
	 * startActivityWithAnimation.
	 */
	private void startBaseActivityWithExtras(BaseActivity context, Bundle extras, Class<?> activityClass) {
		Intent intent = new Intent(context, activityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivityWithAnimation(intent);
	}

	/**
	 * Opens the password check with a RequestCallback. On success, requestCode 0 continues to card
	 * selection and 1 to card binding; on failure the payment is cancelled.
	 */
	public void verifyPwdThen(final int requestCode, final Context context, final Intent intent) {
		PasswordManager.getInstance().startPwdCheck(context, new RequestCallback(this, requestCode, context, intent));
	}

	public void startSelectBindCard(Context context, Intent intent) {
		if (context != null && intent != null) {
			Bundle extras = intent.getExtras();
			if (extras == null) {
				extras = new Bundle();
			}
			extras.putBoolean("bind_is_first", true);

			// The cached object must be a BindRequest or this cast throws ClassCastException; when
			// none is cached a fresh one is made, and either way mBindFrom is overwritten before
			// it is stored.
			BindRequest request = (BindRequest)RequestCache.getInstance().get("key_bind_card_request");
			if (request == null) {
				request = new BindRequest();
			}
			request.mBindFrom = 2;
			RequestCache.getInstance().put(request.getRequestId(), request);

			startActivityWithExtras(context, extras, SelectBindCardActivity.class);

			// Only a BaseActivity is finished, since a plain Context has no finishCurrent.
			if (context instanceof BaseActivity) {
				((BaseActivity)context).finishCurrent();
			}
		}

	}

	/**
	 * Unlike the card-selection path, this accepts a null intent, and hasPwd both fills
	 * "bind_is_first" and decides whether the calling BaseActivity is finished.
	 */
	public void startBindCard(Context context, Intent intent, boolean hasPwd) {
		Bundle extras = null;
		if (intent != null) {
			extras = intent.getExtras();
		}else{
			extras = new Bundle();
		}
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putBoolean("bind_is_first", hasPwd);

		BindRequest request = (BindRequest)RequestCache.getInstance().get("key_bind_card_request");
		if (request == null) {
			request = new BindRequest();
		}
		request.mBindFrom = 0;
		RequestCache.getInstance().put(request.getRequestId(), request);

		startActivityWithExtras(context, extras, BindCardNoActivity.class);

		if (hasPwd && context instanceof BaseActivity) {
			((BaseActivity)context).finishCurrent();
		}
	}

	/**
	 * Always builds a fresh BindRequest carrying the given card, passes no extras and leaves the
	 * caller open.
	 */
	public void startBindCardWithBond(Context context, BondCard boundCard) {
		BindRequest bindRequest = new BindRequest();
		bindRequest.mBindFrom = 2;
		bindRequest.mBondCard = boundCard;
		RequestCache.getInstance().put(bindRequest.getRequestId(), bindRequest);
		context.startActivity(new Intent(context,BindCardNoActivity.class));
	}

	/**
	 * A null intent yields empty extras; an intent without extras passes null, which the helper
	 * skips.
	 */
	public void startPwdPay(BaseActivity context, Intent intent) {
		Bundle extras = null;
		if (intent != null) {
			extras = intent.getExtras();
		}else {
			extras = new Bundle();
		}
		startBaseActivityWithExtras(context, extras, PwdPayActivity.class);
		context.finishCurrent();
	}

	/**
	 * Statistics use the cached PayRequest's mSpNO and mOrderNo, or empty strings when none is
	 * cached. A null isBind skips the failure events; otherwise it picks the bind or one-key event
	 * names, and the code is stringified, so -3 becomes "-3".
	 */
	public void showPayFailure(BaseActivity context, PayResultActivity.PayResult callback, int errorCode, Boolean isBind) {
		PayRequest request = (PayRequest)RequestCache.getInstance().get("key_pay_request");
		String spNo = "";
		String orderNo = "";
		if (request != null) {
			spNo = request.mSpNO;
			orderNo = request.mOrderNo;
		}

		Statistics.onEventEnd(context, "timePay", spNo);
		DialogUtils.dismissDialog(context, 0);
		if (isBind != null) {
			Statistics.onEventWithCode(context,isBind ? "bindPayFail" : "onekeyPayFail", errorCode);
			Statistics.onEvent(context,isBind ? "bindPayFailDetail" : "onekeyPayFailDetail",
					Statistics.getExtendMap("" + errorCode, spNo, orderNo,Statistics.getCurrentPresetType(context)));
		}
		if (callback != null) {
			callback.isPaySuccess = false;
		}
		// The callback is registered with PaymentManager even when null, then PayResultActivity is
		// opened.
		PaymentManager.getInstance().setResultCallback(callback);
		context.startActivityByClass(PayResultActivity.class);
	}

	public void showPaySuccess(BaseActivity context, PayResultActivity.PayResult callback, boolean isBind) {
		PayRequest request = (PayRequest)RequestCache.getInstance().get("key_pay_request");
		String spNo = "";
		if (request != null) {
			spNo = request.mSpNO;
		}
		Statistics.onEventEnd(context, "timePay", spNo);
		LogUtil.trace();
		DialogUtils.dismissDialog(context, 0);

		// Because isBind is a primitive here, a success event is always recorded.
		Statistics.onEvent(context,isBind ? "bindPaySuccess" : "onekeyPaySuccess", spNo);
		if (callback != null) {
			callback.isPaySuccess = true;
		}
		PaymentManager.getInstance().setResultCallback(callback);
		context.startActivityByClass(PayResultActivity.class);
	}

	/**
	 * Drops the PaySession callback without calling it, unlike endPaySession.
	 */
	public void clearSession(String from) {
		PaySession.getInstance().clearCallback();
	}

	public void endPaySession() {
		// The close callback runs before the callback is cleared and before every activity is
		// cleared.
		PaySession.Callback sessionCloser = PaySession.getInstance().getCallback();
		if (sessionCloser != null) {
			sessionCloser.onClose();
		}
		PaySession.getInstance().clearCallback();

		BaseActivity.clearAllActivities();

	}

	public void startSelectBindCardForPay(Context context, Intent intent) {
		if (context != null && intent != null) {
			Bundle extras = intent.getExtras();
			if (extras == null) {
				extras = new Bundle();
			}
			extras.putBoolean("bind_is_first", true);

			BindRequest request = (BindRequest)RequestCache.getInstance().get("key_bind_card_request");
			if (request == null) {
				request = new BindRequest();
			}
			// Same as startSelectBindCard, except mBindFrom is 6 when PaymentManager reports a
			// mobile password and 2 otherwise.
			request.mBindFrom = PaymentManager.getInstance().hasMobilePwd() ? 6 : 2;
			RequestCache.getInstance().put(request.getRequestId(), request);

			startActivityWithExtras(context, extras, SelectBindCardActivity.class);

			if (context instanceof BaseActivity) {
				((BaseActivity)context).finishCurrent();
			}
		}

	}

	/**
	 * Uses this manager's own sessionCloser field rather than PaySession's callback, then clears
	 * it and all activities.
	 */
	public void releaseSession() {
		if (sessionCloser != null) {
			sessionCloser.onClose();
		}
		sessionCloser = null;
		BaseActivity.clearAllActivities();
	}
	public static interface FinishListener {
		void onFinish();

	}
	public void finishOrderHome() {
		if (finishListener != null) {
			finishListener.onFinish();
			finishListener = null;
		}
	}

	public void startOrderHome(BaseActivity context, FinishListener listener){
		// Both arguments are required; otherwise nothing starts and no listener is stored.
		// setFlags replaces any existing flags with NEW_TASK only.
		if (context != null && listener != null) {
			finishListener = listener;
			Intent intent = new Intent(context,OrderHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
