/*
 * Checks SiteService, SiteInfoDao and RedisPool directly against the databases the Spring context
 * connects to. Each test inserts its own haihe_site rows and a test.param row in haihe_config.
 * removeRows deletes exactly those rows before and after every test, so rows left by a failed run
 * cannot change the next run's results and other data is left alone. The timing-task test first
 * asks the database clock which frequency is usable right now, because whether a site is due
 * depends on the current time.
 */
package com.torvarex.spider.site;

import com.torvarex.spider.bean.Site;
import com.torvarex.spider.dao.SiteInfoDao;
import com.torvarex.spider.model.SiteInfo;
import com.torvarex.spider.model.request.CrawlStatusRequestModel;
import com.torvarex.spider.service.SiteService;
import com.torvarex.spider.util.RedisPool;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Site and config data, timing tasks and the Jedis pool against MariaDB and Redis; the rows are this
 * test's own (site ids 9001-9199).
 */
@SpringBootTest
@AutoConfigureMockMvc
class SiteDataTest {

    /**
     * Seven placeholders in column order; CRAWL_TIME is passed as null for a site that has never
     * been crawled.
     */
    private static final String INSERT = "INSERT INTO haihe_site (SITE_ID, SITE_NAME, TYPE, ACTIVE, PAGETYPE, FREQUENCY, CRAWL_TIME)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?)";

    @Autowired
    private SiteService siteService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Running before as well as after each test also clears rows left by a run that stopped before
     * its cleanup.
     */
    @BeforeEach
    @AfterEach
    void removeRows() {
        // This range must cover every SITE_ID a test inserts; a row outside it would survive and
        // could change later query results.
        jdbc.update("DELETE FROM haihe_site WHERE SITE_ID BETWEEN 9001 AND 9199");
        jdbc.update("DELETE FROM haihe_config WHERE PARAM = 'test.param'");
    }

    @Test
    void siteServiceReadsAndUpdatesSitesAndConfig() {
        // Type 901 is used only by this test: 9001 has active 1 and pagetype 1, 9002 pagetype 2,
        // and 9003 active 0.
        jdbc.update(INSERT, 9001, "首页", 901, 1, 1, 3600, null);
        jdbc.update(INSERT, 9002, "栏目", 901, 1, 2, 3600, null);
        jdbc.update(INSERT, 9003, "停用", 901, 0, 1, 3600, null);
        jdbc.update("INSERT INTO haihe_config (PARAM, VAL) VALUES ('test.param', 'v1')");

        // Of the three rows only 9001 has active 1 and pagetype 1 together, and it is the single
        // site expected back.
        List<SiteInfo> prepared = siteService.getPrepareCrawlSite(901, 1, 1);
        assertEquals(1, prepared.size());
        assertEquals(9001, prepared.get(0).getSiteId());
        assertEquals("栏目", siteService.getSiteById(9002).getSiteName());

        // The set fields of the probe act as filters: a site name that matches nothing gives null.
        // 9001 is expected even though 9002 also has type 901 and active 1.
        Site probe = new Site();
        probe.setType(901);
        probe.setActive(1);
        assertEquals(9001, siteService.getSite(probe).getSiteId());
        probe.setSiteName("没有");
        assertNull(siteService.getSite(probe));
        // A null probe gives null rather than an exception.
        assertNull(siteService.getSite(null));

        CrawlStatusRequestModel crawlStatus = new CrawlStatusRequestModel();
        crawlStatus.setSiteId(9001);
        crawlStatus.setStatus(-1);
        crawlStatus.setCrawlTime(1765000000000L);
        // Only status and crawl time are set. The asserts below show that name and frequency keep
        // their values, so unsent columns are not blanked.
        siteService.update(crawlStatus);
        SiteInfo updated = siteService.getSiteById(9001);
        assertEquals(-1, updated.getStatus());
        assertEquals(1765000000000L, updated.getCrawlTime());
        assertEquals("首页", updated.getSiteName());
        assertEquals(3600, updated.getFrequency());

        assertEquals("v1", siteService.getVal("test.param"));
        // The value comes first, then the parameter name, the reverse of the argument to getVal.
        siteService.updateHaiheConfig("v2", "test.param");
        assertEquals("v2", siteService.getVal("test.param"));
    }

