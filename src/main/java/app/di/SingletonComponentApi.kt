package app.di

import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * The application's generated injector: what GeneratedApplicationBase reads the singleton
 * component as before it fills BlackHatApplication's fields; as Hilt's singleton component it
 * also answers the fragments' context-fix flag.
 */
interface SingletonComponentApi : FragmentGetContextFix.FragmentGetContextFixEntryPoint
