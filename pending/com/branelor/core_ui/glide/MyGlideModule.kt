package com.branelor.core_ui.glide

import nr.z_2

/**
 * All behaviour comes from the z_2 base; this class adds nothing.
 */
class MyGlideModule : z_2()
