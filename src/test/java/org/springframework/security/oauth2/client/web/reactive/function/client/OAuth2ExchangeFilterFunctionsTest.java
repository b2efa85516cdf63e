/*
 * Checks that a repository returning "t" yields "Bearer t", and that the no-argument configuration
 * sends no header.
 */
package org.springframework.security.oauth2.client.web.reactive.function.client;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import java.util.function.Consumer;

import org.junit.Test;
import org.springframework.web.context.request.*;
import org.springframework.web.reactive.function.client.WebClient;
import reactor.core.publisher.Mono;

public class OAuth2ExchangeFilterFunctionsTest {

	/**
	 * Starts as "unsent", so a null result shows the exchange ran without an Authorization header.
	 */
	private String authorization = "unsent";

	private String send(Consumer<WebClient.Builder> config) {
		// Binds request attributes so the current-request lookup succeeds; the mock's getRequest
		// gives the repository null.
		RequestContextHolder.setRequestAttributes(mock(ServletRequestAttributes.class));
		// The stub exchange records the header and completes empty; onErrorComplete lets block
		// return anyway.
		WebClient.builder().apply(config)
				.exchangeFunction((request) -> Mono.fromRunnable(() -> this.authorization = request.headers().getFirst("Authorization")))
				.build().get().retrieve().toBodilessEntity().onErrorComplete().block();
		return this.authorization;
	}

	@Test
	public void repositoryConfigAddsBearerToken() {
		assertEquals("Bearer t", send(OAuth2ExchangeFilterFunctions.oauth2ServletConfig((request) -> "t")));
	}

	@Test
	public void defaultConfigAddsNoHeader() {
		assertEquals(null, send(OAuth2ExchangeFilterFunctions.oauth2ServletConfig()));
	}
}
