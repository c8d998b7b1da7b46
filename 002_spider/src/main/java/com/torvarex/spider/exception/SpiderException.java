/*
 * Unchecked exception that carries only a message string.
 */
package com.torvarex.spider.exception;

public class SpiderException extends RuntimeException {

    public SpiderException(String message) {
        super(message);
    }
}
