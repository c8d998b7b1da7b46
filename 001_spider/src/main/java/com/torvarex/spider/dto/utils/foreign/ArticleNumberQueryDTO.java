/*
 * Holds a tenant id and a list of user ids; Lombok @Data supplies accessors, equals and hashCode.
 */
package com.torvarex.spider.dto.utils.foreign;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ArticleNumberQueryDTO implements Serializable {
    private String tenantId;
    private List<Long> userIdList;
}
