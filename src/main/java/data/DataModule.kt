package data

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** A Hilt module the singleton component is built with (R8 merged its class into another); its provisions stand in SwitchingProvider2. */
@Module
@InstallIn(SingletonComponent::class)
class DataModule
