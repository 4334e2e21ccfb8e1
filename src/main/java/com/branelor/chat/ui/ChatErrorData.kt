package com.branelor.chat.ui

/** An error of the thread screen, as its view model's errorData holds it; nothing in the app sets or reads one yet. */
class ChatErrorData
