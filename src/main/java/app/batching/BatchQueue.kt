package app.batching

/** The queue a batch runnable (DispatchRunnable case 14) is posted for; that case only casts to it and reads nothing of it. */
class BatchQueue
