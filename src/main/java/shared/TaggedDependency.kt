package shared

/**
 * A dependency the DI registry passes beside another, told apart only by its tag (10 for the
 * branding repository's, 23 for the languages loader's local cache).
 */
class TaggedDependency(val tag: Int)
