/*
 * Runs MyBatis mapped statements against a local PostgreSQL database through a SqlSessionFactory
 * built by hand, without Spring, from three XML mappers and a single plug-in. Connections come
 * from RecordingDataSource, which notes the SQL of each prepareStatement call, so a test can check
 * both the text a plug-in let through to JDBC and the rows that text wrote. Tables and a wm_concat
 * aggregate are recreated before each test through a separate, unrecorded data source.
 * Parameterized tests run the DM keyword and Kingbase batch-save plug-ins in two same-named
 * classes each; the sequence-id plug-in and the long-text type handler have their own tests.
 */
package com.torvarex.spider.plugins;

import com.torvarex.spider.system.config.dbinterceptors.KingbaseBatchSequenceIdInterceptor;
import com.torvarex.spider.system.config.typeHandlers.PgLongTextTypeHandler;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.apache.ibatis.type.JdbcType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The DM and Kingbase plug-ins registered in a MyBatis SqlSessionFactory, running mapped
 * statements on PostgreSQL (the stand-in for Kingbase, and for DM where DM's SQL is also PostgreSQL's).
 */
class SqlPluginsTest {

    private static final String URL = "jdbc:postgresql://localhost:5432/spider";

    /** Keeps the SQL text of every statement that reaches JDBC. */
    static class RecordingDataSource extends UnpooledDataSource {
        /**
         * Kept in prepare order; a fresh list per test, since JUnit creates a new test instance
         * for each test method.
         */
        final List<String> statements = new ArrayList<>();

        RecordingDataSource() {
            super("org.postgresql.Driver", URL, "spider", "spider");
        }

        @Override
        public Connection getConnection() throws SQLException {
            Connection connection = super.getConnection();
            // A JDK proxy implementing Connection only, forwarding every call to the real
            // connection.
            return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class},
                    (proxy, method, args) -> {
                        // Every prepareStatement overload takes the SQL as its first argument.
                        if (method.getName().equals("prepareStatement")) {
                            statements.add((String) args[0]);
                        }
                        try {
                            return method.invoke(connection, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the cause so callers see the driver's SQLException;
                            // Connection's methods do not declare InvocationTargetException, so it
                            // would otherwise reach them wrapped in UndeclaredThrowableException.
                            throw e.getCause();
                        }
                    });
        }

