package chatthread

import di.BundleFactory

/** Asks the thread screen to open the attachment picker. */
object OpenAttachmentPickerAction : BundleFactory()
