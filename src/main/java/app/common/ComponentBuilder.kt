package app.common

import android.content.Context

import dagger.Module

/**
 * Dagger module holding the application context.
 */
@Module
class ComponentBuilder(val context: Context)
