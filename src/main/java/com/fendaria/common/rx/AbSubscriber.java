/*
 * Adapts a Reactive Streams subscriber into three callbacks. Each failure is turned into an
 * ApiException by ApiErrorMapper before OnFail receives it.
 */
package com.fendaria.common.rx;

import com.fendaria.common.error.ApiErrorMapper;
import com.fendaria.common.error.ApiException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber的包裹类，简化错误处理
 */
public abstract class AbSubscriber<T> implements Subscriber<T> {
	
	@Override
	public void onSubscribe(Subscription s) {
		// Requests one item and keeps no Subscription, so items after the first are never
		// demanded.
		s.request(1);
	}
	
	@Override
	public void onNext(T t) {
		OnSuccess(t);
	}
	
	@Override
	public void onError(Throwable t) {
		OnFail(ApiErrorMapper.toError((Exception)t));
	}
	
	@Override
	public void onComplete() {
		OnCompleted();
	}
	
	public abstract void OnCompleted();
	
	public abstract void OnFail(ApiException exception);
	
	public abstract void OnSuccess(T data);
}
