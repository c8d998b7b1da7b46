/*
 * Lombok bean for a user. The ids are Long and tenantId is a String, so values that were never set
 * stay null.
 */
package com.torvarex.spider.model.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 当前登录的普通用户
 */
@Getter
@Setter
@ToString
public class User {
    private Long userId;
    private String userName;
    private String userNickName;
    private String userImage;
    private String tenantId;
    private Long communityId;
}
