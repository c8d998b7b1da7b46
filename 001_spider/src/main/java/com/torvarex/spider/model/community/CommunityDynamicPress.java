/*
 * Holds one row of a side table for a dynamic, pairing the dynamic ID with a user's ID, nickname
 * and avatar plus a creation time. Only setters and getters touch the state, and none of them
 * validates. When Bean Validation is run, the dynamic ID, user ID and creation time must be
 * non-null, and the nickname and image are limited to 100 and 255 characters. A null nickname or
 * image passes, because length limits skip null.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class CommunityDynamicPress implements Serializable {

    /**
     * 用户动态附表主键ID
     */
    private Long pressId;

    /**
     * 关联用户动态表的动态ID
     */
    @NotNull
    private Long dynamicId;

    /**
     * 用户ID（关联用户表的userId）
     */
    @NotNull
    private Long pressUserId;

    /**
     * 用户昵称
     */
    @Length(max = 100)
    private String pressUserNickName;

    /**
     * 用户头像
     */
    @Length(max = 255)
    private String pressUserImage;

    /**
     * 记录创建时间
     */
    @NotNull
    private Date createTime;

    public void setPressId(Long pressId) {
        this.pressId = pressId;
    }

    public void setDynamicId(Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setPressUserId(Long pressUserId) {
        this.pressUserId = pressUserId;
    }

    /**
     * A nickname of 101 characters is accepted here and is rejected only when the object is
     * validated.
     */
    public void setPressUserNickName(String pressUserNickName) {
        this.pressUserNickName = pressUserNickName;
    }

    public void setPressUserImage(String pressUserImage) {
        this.pressUserImage = pressUserImage;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getPressId() {
        return pressId;
    }

    public Long getDynamicId() {
        return dynamicId;
    }

    public Long getPressUserId() {
        return pressUserId;
    }

    public String getPressUserNickName() {
        return pressUserNickName;
    }

    public String getPressUserImage() {
        return pressUserImage;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
