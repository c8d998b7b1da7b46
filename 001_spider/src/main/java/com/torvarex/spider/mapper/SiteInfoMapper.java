/*
 * Converts one result row of the site table into a SiteInfo by copying nine columns by name;
 * JdbcTemplate calls mapRow once for each row.
 */
package com.torvarex.spider.mapper;

import com.torvarex.spider.model.SiteInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SiteInfoMapper implements RowMapper<SiteInfo> {
    @Override
    public SiteInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        SiteInfo siteInfo = new SiteInfo();
        // getInt returns 0 for SQL NULL, so a missing SITE_ID, TYPE or LEVEL reads as 0.
        siteInfo.setSiteId(rs.getInt("SITE_ID"));
        siteInfo.setSiteName(rs.getString("SITE_NAME"));
        siteInfo.setType(rs.getInt("TYPE"));
        siteInfo.setUrl(rs.getString("URL"));
        siteInfo.setTags(rs.getString("TAGS"));
        siteInfo.setLocation(rs.getString("LOCATION"));
        siteInfo.setTemplate(rs.getString("TEMPLATE"));
        siteInfo.setLevel(rs.getInt("LEVEL"));
        siteInfo.setBizId(rs.getString("BIZID"));
        return siteInfo;
    }
}
