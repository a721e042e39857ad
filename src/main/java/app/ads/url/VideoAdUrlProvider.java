package app.ads.url;

/**
 * Declares no members. The component obtains it through AdUrlModule.
 */
public interface VideoAdUrlProvider {
}
