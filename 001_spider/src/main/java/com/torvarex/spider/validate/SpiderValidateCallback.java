/*
 * Converts FluentValidator outcomes into SpiderException: success does nothing, while a failed
 * rule or an exception thrown inside a validator is rethrown as SpiderException.
 */
package com.torvarex.spider.validate;

import com.baidu.unbiz.fluentvalidator.DefaultValidateCallback;
import com.baidu.unbiz.fluentvalidator.ValidateCallback;
import com.baidu.unbiz.fluentvalidator.ValidationError;
import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.validator.element.ValidatorElementList;
import com.torvarex.spider.exception.SpiderException;

import java.util.List;

/**
 * 错误全局处理
 */
public class SpiderValidateCallback extends DefaultValidateCallback implements ValidateCallback {

	@Override
	public void onSuccess(ValidatorElementList validatorElements) {
	}

	/**
	 * Only the first error's message is carried over. An empty error list would make get(0) throw
	 * IndexOutOfBoundsException instead.
	 */
	@Override
	public void onFail(ValidatorElementList validatorElements, List<ValidationError> errors) {
		//抛出自己想要的异常日志
		throw new SpiderException(errors.get(0).getErrorMsg());
	}

	/**
	 * The original exception's type and stack trace are dropped, and only its message is kept.
	 */
	@Override
	public void onUncaughtException(Validator validator, Exception e, Object target) throws Exception {
		//抛出自己定制的异常信息
		throw new SpiderException(e.getMessage());
	}

}
