package app.collect.state

import app.core.FlowPair

/** Two combined inputs: a pair, and a [FlowPair] whose item is taken on. */
typealias InputPair = Pair<Pair<*, *>, FlowPair<*>>
