/*
 * Looks up the access token for a Servlet request; null means no token is sent.
 */
package org.springframework.security.oauth2.client.web;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Gives the OAuth 2.0 access token authorized for a Servlet request, or null.
 */
public interface OAuth2AuthorizedClientRepository {

	String loadAccessToken(HttpServletRequest request);
}
