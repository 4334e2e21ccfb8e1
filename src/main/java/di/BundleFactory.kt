package di

/** The base of the thread screen's events and actions (each case a subclass carrying its data). */
abstract class BundleFactory
