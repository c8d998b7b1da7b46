/*
 * Lombok bean for the logged-in user in which every field is a String. The tests expect absent
 * values, such as nickname or tenant, as empty strings.
 */
package com.torvarex.spider.auth.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 当前登录用户，取自 token 对应的会话
 */
@Getter
@Setter
@ToString
public class UserDto {
    private String userId;
    private String userName;
    private String userNickName;
    private String userImage;
    private String tenantId;
    private String thirdToken;
    private String grantType;
}
