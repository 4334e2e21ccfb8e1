package com.branelor.core_ui.customviews

import android.graphics.drawable.Drawable

// The banner's settings as its callers set them by setter name (Kotlin reaches PermissionEmbedded's properties only by name).

fun PermissionEmbedded.setSmallDialog(small: Boolean) { smallDialog = small }

fun PermissionEmbedded.setTitleText(text: String) { titleText = text }

fun PermissionEmbedded.setSubtitleText(text: String) { subtitleText = text }

fun PermissionEmbedded.setAcceptButton(text: String) { acceptButton = text }

fun PermissionEmbedded.setLargeDrawable(drawable: Drawable?) { largeDrawable = drawable }
