/*
 * Dagger module that supplies the SDK's JSON serializer and the named base URL string, and binds
 * the concrete platform-info and demographics implementations to the interfaces that consumers ask
 * for.
 */
package app.ctv.ads.network

import app.device.info.PlatformRepository
import app.ctv.ads.network.config.PlatformInfoProvider
import app.ctv.ads.network.fallback.UserDemographicsStore
import app.demographics.UserDemographicsRepository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named
import javax.inject.Singleton

@Module
class SdkModule {

    /**
     * KotlinJsonAdapterFactory lets Moshi handle Kotlin classes through reflection, which the
     * query-string mapper relies on to flatten request objects.
     */
    @Provides
    @Reusable
    fun provideMoshi() = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Singleton scope means every consumer shares one PlatformInfoProvider, so an AdInfo loaded
     * once is seen by all readers.
     */
    @Provides
    @Singleton
    fun providePlatformRepository(
        platformRepositoryImpl: PlatformInfoProvider
    ): PlatformRepository = platformRepositoryImpl

    @Provides
    @Named("STRING_BASE_URL")
    fun provideBaseUrl() = "https://api.adsdk.example/"

    /**
     * One shared store, so demographics set in one place are the ones read everywhere else.
     */
    @Provides
    @Singleton
    fun provideDemographicsRepository(
        userDemographicsRepositoryImpl: UserDemographicsStore
    ): UserDemographicsRepository = userDemographicsRepositoryImpl
}
