package com.branelor.core_ui.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * All behaviour comes from the AppGlideModule base; this class adds nothing.
 */
class MyGlideModule : AppGlideModule()
