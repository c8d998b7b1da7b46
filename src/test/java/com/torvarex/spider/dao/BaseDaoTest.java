/*
 * Runs NewsDao, which adds nothing to BaseDao, against table base_dao_news, created if absent and
 * emptied before each test. One test walks the entity methods and the methods that name a mapper
 * statement, checking the rows after each step. The others cover batchSave on an empty list and
 * findPage's counting, paging, page-size cap and its checks on order fields and directions.
 */
package com.torvarex.spider.dao;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.PageResult;
import com.torvarex.spider.exception.DataAccessException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A DAO extending BaseDao over the application's spiderSqlSessionTemplate, on MariaDB. */
@SpringBootTest
@AutoConfigureMockMvc
class BaseDaoTest {

    @Autowired
    private NewsDao newsDao;
    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void table() {
        jdbc.execute("CREATE TABLE IF NOT EXISTS base_dao_news (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
                + " title VARCHAR(255), create_time DATETIME)");
        // Rows are deleted rather than the table dropped, so auto-increment ids keep growing
        // across tests; assertions read ids back instead of assuming values.
        jdbc.execute("DELETE FROM base_dao_news");
    }

    private static Date day(int day) {
        // A fixed base instant plus whole days in long arithmetic; day(3) is two days after
        // day(1), which is all the ordering checks rely on.
        return new Date(1765000000000L + day * 86400000L);
    }

    /**
     * Parameter map for the mapper statements that take an id.
     */
    private static Map<String, Object> id(Object id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    @SuppressWarnings("unchecked")
    private List<News> all() {
        // The title assertions expect findAll to return rows in insertion order.
        return newsDao.findAll();
    }

    private List<String> titles() {
        return all().stream().map(News::getTitle).collect(Collectors.toList());
    }

    @Test
    void entityCallsReachTheMapperStatements() {
        News first = new News("one", day(1));
        // save reports one affected row and leaves the generated key in the entity.
        assertEquals(1, newsDao.save(first));
        assertNotNull(first.getId());
        newsDao.batchSave(Arrays.asList(new News("two", day(2)), new News("three", day(3))));
        assertEquals(Arrays.asList("one", "two", "three"), titles());

        News fresh = new News("four", day(4));
        // With a null id saveOrUpdate inserts and the entity receives its id, which the update
        // below uses.
        newsDao.saveOrUpdate(null, fresh);
        fresh.setTitle("four-b");
        newsDao.saveOrUpdate(fresh.getId(), fresh);
        assertEquals("four-b", newsDao.getById(fresh.getId()).getTitle());

        first.setTitle("one-b");
        newsDao.updateById(first);
        // Rows are now one-b, two, three and four-b, so the first two ids belong to one-b and two.
        List<Long> ids = all().stream().map(News::getId).collect(Collectors.toList());
        assertEquals(Arrays.asList("one-b", "two"),
                newsDao.getByIdList(ids.subList(0, 2)).stream().map(News::getTitle).collect(Collectors.toList()));

        assertEquals(1, newsDao.deleteById(ids.get(0)));
        // Ids are joined by commas; the empty item in the doubled comma does not stop the other
        // two from being deleted.
        newsDao.deleteByIds(ids.get(1) + ",," + ids.get(2));
        assertEquals(Collections.singletonList("four-b"), titles());

        News viaSql = new News("five", day(5));
        assertEquals(1, newsDao.insertBySql("insert", viaSql));
        viaSql.setTitle("five-b");
        assertEquals(1, newsDao.updateBySql("updateById", viaSql));
        assertEquals("five-b", newsDao.selectOne("getById", id(viaSql.getId())).getTitle());
        // Only four-b and five-b remain at this point.
        assertEquals(2, newsDao.selectList("findAll", null).size());
        Map<String, Object> filter = new HashMap<>();
        // A LIKE pattern that only five-b matches.
        filter.put("title", "five%");
        assertEquals(Long.valueOf(1), newsDao.selectCount("count", filter));
        assertEquals(1, newsDao.deleteBySql("deleteById", id(viaSql.getId())));
        assertNull(newsDao.getById(viaSql.getId()));
    }

    @Test
    void batchSaveRefusesAnEmptyList() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> newsDao.batchSave(Collections.emptyList()));
        assertEquals("批量保存参数传递错误:entities不能为空", e.getMessage());
    }

    @Test
    void findPageCountsThenPagesInTheMappedOrder() {
        // Three titles match p-%, created on days 1, 3 and 2; the fourth row lies outside the
        // filter.
        newsDao.batchSave(Arrays.asList(new News("p-a", day(1)), new News("p-b", day(3)),
                new News("p-c", day(2)), new News("other", day(4))));

        NewsPageRequest request = new NewsPageRequest();
        request.setTitle("p-%");
        request.setPageSize(2);
        // The direction can ride inside the order field: newest first gives p-b then p-c on a page
        // of two, with three records in all.
        request.setOrderField("createTime desc");
        PageResult page = newsDao.findPage(request);
        assertEquals(3, page.getTotalRecords());
        assertEquals(Arrays.asList("p-b", "p-c"), titlesOf(page));

        // Page two of size two holds only the third record, p-a; the field may carry a table alias
        // and the direction may be given separately.
        request.setPageNumber(2);
        request.setOrderField("t.createTime");
        request.setOrderDirection("DESC");
        assertEquals(Collections.singletonList("p-a"), titlesOf(newsDao.findPage(request)));

        // page sizes are capped at Constants.PAGER_PAGE_SIZE_MAX
        request.setPageSize(500);
        assertEquals(100, newsDao.findPage(request).getPageSize());

        // No match gives a total of zero and an empty, non-null record list.
        request.setTitle("none-%");
        PageResult empty = newsDao.findPage(request);
        assertEquals(0, empty.getTotalRecords());
        assertTrue(empty.getPageRecords().isEmpty());
    }

    @Test
    void findPageRejectsUnknownFieldsAndDirections() {
        newsDao.save(new News("x", day(1)));
        NewsPageRequest request = new NewsPageRequest();

        // A field with characters beyond a field name, or starting with a digit, gets the first
        // message; a field followed by an unknown direction, inside the field or in
        // orderDirection, gets the second, while a back-quoted name passes as a field.
        request.setOrderField("title; drop table base_dao_news");
        assertRejected(request, "存在非数据库字段，执行出错");
        request.setOrderField("1t.title");
        assertRejected(request, "存在非数据库字段，执行出错");
        request.setOrderField("title sideways");
        assertRejected(request, "请输入正确的排序规则");
        request.setOrderField("`title`");
        request.setOrderDirection("up");
        assertRejected(request, "请输入正确的排序规则");
    }

    private void assertRejected(PageRequest request, String message) {
        DataAccessException e = assertThrows(DataAccessException.class, () -> newsDao.findPage(request));
        // The expected text is the given message behind a fixed prefix.
        assertEquals("数据操作失败，错误信息：" + message, e.getMessage());
    }

    @SuppressWarnings("unchecked")
    private static List<String> titlesOf(PageResult page) {
        return ((List<News>) page.getPageRecords()).stream().map(News::getTitle).collect(Collectors.toList());
    }

    /** A caller's paging request with one filter of its own. */
    @Getter
    @Setter
    public static class NewsPageRequest extends PageRequest {
        /**
         * Setting it narrows findPage by that LIKE pattern, as the paging test shows.
         */
        private String title;
    }
}
