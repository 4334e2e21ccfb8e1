package app.di

/**
 * The application's generated injector: what GeneratedApplicationBase reads the singleton
 * component as before it fills BlackHatApplication's fields.
 */
interface SingletonComponentApi
