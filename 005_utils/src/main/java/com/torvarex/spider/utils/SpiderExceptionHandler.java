/*
 * Turns exceptions thrown by Spring MVC controllers into ResultDTO failure bodies, logging each
 * one first. Spring chooses the handler whose declared exception type is closest to the thrown
 * one. So the specific handlers win over the RuntimeException and Exception catch-alls, and a
 * subclass with no handler of its own goes to its nearest handled ancestor. Only the
 * method-not-allowed, not-acceptable and server-error handlers pass a status code and the
 * exception message into ResultDTO. All other handlers except the RuntimeException one call
 * ResultDTO.fail() with no arguments.
 */
package com.torvarex.spider.utils;

import com.torvarex.spider.base.ResultDTO;
import com.google.common.base.MoreObjects;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.ConversionNotSupportedException;
import org.springframework.beans.TypeMismatchException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 异常处理
 * com.torvarex.spider.utils
 */
@ControllerAdvice
public class SpiderExceptionHandler {
    /**
     * One static logger shared by every handler; each handler passes the exception as the last
     * argument so SLF4J records its stack trace.
     */
    private static final Logger log = LoggerFactory.getLogger(SpiderExceptionHandler.class);

    /**
     * 全局异常捕捉处理
     */
    @ExceptionHandler(value = RuntimeException.class)
    @ResponseBody
    public ResultDTO runtimeExceptionHandler(RuntimeException ex) {
        log.error("全局异常处理 错误原因(运行时异常) {}", ex);
        // firstNonNull returns the message when present, otherwise the fixed fallback text, so a
        // RuntimeException built without a message still yields readable text.
        return ResultDTO.fail(MoreObjects.firstNonNull(ex.getMessage(), "操作失败，服务遇到异常"));
    }

    /**
     * A NullPointerException matches this handler more closely than the RuntimeException handler,
     * so it gets the argument-less fail() instead of its message.
     */
    @ExceptionHandler(value = NullPointerException.class)
    @ResponseBody
    public ResultDTO nullPointerExceptionHandler(NullPointerException ex) {
        log.error("全局异常处理 错误原因(空指针异常) {}", ex);
        return ResultDTO.fail();
    }

    @ExceptionHandler(value = ClassCastException.class)
    @ResponseBody
    public ResultDTO classCastExceptionHandler(ClassCastException ex) {
        log.error("全局异常处理 错误原因(类型转换异常) {}", ex);
        return ResultDTO.fail();
    }

    /**
     * IOException is a checked exception, so without this handler it would fall through to
     * unknow500 and return code 500 with its message.
     */
    @ExceptionHandler(value = IOException.class)
    @ResponseBody
    public ResultDTO iOExceptionHandler(IOException ex) {
        log.error("全局异常处理 错误原因(IO异常) {}", ex);
        return ResultDTO.fail();
    }

    @ExceptionHandler(value = NoSuchMethodException.class)
    @ResponseBody
    public ResultDTO noSuchMethodExceptionHandler(NoSuchMethodException ex) {
        log.error("全局异常处理 错误原因(未知方法异常) {}", ex);
        return ResultDTO.fail();
    }

    @ExceptionHandler(value = IndexOutOfBoundsException.class)
    @ResponseBody
    public ResultDTO indexOutOfBoundsExceptionHandler(IndexOutOfBoundsException ex) {
        log.error("全局异常处理 错误原因(数组越界异常) {}", ex);
        return ResultDTO.fail();
    }

    //以下是mvc的相关处理，全局异常捕捉处理
    @ExceptionHandler(value = HttpMessageNotReadableException.class)
    @ResponseBody
    public ResultDTO requestNotReadable(HttpMessageNotReadableException ex) {
        log.error("全局异常处理 错误原因(400错误) {}", ex);
        return ResultDTO.fail();
    }

    /**
     * TypeMismatchException is a RuntimeException subclass, so this entry keeps it out of the
     * generic RuntimeException handler.
     */
    @ExceptionHandler({TypeMismatchException.class})
    @ResponseBody
    public ResultDTO requestTypeMismatch(TypeMismatchException ex) {
        log.error("全局异常处理 错误原因(类型不支持) {}", ex);
        return ResultDTO.fail();
    }

    @ExceptionHandler(value = {MissingServletRequestParameterException.class})
    @ResponseBody
    public ResultDTO requestMissingServletRequest(MissingServletRequestParameterException ex) {
        log.error("全局异常处理 错误原因(错误请求参数) {}", ex);
        return ResultDTO.fail();
    }

    @ExceptionHandler(value = {HttpRequestMethodNotSupportedException.class})
    @ResponseBody
    public ResultDTO request405(HttpRequestMethodNotSupportedException ex) {
        log.error("全局异常处理 错误原因(方法不允许) {}", ex);
        // Passes 405 explicitly together with Spring's message naming the rejected HTTP method.
        return ResultDTO.fail(405, ex.getMessage());
    }

    @ExceptionHandler({HttpMediaTypeNotAcceptableException.class})
    @ResponseBody
    public ResultDTO request406(HttpMediaTypeNotAcceptableException ex) {
        log.error("全局异常处理 错误原因(不能接受) {}", ex);
        return ResultDTO.fail(406, ex.getMessage());
    }

    @ExceptionHandler(value = {ConversionNotSupportedException.class, HttpMessageNotWritableException.class})
    @ResponseBody
    public ResultDTO server500(RuntimeException ex) {
        log.error("全局异常处理 错误原因(服务器内部错误(运行时异常)) {}", ex);
        return ResultDTO.fail(500, ex.getMessage());
    }

    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public ResultDTO unknow500(Exception ex) {
        log.error("全局异常处理 错误原因(服务器内部错误(非运行异常)) {}", ex);
        // This is the last resort for exceptions no closer handler matches. Unlike the
        // RuntimeException handler, it passes getMessage() through even when that is null.
        return ResultDTO.fail(500, ex.getMessage());
    }

}
