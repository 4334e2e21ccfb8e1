package log

/** The sink the app logger reports to, under the name its constructor takes. */
typealias LogHandler = LogSink
