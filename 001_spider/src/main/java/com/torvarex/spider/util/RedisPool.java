/*
 * Holds one process-wide JedisPool, built once in the static initializer from settings read
 * through RedisConfig. getJedis borrows a connection from that pool, and returnResource closes the
 * connection again. Any exception during setup is printed and swallowed, which leaves the pool
 * null. After that, getJedis always returns null, so callers must null-check what they receive.
 */
package com.torvarex.spider.util;

import com.torvarex.spider.config.RedisConfig;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public final class RedisPool {
    /**
     * The field stays null if static initialization throws before a pool is assigned.
     */
    private static JedisPool jedisPool =null;
    static {
        try {
            JedisPoolConfig config = new JedisPoolConfig();
            // Each setting is read as a string and parsed, so a missing or non-numeric value
            // throws and skips pool creation.
            config.setMaxTotal(Integer.parseInt(RedisConfig.instance().getValue("maxTotal")));
            config.setMaxIdle(Integer.parseInt(RedisConfig.instance().getValue("maxIdle")));
            config.setMaxWaitMillis(Long.parseLong(RedisConfig.instance().getValue("maxWaitMillis")));
            config.setMinIdle(Integer.parseInt(RedisConfig.instance().getValue("minIdle")));
            // Connections are validated both when borrowed and when returned.
            config.setTestOnBorrow(true);
            config.setTestOnReturn(true);
            // Idle时进行连接扫描
            config.setTestWhileIdle(true);
            // 表示idle object evitor两次扫描之间要sleep的毫秒数
            config.setTimeBetweenEvictionRunsMillis(30000);
            // 表示idle object evitor每次扫描的最多的对象数
            config.setNumTestsPerEvictionRun(10);
            // 表示一个对象至少停留在idle状态的最短时间，然后才能被idle object evitor扫描并驱逐；这一项只有在timeBetweenEvictionRunsMillis大于0时才有意义
            config.setMinEvictableIdleTimeMillis(60000);
            String addr=RedisConfig.instance().getValue("addr");
            int port =Integer.parseInt(RedisConfig.instance().getValue("port"));
            int database =Integer.parseInt(RedisConfig.instance().getValue("database"));
            int timeout =Integer.parseInt(RedisConfig.instance().getValue("timeout"));
            // When the auth setting equals the empty string, null is passed as the password;
            // otherwise the setting itself is used.
            if("".equals(RedisConfig.instance().getValue("auth"))){
               jedisPool = new JedisPool(config, addr, port, timeout, null, database);
            }else{
               jedisPool = new JedisPool(config, addr, port,timeout, RedisConfig.instance().getValue("auth"), database);
            }
            System.out.println("--------------------成功初始化JedisPool" + jedisPool);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //synchronized可以在必要时对多线程的访问进行控制
    public static synchronized Jedis getJedis() {
        try {
            // A pool that failed to initialize yields null rather than an exception.
            if (jedisPool==null){
                return null;
            }
            Jedis jedis = jedisPool.getResource();
            return  jedis;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Exposes the shared pool itself, which is null if initialization failed.
     */
    public static synchronized JedisPool jedisPool() {
        return jedisPool;
    }
    public static void returnResource(final Jedis jedis) {
        // A null argument is ignored, so callers can pass the result of getJedis unchecked.
        if (jedis != null) {
            jedis.close();
        }
    }
}
