/*
 * Receives a PlatformRepository through injection and declares no behavior of its own.
 */
package app.config

import app.device.info.PlatformRepository

import javax.inject.Inject

class LoadSdkDataUseCase @Inject constructor(
    val platformRepository: PlatformRepository
)
