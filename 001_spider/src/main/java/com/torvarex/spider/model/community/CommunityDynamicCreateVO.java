/*
 * Lombok supplies getters and setters for eight fields, all Strings except the Long communityId;
 * unlike the model classes beside it, this class is not Serializable.
 */
package com.torvarex.spider.model.community;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CommunityDynamicCreateVO {
    private String userId;
    private String tenantId;
    private Long communityId;
    private String articleId;
    private String logo;
    private String type;
    private String title;
    private String commentcount;
}
