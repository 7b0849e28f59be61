/*
 * Provides Flowable transformers for network calls. io_main subscribes on the io scheduler and
 * delivers on the Android main thread. handleResult and handleResultErr cast each item to
 * ResponseBean and either pass it on or replace it with an error stream. handleResult treats code
 * "0" as success and fails with plain Exceptions. handleResultErr accepts "1" in code, error or
 * status and fails with ApiException.
 */
package com.fendaria.common.rx;

import android.text.TextUtils;

import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.ResponseCode;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.utils.FixValues;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * RxJava 辅助线程切换类 功能： 1，io_main(): 线程切换到android main线程。 2.handleResult(): 对请求结果进行变换，
 * 根据具体的结果疯转到onError或者onNext
 */
public class RxSchedulerHelper {

	/**
	 * 线程切换：在 io 线程订阅，在主线程回调
	 */
	public static <T> FlowableTransformer<T, T> io_main() {
		return new FlowableTransformer<T, T>() {

			@Override
			public Publisher<T> apply(Flowable<T> upstream) {
				return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			}
		};
	}

	/***
	 * 解析服务端返回的数据
	 */
	public static <T> FlowableTransformer<T, T> handleResult() {
		return new FlowableTransformer<T, T>() {
			@Override
			public Flowable<T> apply(Flowable<T> httpResultFlowable) {

				return httpResultFlowable.flatMap(new Function<T, Flowable<T>>() {
					@Override
					public Flowable<T> apply(final T t) {
						// Assumes every upstream item is a ResponseBean; any other type throws
						// ClassCastException, which flatMap delivers as onError.
						ResponseBean bean = (ResponseBean) t;
						if (bean != null && !TextUtils.isEmpty(bean.code)&& bean.code.equals(ResponseCode.SUCCESS)) {
							// A successful bean is re-emitted unchanged as a one-item Flowable, so
							// downstream sees the original item and then completion.
							return Flowable.create(new FlowableOnSubscribe<T>() {
								@Override
								public void subscribe(FlowableEmitter<T> emitter) {
									try {
										emitter.onNext(t);
										emitter.onComplete();
									} catch (Exception e) {
										emitter.onError(e);
									}
								}
							}, BackpressureStrategy.BUFFER);
						} else {
							// For example, code "112" matches UNAUTHORIZED and yields the re-login
							// message whatever msg holds.
							if ((ResponseCode.UNAUTHORIZED+"").equals(bean.code)) return Flowable.error(new Exception(ResponseCode.UNAUTHORIZEDSTR));
							String msg = bean.msg;
							// With no server message, the text comes from the local map: "405"
							// gives the map's entry, and an unlisted code gives a null message.
							if (TextUtils.isEmpty(msg))
								return Flowable.error(new Exception(ResponseCode.getInstance().initResponseCode().get(bean.code)));
							else
								return Flowable.error(new Exception(msg));
						}
					}
				});
			}
		};
	}

	/***
	 * code、error 或 status 为 "1" 时视为成功，否则转为错误
	 */
	public static <T> FlowableTransformer<T, T> handleResultErr() {
		return  flowableUpChange -> flowableUpChange.flatMap(o -> {
			ResponseBean bean = (ResponseBean) o;
			// Any one of the three fields equal to "1", compared ignoring case, counts as success;
			// for example, code "0" with status "1" passes.
			if (bean != null
					&& ((!TextUtils.isEmpty(bean.code) && ResponseCode.SUCCESS1.equalsIgnoreCase(bean.code))
					|| (!TextUtils.isEmpty(bean.error) && ResponseCode.SUCCESS1.equalsIgnoreCase(bean.error))
					|| (!TextUtils.isEmpty(bean.status) && ResponseCode.SUCCESS1.equalsIgnoreCase(bean.status)))) {
				return Flowable.create(emitter -> {
					try {
						emitter.onNext(o);
						emitter.onComplete();
					} catch (Exception e) {
						emitter.onError(e);
					}
				}, BackpressureStrategy.BUFFER);
			} else {
				// The re-login check also looks at all three fields, so error "112" on its own is
				// enough.
				if (String.valueOf(ResponseCode.UNAUTHORIZED).equalsIgnoreCase(bean.code)
						|| String.valueOf(ResponseCode.UNAUTHORIZED).equalsIgnoreCase(bean.error)
						|| String.valueOf(ResponseCode.UNAUTHORIZED).equalsIgnoreCase(bean.status)) {
					return Flowable.error(new Exception(ResponseCode.UNAUTHORIZEDSTR));
				}
				// msg takes precedence over message; if both are empty, the result is an
				// ApiException with code 1000 and empty text.
				String msg = "";
				if (TextUtils.isEmpty(bean.msg)) {
					if (TextUtils.isEmpty(bean.message)) {
						msg = "";
					} else {
						msg = bean.message;
					}
				} else {
					msg = bean.msg;
				}
				if (!TextUtils.isEmpty(msg)) {
					// The numeric code comes from the first non-empty field among code, error and
					// status, passed through FixValues.fixStr2; if parseInt rejects it, the
					// NumberFormatException becomes the stream's error.
					if (!TextUtils.isEmpty(bean.code)) {
						return Flowable.error(new ApiException(Integer.parseInt(FixValues.fixStr2(bean.code)), msg));
					} else if (!TextUtils.isEmpty(bean.error)) {
						return Flowable.error(new ApiException(Integer.parseInt(FixValues.fixStr2(bean.error)), msg));
					} else if (!TextUtils.isEmpty(bean.status)) {
						return Flowable.error(new ApiException(Integer.parseInt(FixValues.fixStr2(bean.status)), msg));
					} else {
						return Flowable.error(new ApiException(1000, ""));
					}
				} else {
					return Flowable.error(new ApiException(1000, ""));
				}
			}
		});
	}
}
