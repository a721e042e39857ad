/*
 * Declares the singleton-scoped component and the six modules whose bindings SdkComponentImpl
 * wires; the interface itself exposes no methods.
 */
package app.common;

import app.ads.player.AdPlayerModule;
import app.ads.url.AdUrlModule;
import app.ctv.ads.network.SdkModule;
import app.logging.di.LoggerModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        ComponentBuilder.class,
        AdPlayerModule.class,
        SdkModule.class,
        LoggerModule.class,
        AdUrlModule.class
})
public interface SdkComponent {
}
