package layouts

/** One of the three parts the DI registry's includedLayouts() reads from the singleton component; nothing calls a member of it. */
class LayoutRenderer