        String last() {
            // Collapses whitespace so the mappers' indentation and line breaks do not matter;
            // fails with an index exception if nothing was recorded.
            return statements.get(statements.size() - 1).replaceAll("\\s+", " ").trim();
        }
    }

    private final RecordingDataSource dataSource = new RecordingDataSource();
    private Configuration configuration;

    @BeforeEach
    void tables() throws Exception {
        // Separate from dataSource so these setup statements never show up in last().
        try (Connection c = new UnpooledDataSource("org.postgresql.Driver", URL, "spider", "spider").getConnection()) {
            // The PostgreSQL driver runs the semicolon-separated statements in one call; wm_concat
            // is defined over textcat so that WM_CONCAT can run, with no fixed joining order.
            c.createStatement().execute("DROP TABLE IF EXISTS plugin_item; DROP TABLE IF EXISTS kb_news;"
                    + " CREATE TABLE plugin_item (id serial PRIMARY KEY, type int, comment text, name text);"
                    + " CREATE TABLE kb_news (id serial PRIMARY KEY, title text NOT NULL, body text);"
                    + " CREATE OR REPLACE AGGREGATE wm_concat(text) (SFUNC = textcat, STYPE = text)");
        }
    }

    private SqlSessionFactory factory(Interceptor plugin) throws Exception {
        // Replaces the configuration field on every call; jdbcTypeOf and the result-map lookup
        // read that field, so they must follow factory().
        configuration = new Configuration(new Environment("pg", new JdbcTransactionFactory(), dataSource));
        configuration.getTypeHandlerRegistry().register(PgLongTextTypeHandler.class);
        for (String xml : new String[]{"plugins/PluginItemMapper.xml", "plugins/NoResultMapMapper.xml", "plugins/KbNewsMapper.xml"}) {
            try (InputStream in = Resources.getResourceAsStream(xml)) {
                new XMLMapperBuilder(in, configuration, xml, configuration.getSqlFragments()).parse();
            }
        }
        // Only this plug-in is added, so any change to the SQL comes from it.
        configuration.addInterceptor(plugin);
        return new SqlSessionFactoryBuilder().build(configuration);
    }

    private static Map<String, Object> item(int type, String comment, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("type", type);
        item.put("comment", comment);
        item.put("name", name);
        return item;
    }

    private static Map<String, Object> news(Object id, String title) {
        Map<String, Object> news = new HashMap<>();
        news.put("id", id);
        news.put("title", title);
        return news;
    }

    private JdbcType jdbcTypeOf(String statement, String property) {
        // Binds the statement with a null comment and reads the named parameter's JdbcType as the
        // mapped statement holds it after any earlier calls.
        for (ParameterMapping mapping : configuration.getMappedStatement(statement).getBoundSql(item(0, null, null)).getParameterMappings()) {
            if (mapping.getProperty().equals(property)) {
                return mapping.getJdbcType();
            }
        }
        throw new AssertionError("no parameter " + property);
    }

    @ParameterizedTest
    @ValueSource(classes = {com.torvarex.spider.system.config.dbinterceptors.DMKeywordInterceptor.class,
            com.torvarex.spider.system.config.interceptors.dm.DMKeywordInterceptor.class})
    void dmPluginRewritesTheSqlThatReachesJdbc(Class<? extends Interceptor> plugin) throws Exception {
        // Each plug-in class is built through its no-argument constructor; the session commits
        // after each statement.
        try (SqlSession session = factory(plugin.getDeclaredConstructor().newInstance()).openSession(true)) {
            session.insert("plugins.PluginItemMapper.insertItem", item(1, "c1", "a"));
            // In the INSERT column list only comment is quoted; type stays as written.
            assertEquals("INSERT INTO plugin_item (type, \"comment\", name) VALUES (?, ?, ?)", dataSource.last());
            session.insert("plugins.PluginItemMapper.insertItem", item(1, null, "b"));
            session.insert("plugins.PluginItemMapper.insertItem", item(2, "c3", "c"));
            // After inserts that include a null comment, the comment parameter is bound as
            // VARCHAR.
            assertEquals(JdbcType.VARCHAR, jdbcTypeOf("plugins.PluginItemMapper.insertItem", "comment"));

            List<Map<String, Object>> rows = session.selectList("plugins.PluginItemMapper.selectByType", 1);
            // In this SELECT, type is quoted too, in the select list and the WHERE clause.
            assertEquals("SELECT id, \"type\", \"comment\", name FROM plugin_item WHERE \"type\" = ? ORDER BY id", dataSource.last());
            assertEquals(Arrays.asList("c1", null), rows.stream().map(r -> r.get("comment")).collect(Collectors.toList()));

            List<Map<String, Object>> counts = session.selectList("plugins.PluginItemMapper.countByType");
            // A grouping query gets a hint after SELECT; type is quoted in the select list and
            // GROUP BY but not in ORDER BY.
            assertEquals("SELECT /*+ GROUP_OPT_FLAG(1)*/ \"type\", count(*) total FROM plugin_item GROUP BY \"type\" ORDER BY type",
                    dataSource.last());
            // Ordered by type, the first row is type 1, which holds the first two inserted rows.
            assertEquals(2L, counts.get(0).get("total"));

            String names = session.selectOne("plugins.PluginItemMapper.concatNames");
            assertEquals("SELECT WM_CONCAT(name) FROM plugin_item", dataSource.last());
            // Sorting the characters makes the check independent of the order in which wm_concat
            // joined a, b and c.
            assertEquals("abc", names.chars().sorted().collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());

            // no keyword: the SQL stays as it is, and foreach parameters still bind
            Map<String, Object> ids = new HashMap<>();
            ids.put("ids", Arrays.asList(1, 3));
            List<Map<String, Object>> byIds = session.selectList("plugins.PluginItemMapper.selectByIds", ids);
            // The foreach expands to one placeholder per id.
            assertEquals("SELECT id, name FROM plugin_item WHERE id IN ( ? , ? ) ORDER BY id", dataSource.last());
            assertEquals(Arrays.asList("a", "c"), byIds.stream().map(r -> r.get("name")).collect(Collectors.toList()));
        }
    }

    @Test
    void dmPluginLeavesParameterTypesAloneWithoutBaseResultMap() throws Exception {
        try (SqlSession session = factory(new com.torvarex.spider.system.config.dbinterceptors.DMKeywordInterceptor()).openSession(true)) {
            session.insert("plugins.NoResultMapMapper.insertItem", item(1, null, "a"));
            // In a mapper without BaseResultMap the comment parameter keeps no JdbcType, and the
            // type for null stays at MyBatis's default, OTHER.
            assertNull(jdbcTypeOf("plugins.NoResultMapMapper.insertItem", "comment"));
            assertEquals(JdbcType.OTHER, configuration.getJdbcTypeForNull());
        }
    }

    @ParameterizedTest
    @ValueSource(classes = {com.torvarex.spider.system.config.dbinterceptors.KingbaseBatchSaveInterceptor.class,
            com.torvarex.spider.system.config.interceptors.kingbase.KingbaseBatchSaveInterceptor.class})
    void batchSaveDropsTheIdColumnOfAMultiRowInsert(Class<? extends Interceptor> plugin) throws Exception {
        try (SqlSession session = factory(plugin.getDeclaredConstructor().newInstance()).openSession(true)) {
            // Both ids are null; the id column and each row's id parameter are dropped, so the
            // serial column assigns 1 and 2.
            session.insert("plugins.KbNewsMapper.insertRows", Arrays.asList(news(null, "one"), news(null, "two")));
            assertEquals("INSERT INTO kb_news (title) VALUES (?), (?)", dataSource.last());

            // a single row passes unchanged, its id included
            session.insert("plugins.KbNewsMapper.insertOne", news(100, "three"));
            assertEquals("INSERT INTO kb_news (id, title) VALUES (?, ?)", dataSource.last());

            // no id column to drop: the SQL and all its parameters pass unchanged
            session.insert("plugins.KbNewsMapper.insertTitles", Arrays.asList(news(null, "four"), news(null, "five")));
            assertEquals("INSERT INTO kb_news (title) VALUES (?) , (?)", dataSource.last());

            List<Map<String, Object>> rows = session.selectList("plugins.KbNewsMapper.selectAll");
            // Ordered by id, the rows read 1, 2, 3, 4, 100, with three last.
            assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 100L), rows.stream().map(r -> ((Number) r.get("id")).longValue()).collect(Collectors.toList()));
            assertEquals(Arrays.asList("one", "two", "four", "five", "three"), rows.stream().map(r -> r.get("title")).collect(Collectors.toList()));
        }
    }

    @Test
    void sequenceIdTakesEachRowsIdFromTheTableSequence() throws Exception {
        try (SqlSession session = factory(new KingbaseBatchSequenceIdInterceptor()).openSession(true)) {
            // Each statement's id comes from nextval of kb_news_id_seq, the sequence PostgreSQL
            // creates for the serial id column.
            session.insert("plugins.KbNewsMapper.insertStatements", Arrays.asList(news(null, "one"), news(null, "two")));
            assertEquals("INSERT INTO kb_news (id, title) VALUES (nextval('kb_news_id_seq'), ?) ;"
                    + " INSERT INTO kb_news (id, title) VALUES (nextval('kb_news_id_seq'), ?)", dataSource.last());

            // one multi-row INSERT takes its ids from the sequence too
            session.insert("plugins.KbNewsMapper.insertRows", Arrays.asList(news(null, "three"), news(null, "four")));
            assertEquals("INSERT INTO kb_news (id, title) VALUES (nextval('kb_news_id_seq'), ?) , (nextval('kb_news_id_seq'), ?)",
                    dataSource.last());

            List<Map<String, Object>> rows = session.selectList("plugins.KbNewsMapper.selectAll");
            // Four ids drawn one by one from the sequence, in row order.
            assertEquals(Arrays.asList(1L, 2L, 3L, 4L), rows.stream().map(r -> ((Number) r.get("id")).longValue()).collect(Collectors.toList()));
        }
    }

    @Test
    void longTextHandlerWritesAndReadsATextColumn() throws Exception {
        // The plug-in is incidental; the factory is built for the registered type handler and the
        // BaseResultMap.
        SqlSessionFactory factory = factory(new KingbaseBatchSequenceIdInterceptor());
        // The third result mapping of BaseResultMap, taken here as the body column.
        ResultMapping bodyMapping = configuration.getResultMap("plugins.KbNewsMapper.BaseResultMap").getResultMappings().get(2);
        assertTrue(bodyMapping.getTypeHandler() instanceof PgLongTextTypeHandler);
        // 20000 copies of a three-character string: 60000 characters in all.
        String body = String.join("", Collections.nCopies(20000, "长文本"));
        try (SqlSession session = factory.openSession(true)) {
            Map<String, Object> row = news(1, "long");
            row.put("body", body);
            session.insert("plugins.KbNewsMapper.insertBody", row);
            // The table was recreated before this test, so selectAll returns this single row.
            Map<String, Object> read = session.selectOne("plugins.KbNewsMapper.selectAll");
            assertEquals(body, read.get("body"));
        }
    }
}
