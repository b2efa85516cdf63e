/*
 * Adds a Bearer Authorization header to outgoing WebClient requests when the repository yields a
 * token for the Servlet request bound to the current thread. oauth2Configuration registers this
 * filter on a builder, and filter forwards either a copy of the request carrying the header or the
 * original request.
 */
package org.springframework.security.oauth2.client.web.reactive.function.client;

import java.util.function.Consumer;

import org.springframework.security.oauth2.client.web.OAuth2AuthorizedClientRepository;
import org.springframework.web.context.request.*;
import org.springframework.web.reactive.function.client.*;
import reactor.core.publisher.Mono;

/**
 * Adds the current Servlet request's access token to each request as a Bearer token.
 */
public final class ServletOAuth2AuthorizedClientExchangeFilterFunction implements ExchangeFilterFunction {

	private final OAuth2AuthorizedClientRepository authorizedClientRepository;

	public ServletOAuth2AuthorizedClientExchangeFilterFunction() {
		this(null);
	}

	public ServletOAuth2AuthorizedClientExchangeFilterFunction(OAuth2AuthorizedClientRepository authorizedClientRepository) {
		this.authorizedClientRepository = authorizedClientRepository;
	}

	public Consumer<WebClient.Builder> oauth2Configuration() {
		return (builder) -> builder.filter(this);
	}

	@Override
	public Mono<ClientResponse> filter(ClientRequest request, ExchangeFunction next) {
		// The thread-bound request is looked up only when a repository exists, so the no-argument
		// instance needs no bound request.
		String token = (this.authorizedClientRepository != null) ? this.authorizedClientRepository.loadAccessToken(
				((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()) : null;
		// Without a token, the original request passes on unchanged.
		return next.exchange((token != null) ? ClientRequest.from(request).headers((headers) -> headers.setBearerAuth(token)).build() : request);
	}
}
