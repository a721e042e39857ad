package app.ads.url;

import app.config.DomainConfiguration;

/**
 * The component obtains it through AdUrlModule.
 */
public interface VideoAdUrlProvider {
    String buildVideoAdUrl(DomainConfiguration domainConfiguration);
}
