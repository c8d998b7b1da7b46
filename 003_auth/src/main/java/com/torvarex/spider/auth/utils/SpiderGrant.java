package com.torvarex.spider.auth.utils;

import java.util.Date;

/**
 * Authentication information previously granted to a client.
 *
 */
public interface SpiderGrant {

	/**
	 * @return the access token
	 */
	public String getAccessToken();

	/**
	 * @return the refresh token
	 */
	public String getRefreshToken();

	/**
	 * @return the grant type
	 */
	public String getGrantType();

	/**
	 * @return the access token expiration time
	 */
	public Date getExpiration();

	/**
	 * Implementations define this string; nothing here ties it to getAccessToken or
	 * getRefreshToken.
	 */
	public String getValue();
}
