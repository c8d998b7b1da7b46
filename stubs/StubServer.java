/*
 * Stand-in for the outside servers the spider service calls, for runs and tests on this machine:
 * the document data center (Requester, under /datacenter), the auth service (SessionClient) and
 * the community service (CommunityClient). It is not the real servers: it answers from the seed
 * data file beside it and keeps updates in memory until it stops.
 *
 * Run: java -cp <classpath with Jackson> stubs/StubServer.java [port] [seed file]
 */
package com.torvarex.spider.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StubServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final List<Map<String, Object>> sites;
    private final List<Map<String, Object>> configs;
    private final Map<String, Map<String, Object>> sessions;
    private final List<Map<String, Object>> communities;

    @SuppressWarnings("unchecked")
    private StubServer(Map<String, Object> seed) {
        sites = (List<Map<String, Object>>) seed.get("sites");
        configs = (List<Map<String, Object>>) seed.get("configs");
        sessions = (Map<String, Map<String, Object>>) seed.get("sessions");
        communities = (List<Map<String, Object>>) seed.get("communities");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String seed = args.length > 1 ? args[1] : "stubs/seed.json";
        start(port, seed);
        System.out.println("stub server on port " + port + ", seed " + seed);
    }

    @SuppressWarnings("unchecked")
    public static HttpServer start(int port, String seedFile) throws IOException {
        StubServer stub = new StubServer(JSON.readValue(new File(seedFile), Map.class));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, result(500, e.toString()));
            }
        });
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Object body = "GET".equals(method) ? null : JSON.readValue(exchange.getRequestBody(), Object.class);
        if ("POST".equals(method) && path.equals("/datacenter/station-query/getPrepareCrawlSite")) {
            Map<String, Object> query = (Map<String, Object>) body;
            if (query.containsKey("siteId")) {
                Map<String, Object> site = find(sites, "siteId", query.get("siteId"));
                reply(exchange, 200, site == null ? dataCenter(404, null) : dataCenter(200, site));
                return;
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> site : sites) {
                if (matches(site, "type", query.get("type")) && matches(site, "active", query.get("active"))
                        && matches(site, "pageType", query.get("pagetype"))) {
                    found.add(site);
                }
            }
            reply(exchange, 200, dataCenter(200, found));
        } else if ("PUT".equals(method) && path.equals("/datacenter/station-manage/updateSite")) {
            List<Map<String, Object>> updates = (List<Map<String, Object>>) body;
            for (Map<String, Object> update : updates) {
                if (find(sites, "siteId", update.get("siteId")) == null) {
                    reply(exchange, 200, dataCenter(404, null));
                    return;
                }
            }
            for (Map<String, Object> update : updates) {
                find(sites, "siteId", update.get("siteId")).putAll(update);
            }
            reply(exchange, 200, dataCenter(200, updates.size()));
        } else if ("POST".equals(method) && path.startsWith("/datacenter/haiheConfig-service/")) {
            Map<String, Object> request = (Map<String, Object>) body;
            Map<String, Object> config = find(configs, "param", request.get("param"));
            if (config == null) {
                reply(exchange, 200, dataCenter(404, null));
            } else if (path.endsWith("/getHaiheConfig")) {
                reply(exchange, 200, dataCenter(200, config));
            } else if (path.endsWith("/updateHaiheConfig")) {
                config.put("val", request.get("val"));
                config.put("updateTime", System.currentTimeMillis());
                reply(exchange, 200, dataCenter(200, null));
            } else {
                reply(exchange, 404, dataCenter(404, null));
            }
        } else if ("GET".equals(method) && path.startsWith("/auth/auth/rpc/get/me/")) {
            Map<String, Object> session = sessions.get(path.substring("/auth/auth/rpc/get/me/".length()));
            reply(exchange, 200, session == null ? result(400, "无效的access_token") : success(session));
        } else if ("GET".equals(method) && path.startsWith("/community/rpc/get/")) {
            Map<String, Object> community = find(communities, "tenantId", path.substring("/community/rpc/get/".length()));
            reply(exchange, 200, community == null ? result(400, "无社区信息") : success(community));
        } else {
            reply(exchange, 404, result(404, "no route " + method + " " + path));
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (value != null && Objects.equals(String.valueOf(row.get(key)), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** An absent filter matches every row. */
    private static boolean matches(Map<String, Object> row, String key, Object value) {
        return value == null || Objects.equals(String.valueOf(row.get(key)), String.valueOf(value));
    }

    /** The data center's reply: {statusCode, result}. */
    private static Map<String, Object> dataCenter(int statusCode, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("statusCode", statusCode);
        reply.put("result", result);
        return reply;
    }

    /** The auth and community services' reply, shaped like ResultDTO: {code, msg, data}. */
    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> success(Object data) {
        Map<String, Object> reply = result(200, "操作成功");
        reply.put("data", data);
        return reply;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
