/*
 * Boxed Integer constants for +1 and -1, typed Integer rather than int.
 */
package com.torvarex.spider.code;

public interface NumberConstant {
    Integer POSITIVE_ONE = 1;
    Integer NEGATIVE_ONE = -1;
}
