package com.branelor.chat.ui.attachments

import app.chat.attachments.AttachmentOptionClickListener
import zo.DocumentClickHandler

/*
 * The attachment options sheet's rows, numbered in the order the sheet sets their clicks (status,
 * report, reported, remove flag, title, subtitle); AttachmentOptionClickListener turns the row into
 * the action code the sheet's callback gets.
 */
internal fun DocumentClickHandler.clickStatus(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 0).onClick(dialog.requireView())

internal fun DocumentClickHandler.clickCount(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 1).onClick(dialog.requireView())

internal fun DocumentClickHandler.clickLabel(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 2).onClick(dialog.requireView())

internal fun DocumentClickHandler.clickDate(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 3).onClick(dialog.requireView())

internal fun DocumentClickHandler.clickTitle(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 4).onClick(dialog.requireView())

internal fun DocumentClickHandler.clickSubtitle(dialog: AttachmentOptionsBottomSheetDialog) = AttachmentOptionClickListener(dialog, 5).onClick(dialog.requireView())