    /**
     * SiteInfoDao's SQL adds FREQUENCY to CRAWL_TIME as a number (YYYYMMDDhhmmss), and MariaDB compares
     * NOW() with that number as a datetime: a sum that is no valid datetime makes the site due. The
     * test takes one day, one hour or one minute, whichever gives a valid datetime from now.
     */
    private int frequencyValidFromNow() {
        // Tried from largest to smallest. On a month's last day, adding 1000000 pushes the day
        // digits past the month's end and the cast gives NULL, so an hour (10000) is tried, then a
        // minute (100).
        for (int frequency : new int[]{1000000, 10000, 100}) {
            // CAST of a number that forms no valid datetime yields NULL, so IS NOT NULL tells
            // whether NOW() plus the frequency is usable.
            if (jdbc.queryForObject("SELECT CAST(NOW() + ? AS DATETIME) IS NOT NULL", Boolean.class, frequency)) {
                return frequency;
            }
        }
        // Reached only when the day, the hour and the minute would all overflow at once, as in the
        // final minute of a month's last day.
        throw new IllegalStateException("no frequency gives a valid datetime now");
    }

    @Test
    void dueSitesAreListedUntilTheirCrawlTimeIsSet() {
        // Every row gets the same frequency, so only CRAWL_TIME, ACTIVE, PAGETYPE and TYPE decide
        // which rows are due.
        int frequency = frequencyValidFromNow();
        // 9101 has never been crawled and 9102 was crawled two days ago, longer than any chosen
        // frequency, so both are due. 9103 was just crawled, 9104 is inactive, 9105 has pagetype 2
        // and 9106 is type 903, so none of those four appear.
        jdbc.update(INSERT, 9101, "从未抓取", 902, 1, 1, frequency, null);
        jdbc.update("INSERT INTO haihe_site (SITE_ID, SITE_NAME, TYPE, ACTIVE, PAGETYPE, FREQUENCY, CRAWL_TIME)"
                + " VALUES (9102, '过期', 902, 1, 1, ?, NOW() - INTERVAL 2 DAY)", frequency);
        jdbc.update("INSERT INTO haihe_site (SITE_ID, SITE_NAME, TYPE, ACTIVE, PAGETYPE, FREQUENCY, CRAWL_TIME)"
                + " VALUES (9103, '刚抓取', 902, 1, 1, ?, NOW())", frequency);
        jdbc.update(INSERT, 9104, "停用", 902, 0, 1, frequency, null);
        jdbc.update(INSERT, 9105, "列表页", 902, 1, 2, frequency, null);
        jdbc.update(INSERT, 9106, "其他类型", 903, 1, 1, frequency, null);

        SiteInfoDao dao = new SiteInfoDao();
        List<SiteInfo> due = dao.queryTimingTaskList(902);
        // Sorted so the check does not depend on the order the rows come back in.
        assertEquals(java.util.Arrays.asList(9101, 9102),
                due.stream().map(SiteInfo::getSiteId).sorted().collect(Collectors.toList()));

        // Stamping the crawl time of both due sites makes neither due, so the list for 902 empties
        // and 9101's null CRAWL_TIME is filled.
        dao.updateCrawlTime(due);
        assertTrue(dao.queryTimingTaskList(902).isEmpty());
        Map<String, Object> row = jdbc.queryForMap("SELECT CRAWL_TIME FROM haihe_site WHERE SITE_ID = 9101");
        assertNotNull(row.get("CRAWL_TIME"));
    }

    @Test
    void jedisPoolHandsOutWorkingConnections() {
        // The borrowed connection must go back in the finally block, or getNumActive below would
        // still count it.
        Jedis jedis = RedisPool.getJedis();
        assertNotNull(jedis);
        try {
            jedis.setex("spider:test:jedis", 60, "ok");
            assertEquals("ok", jedis.get("spider:test:jedis"));
            assertEquals(0, jedis.getDB());
        } finally {
            RedisPool.returnResource(jedis);
        }
        // With the one connection returned, none remain checked out of the pool.
        assertEquals(0, RedisPool.jedisPool().getNumActive());
    }
}
