/*
 * Carries one user's id paired with an article count; Lombok @Data generates its accessors.
 */
package com.torvarex.spider.dto.utils.foreign;

import java.io.Serializable;

import lombok.Data;

@Data
public class ArticleNumberDTO implements Serializable {
    private Long userId;
    private Integer articleNumber;
}
