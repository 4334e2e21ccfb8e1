package com.branelor.materials.documents.ui

import android.webkit.WebViewClient

/** The preview's web client while audio or video plays in the player (the web view stays hidden). */
class DocumentWebViewClient : WebViewClient()
