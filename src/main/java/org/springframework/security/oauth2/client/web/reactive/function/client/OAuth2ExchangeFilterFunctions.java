package org.springframework.security.oauth2.client.web.reactive.function.client;

import java.util.function.Consumer;

import org.springframework.security.oauth2.client.web.OAuth2AuthorizedClientRepository;
import org.springframework.web.reactive.function.client.WebClient;

/**
 * Static helpers that create {@link Consumer}s which configure a
 * {@link WebClient.Builder} with a Servlet based
 * {@link ServletOAuth2AuthorizedClientExchangeFilterFunction}.
 */
public final class OAuth2ExchangeFilterFunctions {

	/**
	 * Helper to create a {@link Consumer} that can be used with
	 * {@link WebClient.Builder#apply(Consumer)}. It applies the configuration of a
	 * {@link ServletOAuth2AuthorizedClientExchangeFilterFunction} built with the given
	 * {@link OAuth2AuthorizedClientRepository}.
	 *
	 * @param authorizedClientRepository the {@link OAuth2AuthorizedClientRepository} to use
	 * @return the consumer to apply to the {@link WebClient.Builder}
	 */
	public static Consumer<WebClient.Builder> oauth2ServletConfig(OAuth2AuthorizedClientRepository authorizedClientRepository) {
		// Each call builds a new filter function bound to this repository, so consumers returned
		// by separate calls never share one instance.
		return new ServletOAuth2AuthorizedClientExchangeFilterFunction(authorizedClientRepository)
				.oauth2Configuration();
	}

	/**
	 * Helper to create a {@link Consumer} that can be used with
	 * {@link WebClient.Builder#apply(Consumer)}. It applies the configuration of a
	 * {@link ServletOAuth2AuthorizedClientExchangeFilterFunction} built with its
	 * default constructor.
	 *
	 * @return the consumer to apply to the {@link WebClient.Builder}
	 */
	public static Consumer<WebClient.Builder> oauth2ServletConfig() {
		// Like the overload above, each call creates its own filter function, here with no
		// repository passed in.
		return new ServletOAuth2AuthorizedClientExchangeFilterFunction()
				.oauth2Configuration();
	}

	/**
	 * Only static helpers live here, so the class cannot be instantiated.
	 */
	private OAuth2ExchangeFilterFunctions() {}
}
