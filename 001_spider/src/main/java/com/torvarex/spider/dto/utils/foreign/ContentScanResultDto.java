/*
 * Holds a boolean outcome, a list of blocked text fragments and a data id, with Lombok accessors
 * (isResult for the primitive boolean).
 */
package com.torvarex.spider.dto.utils.foreign;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 内容安全鉴定结果
 */
@Data
public class ContentScanResultDto implements Serializable {
    private boolean result;
    protected List<String> blockContent;
    private String dataId;
}
