package com.branelor.chat.ui.attachments

import androidx.paging.PagedList
import app.chat.adapters.AttachmentListAdapter
import app.chat.models.AttachmentUI

/** Shows a page list of the attachments source (its factory is untyped; its pages hold AttachmentUI items). */
@Suppress("UNCHECKED_CAST")
fun AttachmentListAdapter.submitList(list: PagedList<Any>?) = submitList(list as PagedList<AttachmentUI>?)
