/*
 * Dagger module that hands the single ReleaseLogger instance to anything that injects Logger.
 */
package app.logging.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LoggerModule {
    @Provides
    @Singleton
    fun provideLogger(releaseLogger: ReleaseLogger): Logger = releaseLogger
}
